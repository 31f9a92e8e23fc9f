/*
 * Adapts a callback LoadListener to a suspended coroutine: onResult turns a map from device id to
 * user list into one ShareInfo per user, pairing each user with that id's Device, and resumes the
 * continuation.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.Continuation

internal class ShareToLoadListener<T>(private val continuation: Continuation<QvResult<List<ShareInfo>>>) : LoadListener<Map<String, List<QvUser>>> {
    override fun onResult(result: QvResult<Map<String, List<QvUser>>>) {
        // On failure only the result code is carried over and no share list is built.
        val qvResult = if (!result.retSuccess()) QvResult<List<ShareInfo>>(result.code)
        else {
            val shareInfos = mutableListOf<ShareInfo>()
            // result maps each device id to the users it is shared with
            for (key in result.result.keys) {
                val list = result.result[key] ?: continue
                for (item in list) {
                    val device: Device? = DeviceManager.getDevice(key)
                    if (device == null) {
                        LogUtil.e("device is null: $key")
                        // This break leaves only the current id's user loop, so none of its users
                        // are added but later ids still are; for example, ids A (unknown, 3 users)
                        // and B (2 users) yield 2 entries.
                        break
                    }
                    shareInfos.add(ShareInfo(device, User(item, device)))
                }
            }
            QvResult<List<ShareInfo>>(shareInfos)
        }
        // Always resumes with Result.success, so a failure reaches the caller as a QvResult code
        // rather than a thrown exception.
        continuation.resumeWith(Result.success(qvResult))
    }
}
