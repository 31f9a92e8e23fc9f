package com.taltalia.eye.sdk.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvweb.QvWebCloud;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

public class SdkDeviceCoreHelperTest extends DeviceTestBase {

    private final SdkDeviceCoreHelper helper = SdkDeviceCoreHelper.getInstance();

    private static DeviceCard card(String uid, String password) {
        Device d = new Device();
        d.setCid(uid);
        d.setDeviceName("Porch");
        d.setDevUserName("admin");
        d.setDevPassword(password);
        return new DeviceCard(d);
    }

    /**
     * Subscribes first and then calls idle(), so the observer already holds what the call emits
     * once its queued work has finished.
     */
    private static <T> TestObserver<T> answer(io.reactivex.Observable<T> call) {
        TestObserver<T> t = call.test();
        idle();
        return t;
    }

    @Test
    public void addsADeviceAndReadsItsAbilityBindAndOnlineState() {
        DeviceCard card = card("QV0007R6S7T8", "new12345");
        // Bind state is 0 before the add and 1 after it, so this one device shows both answers.
        answer(helper.queryDevBindState("QV0007R6S7T8", false)).assertValue(0);
        answer(helper.addDevice(card)).assertValue("QV0007R6S7T8");
        // The card comes back as the same object, filled in place: the channel count and the
        // abilities are read from the card afterwards.
        answer(helper.queryDevAbilityAndChannelNum(card)).assertValue(card);
        assertEquals(2, card.getChannelNum());
        assertTrue(card.getDeviceAbility().isSupportPreset());
        answer(helper.queryDevBindState("QV0007R6S7T8", false)).assertValue(1);
        answer(helper.queryDevOnlineState("QV0007R6S7T8")).assertValue(1);
        // The name set on the card by card() reaches the cloud's record of the device.
        assertEquals("Porch", cloud.findDevice("QV0007R6S7T8").name);
    }

    @Test
    public void refusalsFailWithTheirMessage() {
        // A refusal arrives as an error whose message is the SDK's text for the cloud's code, as
        // QvSdkErrorUtil.getSdkResult maps it.
        answer(helper.addDevice(card("QV0007R6S7T8", "wrong")))
                .assertErrorMessage(QvSdkErrorUtil.getSdkResult(QvWebCloud.ERR_PASSWORD));
        answer(helper.addDevice(card("QV0005K1L2M3", "shop1234")))
                .assertErrorMessage(QvSdkErrorUtil.getSdkResult(QvWebCloud.ERR_DEVICE_BOUND));
        answer(helper.queryDevAbilityAndChannelNum(card("NOPE", "x")))
                .assertErrorMessage(QvSdkErrorUtil.getSdkResult(QvWebCloud.ERR_DEVICE_NOT_EXIST));
        cloud.state().shares.clear();
        // With the shares cleared, the device that addDevice refused as bound gives bind state 2.
        answer(helper.queryDevBindState("QV0005K1L2M3", false)).assertValue(2);
        answer(helper.queryDevOnlineState("QV0003G8H9J0")).assertValue(0);
    }

    @Test
    public void queryDeviceListGivesLocalThenServerThenOnlineState() {
        // With true the list comes in three emissions. The local stage has no cache yet (-200011,
        // null data), the server stage gives code 0 with 7 devices, and the last sets online flags
        // in DeviceManager.
        TestObserver<AppComResult<List<Device>>> first = answer(helper.queryDeviceList(true));
        first.assertValueCount(3);
        assertEquals(-200011, first.values().get(0).getLocalRet());
        assertNull(first.values().get(0).getRespData());
        assertEquals(0, first.values().get(1).getLocalRet());
        assertEquals(7, first.values().get(1).getRespData().size());
        assertTrue(DeviceManager.getDevice("QV0001A2B3C4").isOnline());
        assertFalse(DeviceManager.getDevice("QV0003G8H9J0").isOnline());

        // a new start: the local stage reads the cache that the server stage wrote
        forgetDevices();
        // With false there is no online stage, so only 2 values arrive. The local value is there
        // before idle(), because it is read from the cache at subscription.
        TestObserver<AppComResult<List<Device>>> again = helper.queryDeviceList(false).test();
        assertEquals(200011, again.values().get(0).getLocalRet());
        assertEquals("Warehouse NVR", again.values().get(0).getRespData().get(1).getDeviceName());
        idle();
        again.assertValueCount(2);

        cloud.logout();
        AppComResult<List<Device>> failed = answer(helper.queryDeviceList(false, false)).values().get(0);
        // After logout the failed list still carries the 7 devices already held, next to the error
        // code.
        assertEquals(-100001, failed.getLocalRet());
        assertEquals(7, failed.getRespData().size());

        // another account keeps none of demo's devices, in memory or in the cache, and demo's stay
        UserHelper.getInstance().login("friend@taltalia.com", "friend1234", code -> { });
        idle();
        TestObserver<AppComResult<List<Device>>> friend = helper.queryDeviceList(false).test();
        // The new account has no cache, so its local stage starts empty again (-200011).
        assertEquals(-200011, friend.values().get(0).getLocalRet());
        idle();
        assertEquals(1, friend.values().get(1).getRespData().size());
        UserHelper.getInstance().login("demo@taltalia.com", "demo1234", code -> { });
        idle();
        // Back on demo, the local stage at once gives all 7 of demo's cached devices.
        assertEquals(7, helper.queryDeviceList(false).test().values().get(0).getRespData().size());
    }

    @Test
    public void initDeviceListReportsOnceAfterTheServerOrTheOnlineStage() {
        List<Boolean> onlineWhenReported = new ArrayList<>();
        helper.initDeviceList(false, code -> onlineWhenReported.add(DeviceManager.getDevice("QV0001A2B3C4").isOnline()));
        idle();
        forgetDevices();
        helper.initDeviceList(true, code -> onlineWhenReported.add(DeviceManager.getDevice("QV0001A2B3C4").isOnline()));
        idle();
        // Each call reports once. Without the online stage the device is still offline when
        // reported; with it, the report waits until the device is marked online.
        assertEquals(List.of(false, true), onlineWhenReported);
    }

    @Test
    public void deleteRefusedByTheCloudStillRemovesTheDeviceHere() {
        // Loads the list first, so DeviceManager can hand the device to deleteDevice.
        answer(helper.queryDeviceList(false, false));
        // Removing the device from the cloud's state makes the cloud refuse the delete.
        cloud.state().devices.removeIf(d -> d.uid.equals("QV0003G8H9J0"));
        AppComResult result = answer(helper.deleteDevice(new DeviceCard(DeviceManager.getDevice("QV0003G8H9J0")))).values().get(0);
        assertEquals(200100, result.getLocalRet());
        assertTrue(result.bRetSuccess());
        assertNull(DeviceManager.getDevice("QV0003G8H9J0"));
        forgetDevices();
        // Six of the seven devices remain after forgetDevices(), so the cached list lost the
        // deleted device as well.
        assertEquals(6, DeviceManager.getDeviceList().size());
    }
}
