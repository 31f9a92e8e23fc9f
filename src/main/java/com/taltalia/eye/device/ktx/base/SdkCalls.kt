package com.taltalia.eye.device.ktx.base

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Waits for the answer of an SDK call that returns data. */
suspend fun <T> sdkQuery(call: (LoadListener<T>) -> Unit): QvResult<T> = suspendCoroutine { c ->
    call(LoadListener { c.resume(it) })
}

/** Waits for the result code of an SDK call that returns none. */
suspend fun sdkSet(call: (SimpleLoadListener) -> Unit): Int = suspendCoroutine { c ->
    call(SimpleLoadListener { c.resume(it) })
}
