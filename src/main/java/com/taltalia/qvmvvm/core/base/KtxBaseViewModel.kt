package com.taltalia.qvmvvm.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The base of the app's ViewModels: work runs in the ViewModel's scope, on the main thread, and
 * stops when the ViewModel is cleared.
 */
open class KtxBaseViewModel : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}

/** A result code: 0 is success. */
fun Int.retSuccess(): Boolean = this == 0
