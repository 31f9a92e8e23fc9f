/*
 * Stand-in for the open API's HTTP service (server type 8): its calls, each answered by the
 * stand-in server QvOpenApiTdkServer from the stand-in cloud's state.
 */
package com.taltalia.qvweb.openapitdk.api;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq;
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes;

import io.reactivex.Observable;

public interface QvOpenApiTdkApi {

    Observable<QvResult<QvDeviceVersionReleaseNotesRes>> getDeviceVersionReleaseNotes(QvDeviceVersionReleaseNotesReq req);

    Observable<QvResult<Object>> pushInfo(PushRegisterInfoReq req);

    Observable<QvResult<Object>> pushToken(PushRegisterTokenReq req);
}
