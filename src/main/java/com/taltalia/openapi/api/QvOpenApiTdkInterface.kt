/*
 * Every call reports through a listener instead of returning: release notes arrive as a QvResult
 * carrying data, while the two push registration calls report only a result code through
 * SimpleLoadListener.
 */
package com.taltalia.openapi.api

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq

/**
 * The open API: device firmware release notes and the phone's push registration.
 */
interface QvOpenApiTdkInterface {

    fun getDeviceVersionReleaseNotes(version: String, time: String, listener: LoadListener<QvDeviceVersionReleaseNotesInfo>)

    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener)

    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener)
}
