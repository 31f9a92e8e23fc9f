/*
 * Stand-in for the open API's server (server type 8) and the HTTP client that reaches it: the
 * release notes of each device firmware version (from the seed) and the push registration of each
 * account's phones, kept in the stand-in cloud's state (QvWebCloud).
 */
package com.taltalia.qvweb.openapitdk;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.QvWebCloud;
import com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq;
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes;

import io.reactivex.Observable;

public final class QvOpenApiTdkServer implements QvOpenApiTdkApi {

    /** The service of the given type on the server of serverType (only type 8 stands in). */
    public static <API> API create(int serverType, Class<API> api) {
        if (serverType != 8) {
            throw new IllegalArgumentException("no server of type " + serverType);
        }
        return api.cast(new QvOpenApiTdkServer());
    }

    /** The notes of the version asked for; an unknown version is ERR_PARAM. */
    @Override
    public Observable<QvResult<QvDeviceVersionReleaseNotesRes>> getDeviceVersionReleaseNotes(QvDeviceVersionReleaseNotesReq req) {
        for (QvDeviceVersionReleaseNotesRes notes : QvWebCloud.get().state().releaseNotes) {
            if (notes.version.equals(req.version)) {
                return Observable.just(new QvResult<>(notes));
            }
        }
        return Observable.just(new QvResult<>(QvWebCloud.ERR_PARAM));
    }

    /** Registers the current account's phone (by terminal id) for pushes. */
    @Override
    public Observable<QvResult<Object>> pushInfo(PushRegisterInfoReq req) {
        return keep("pushInfo/" + req.terminalId, req, true);
    }

    /** Sets the push token of a phone the current account registered; another phone is ERR_PARAM. */
    @Override
    public Observable<QvResult<Object>> pushToken(PushRegisterTokenReq req) {
        QvWebCloud cloud = QvWebCloud.get();
        boolean registered = cloud.getSetting(cloud.currentAccount(), "pushInfo/" + req.terminalId, PushRegisterInfoReq.class, null) != null;
        return keep("pushToken/" + req.terminalId, req, registered);
    }

    /** Keeps the request under the current account's name (when allowed and logged in). */
    private static Observable<QvResult<Object>> keep(String name, Object req, boolean allowed) {
        QvWebCloud cloud = QvWebCloud.get();
        int code = cloud.currentAccount() == null ? QvWebCloud.ERR_NOT_LOGIN : allowed ? QvWebCloud.OK : QvWebCloud.ERR_PARAM;
        if (code == QvWebCloud.OK) {
            cloud.putSetting(cloud.currentAccount(), name, req);
        }
        return Observable.just(new QvResult<>(code));
    }
}
