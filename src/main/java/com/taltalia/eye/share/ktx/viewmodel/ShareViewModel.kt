/*
 * Asks ShareRepository for the shares offered to this account inside viewModelScope and publishes
 * a successful list through LiveData. A failed query leaves the previous value, so observers see
 * nothing new.
 */
package com.taltalia.eye.share.ktx.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.eye.share.ktx.model.repository.ShareRepository
import kotlinx.coroutines.launch

class ShareViewModel : ViewModel() {

    private val repository = ShareRepository()

    private val shareToMe = MutableLiveData<List<ShareInfo>>()

    /** The shares offered to this account, after each queryShareToMe that succeeds. */
    fun getShareToMe(): LiveData<List<ShareInfo>> = shareToMe

    fun queryShareToMe() {
        viewModelScope.launch {
            val result = repository.getShareToMeList()
            if (result.retSuccess()) {
                // viewModelScope runs on the main thread, so value can be set directly.
                shareToMe.value = result.result
            }
        }
    }
}
