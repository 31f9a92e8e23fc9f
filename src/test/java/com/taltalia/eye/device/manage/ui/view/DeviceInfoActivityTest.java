/*
 * Robolectric tests of the device details page. They cover renaming, editing credentials, ports,
 * IP and auth code, the validation messages, persistence of the stream choices, and the delete and
 * jump-to-preview results. The page is opened with the device uid in the "dev_uId" extra. Each
 * field is edited through the dialog its row opens, filled by enter(). Checks compare the fake
 * cloud record, the page text and, where relevant, DeviceManager.
 */
package com.taltalia.eye.device.manage.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.qvweb.QvWebCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DeviceInfoActivityTest extends DeviceTestBase {

    @Before
    public void loadDevices() {
        // The account's devices are loaded, and idle() runs, before each test opens a details
        // page.
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, code -> {
        });
        idle();
    }

    /**
     * Returns the controller rather than the activity, so a test can destroy the page and open it
     * again.
     */
    private static ActivityController<DeviceInfoActivity> open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInfoActivity.class).putExtra("dev_uId", uid);
        return Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup();
    }

    private static void click(DeviceInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void pick(int position) {
        ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Clicks the item at `position` in the first ListView of the latest dialog, passing the
        // position as the row id too.
        list.performItemClick(null, position, position);
    }

    @Test
    public void renamesTheDeviceThroughItsDialog() {
        DeviceInfoActivity activity = open("QV0001A2B3C4").get();
        click(activity, R.id.device_ll_dev_name);
        enter("Back door");
        assertEquals("Back door", cloud.findDevice("QV0001A2B3C4").name);
        assertEquals("Back door", text(activity, R.id.device_tv_dev_name));
    }

    @Test
    public void eachSettingReachesTheCloudAndShows() {
        // For this device the IP address serves as its uid.
        DeviceInfoActivity activity = open("192.168.1.64").get();
        click(activity, R.id.device_ll_username);
        enter("operator");
        click(activity, R.id.device_ll_password);
        enter("secret99");
        click(activity, R.id.ll_device_port);
        enter("9100");
        click(activity, R.id.ll_device_http_port);
        enter("8080");
        click(activity, R.id.ll_device_https_port);
        enter("8443");
        click(activity, R.id.ll_device_ip);
        enter("192.168.1.65");

        // After the IP edit the record is found under the new address. The earlier edits were
        // applied to the same record.
        QvWebCloud.DeviceRec rec = cloud.findDevice("192.168.1.65");
        assertEquals(List.of("operator", "secret99", "9100", "8080", "8443"),
                List.of(rec.user, rec.password, "" + rec.streamPort, "" + rec.httpPort, "" + rec.httpsPort));
        assertEquals(List.of("operator", "secret99", "9100", "8080", "8443", "192.168.1.65", "Office IP camera", "1"),
                List.of(text(activity, R.id.device_tv_username), text(activity, R.id.device_tv_password),
                        text(activity, R.id.tv_device_port), text(activity, R.id.tv_device_http_port),
                        text(activity, R.id.tv_device_https_port), text(activity, R.id.tv_device_ip),
                        text(activity, R.id.device_tv_dev_name), text(activity, R.id.device_tv_channel_name)));
        // The in-memory device under the new address carries the new stream port too.
        assertEquals(9100, DeviceManager.getDevice("192.168.1.65").getStreamPort());

        // The auth code row is exercised on a different device.
        DeviceInfoActivity authCodeDevice = open("192.168.1.80").get();
        click(authCodeDevice, R.id.device_ll_auth_code);
        enter("Z9Y8X7");
        assertEquals("Z9Y8X7", cloud.findDevice("192.168.1.80").authCode);
        assertEquals("Z9Y8X7", text(authCodeDevice, R.id.device_tv_auth_code));
    }

    @Test
    public void emptyOrMalformedEntriesGetTheirMessage() {
        DeviceInfoActivity activity = open("192.168.1.64").get();
        click(activity, R.id.device_ll_dev_name);
        enter("  ");
        assertEquals("Please enter a device name", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_device_ip);
        enter("");
        // The following entries go to the same IP field without clicking its row again.
        assertEquals("The IP address cannot be empty", ShadowToast.getTextOfLatestToast());
        enter("192.168.1");
        assertEquals("Please enter a valid IP address or domain", ShadowToast.getTextOfLatestToast());
        // The address is well formed but belongs to another device in the list, so it is refused
        // as a duplicate.
        enter("192.168.1.80");
        assertEquals("This device is already in the list", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_device_port);
        enter("");
        assertEquals("The media port cannot be empty", ShadowToast.getTextOfLatestToast());
        // 70000 lies beyond the 0 to 65535 range of TCP ports.
        enter("70000");
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_device_https_port);
        enter("");
        assertEquals("The port cannot be empty", ShadowToast.getTextOfLatestToast());
        // After all the rejected entries, the name, port and address keep their earlier values
        // both in the cloud and on the page.
        assertEquals(List.of("Office IP camera", "9000", "192.168.1.64"),
                List.of(cloud.findDevice("192.168.1.64").name, text(activity, R.id.tv_device_port), text(activity, R.id.tv_device_ip)));
    }

    @Test
    public void streamChoicesStayOnReopening() {
        ActivityController<DeviceInfoActivity> first = open("QV0001A2B3C4");
        click(first.get(), R.id.device_tv_preview_stream);
        // The first item of the stream dialog is the main stream and the second the sub stream, as
        // the reopened page shows.
        pick(0);
        click(first.get(), R.id.device_tv_playback_stream);
        pick(1);
        // The page is fully torn down and forgetDevices() runs, so the reopened page has to show
        // choices kept outside this page instance.
        first.pause().stop().destroy();
        forgetDevices();

        DeviceInfoActivity again = open("QV0001A2B3C4").get();
        assertEquals("HD (main stream)", text(again, R.id.device_tv_preview_stream));
        assertEquals("Sub stream", text(again, R.id.device_tv_playback_stream));
    }

    @Test
    public void deleteAndJumpToPreviewReturnTheirResults() {
        DeviceInfoActivity deleted = open("QV0003G8H9J0").get();
        find(deleted.getWindow().getDecorView(), v -> v instanceof ImageButton).performClick();
        confirm();
        // Deleting finishes the page with result 101. The cloud record loses its owner and
        // DeviceManager no longer has the device.
        assertEquals(101, shadowOf(deleted).getResultCode());
        assertTrue(deleted.isFinishing());
        assertNull(cloud.findDevice("QV0003G8H9J0").owner);
        assertNull(DeviceManager.getDevice("QV0003G8H9J0"));

        DeviceInfoActivity preview = open("QV0001A2B3C4").get();
        click(preview, R.id.device_bt_jump_to_preview);
        // Jumping to preview finishes with result 100 and returns the uid under "dev_uId".
        assertEquals(100, shadowOf(preview).getResultCode());
        assertEquals("QV0001A2B3C4", shadowOf(preview).getResultIntent().getStringExtra("dev_uId"));
    }
}
