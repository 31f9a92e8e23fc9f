package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.suspendCoroutine

/**
 * The shares that other accounts offer to this one.
 */
class ShareRepository {

    suspend fun getShareToMeList(): QvResult<List<ShareInfo>> = suspendCoroutine {
        QvShareSDK.getInstance().queryShareToMe(ShareToLoadListener<ShareInfo>(it))
    }
}
