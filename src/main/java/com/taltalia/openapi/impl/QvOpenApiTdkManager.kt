/*
 * Turns high-level calls into requests on the QvOpenApiTdkApi service type, using helpers
 * inherited from QvBaseOpenApiTdkManager; that type is the one imported from the qvweb package,
 * not the wrapper class with the same simple name. Each method passes the same numeric first
 * argument, the caller's listener and a lambda that calls one endpoint on the service instance it
 * receives. The release-notes call also gives a second lambda that maps the response into the info
 * bean. The object itself keeps no state.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.utils.QvLanguageUtil
import com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes

object QvOpenApiTdkManager : QvBaseOpenApiTdkManager() {

    fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>,
    ) {
        sendRequest<QvOpenApiTdkApi, QvDeviceVersionReleaseNotesRes, QvDeviceVersionReleaseNotesInfo>(
            8,
            listener,
            {
                // The request takes the current notification language from QvLanguageUtil, then
                // time, then version, which differs from this method's parameter order.
                it.getDeviceVersionReleaseNotes(QvDeviceVersionReleaseNotesReq(
                    QvLanguageUtil.initMsgNotifyLang(),
                    time,
                    version
                ))
            }
        ) { res ->
            // Missing text fields fall back to empty strings
            QvDeviceVersionReleaseNotesInfo(
                content = res.content?: "",
                time = res.time?: "",
                version = res.version?: "",
                upgradeForced = res.upgradeForced,
            )
        }
    }

    fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    ) {
        // No response mapper is given, so only the SimpleLoadListener outcome comes back.
        sendSimpleRequest<QvOpenApiTdkApi>(8, listener) {
            it.pushInfo(pushRegisterInfoReq)
        }
    }

    fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener,
    ) {
        sendSimpleRequest<QvOpenApiTdkApi>(8, listener) {
            it.pushToken(pushRegisterTokenReq)
        }
    }

}
