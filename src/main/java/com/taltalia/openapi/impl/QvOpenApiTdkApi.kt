/*
 * Implements QvOpenApiTdkInterface by forwarding each call, with its arguments unchanged, to the
 * QvOpenApiTdkManager singleton, which builds the request and reports back through the given
 * listener. The class keeps no state of its own, so every instance behaves the same.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq

class QvOpenApiTdkApi : QvOpenApiTdkInterface {

    override fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>,
    ) {
        QvOpenApiTdkManager.getDeviceVersionReleaseNotes(version, time, listener)
    }

    /**
     * Unlike the release-notes call, the two push calls take a SimpleLoadListener instead of a
     * typed LoadListener.
     */
    override fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushInfo(pushRegisterInfoReq, listener)
    }

    override fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushToken(pushRegisterTokenReq, listener)
    }
}
