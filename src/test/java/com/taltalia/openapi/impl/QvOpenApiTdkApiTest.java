package com.taltalia.openapi.impl;

import static org.junit.Assert.assertEquals;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.QvWebCloud;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq;
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq;
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QvOpenApiTdkApiTest extends DeviceTestBase {

    private final QvOpenApiTdkApi api = new QvOpenApiTdkApi();

    private QvResult<QvDeviceVersionReleaseNotesInfo> notes(String version) {
        List<QvResult<QvDeviceVersionReleaseNotesInfo>> answers = new ArrayList<>();
        api.getDeviceVersionReleaseNotes(version, "2026-01-01", answers::add);
        idle();
        return answers.get(0);
    }

    @Test
    public void releaseNotesOfAVersionWithEmptyTextForMissingFields() {
        QvDeviceVersionReleaseNotesInfo info = notes("V2.1.0").getResult();
        assertEquals(List.of("V2.1.0", "2026-06-15", "Fixes a security flaw; this update is required.", true),
                List.of(info.getVersion(), info.getTime(), info.getContent(), info.getUpgradeForced()));

        QvDeviceVersionReleaseNotesRes bare = new QvDeviceVersionReleaseNotesRes();
        bare.version = "V2.2.0";
        // A release with only its version set, added to the cloud's notes so it can be queried
        // next.
        cloud.state().releaseNotes.add(bare);
        info = notes("V2.2.0").getResult();
        // Time and content that the cloud left unset come back as empty strings, not null.
        assertEquals(List.of("", ""), List.of(info.getTime(), info.getContent()));

        // An unknown version answers with ERR_PARAM instead of a result.
        assertEquals(QvWebCloud.ERR_PARAM, notes("V9").getCode());
    }

    @Test
    public void aPhoneIsRegisteredForPushesBeforeItsToken() {
        List<Integer> codes = new ArrayList<>();
        PushRegisterTokenReq token = new PushRegisterTokenReq();
        token.terminalId = "phone-1";
        token.token = "t-123";
        api.pushToken(token, codes::add);
        PushRegisterInfoReq phone = new PushRegisterInfoReq();
        phone.terminalId = "phone-1";
        api.pushInfo(phone, codes::add);
        api.pushToken(token, codes::add);
        idle();
        // A token for a phone not yet registered is refused with ERR_PARAM; after pushInfo the
        // same request succeeds. The codes are listed in call order once idle() has run.
        assertEquals(List.of(QvWebCloud.ERR_PARAM, 0, 0), codes);
        // The accepted token is stored in the cloud's settings for the logged-in account under a
        // key made from the terminal id.
        assertEquals("t-123", cloud.getSetting("demo@taltalia.com", "pushToken/phone-1", PushRegisterTokenReq.class, null).token);
    }
}
