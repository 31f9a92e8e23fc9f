/*
 * Robolectric tests of the per-device IoT pages: volume, summer time, third-party push, and the
 * push page's event-type and alarm-time sub-pages, plus how the advanced settings page reaches
 * them. Each page is opened with the device uid in the "intent_device_uid" extra. The test then
 * drives the page's views and checks two things: what the page shows, and what the inherited fake
 * `cloud` holds afterwards, read back through getSetting. The @Before hook loads the account's
 * device list before any page opens. Network loss is simulated by swapping the ConnectivityManager
 * shadow's active network and later restoring the earlier value.
 */
package com.taltalia.eye.device.config.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.device.config.DeviceConfigTest;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmPushTimeConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceEventTypeActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.config.iot.ui.view.SummerTimeSettingActivity;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class IotSettingsTest extends DeviceTestBase {

    /**
     * Device that most tests open and whose stored settings setting() reads back.
     */
    private static final String UID = "QV0001A2B3C4";

    @Before
    public void loadDevices() {
        // The result code passed to the callback is ignored. The tests only need the list loaded,
        // and idle() follows before any test body runs.
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, code -> {
        });
        idle();
    }

    /**
     * setup() takes the page through create, start and resume. idle() then lets work queued during
     * startup settle, so the caller's asserts see the loaded state. The push test builds its page
     * by hand instead, because it keeps the controller for a later pause and resume.
     */
    private static <T extends Activity> T open(Class<T> page, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("intent_device_uid", uid);
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Reads the setting stored under the given name for UID, as the given type. Nothing was stored
     * yet when it returns null, as the first test asserts for "volume".
     */
    private <T> T setting(String name, Class<T> type) {
        return cloud.getSetting(UID, name, type, null);
    }

    /**
     * Returns the previous active network so the caller can put it back. Passing null leaves no
     * active network, which the offline test relies on.
     */
    private static NetworkInfo setActiveNetwork(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(network);
        return before;
    }

    /** Sets the pickers of the open dialog to the values and confirms. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int value : values) {
            // Each picker gets a tag once it is set, so the next search skips it and values go to
            // the untagged pickers in search order. For example, pick(11, 5, 4, 30) on the date
            // dialog sets month, day, hour and minute.
            NumberPicker picker = (NumberPicker) find(root, v -> v instanceof NumberPicker && v.getTag() == null);
            picker.setValue(value);
            picker.setTag("set");
        }
        // Confirms only after every picker holds its value, so the dialog reports all of them at
        // once.
        confirm();
    }

    @Test
    public void theAdvancedSettingsPageOpensEachIotPageForItsDevice() {
        // Reaches the advanced settings through the "Warehouse NVR" device menu. Each IoT entry
        // should therefore open with that device's data, not UID's.
        Activity advance = DeviceConfigTest.open(DeviceConfigTest.menu("Warehouse NVR"), R.id.ov_advance_settings);
        Activity summer = DeviceConfigTest.open(advance, R.id.ov_summer_time);
        assertEquals(List.of(SummerTimeSettingActivity.class, "Month 3, day 25, 02:00"), List.of(summer.getClass(), text(summer, R.id.tv_start_time)));
        Activity push = DeviceConfigTest.open(advance, R.id.ov_third_push);
        assertEquals(List.of(DeviceThirdAppPushActivity.class, "Warehouse NVR"), List.of(push.getClass(), text(push, R.id.tv_device_name)));
        SeekBar bar = DeviceConfigTest.open(advance, R.id.ov_volume).findViewById(R.id.sb_volume);
        bar.setProgress(8);
        // No touch is simulated, so the slider's listener is called directly. Its
        // onStopTrackingTouch is where the page saves the level.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        // The level is stored under the uid of the device the page was opened for. The next line
        // checks that UID stayed untouched.
        assertEquals(8, cloud.getSetting("QV0002D5E6F7", "volume", QvDeviceVolumeInfo.class, null).talk.level);
        assertNull(setting("volume", QvDeviceVolumeInfo.class));
    }

    @Test
    public void volumeShowsTheDeviceLevelAndSavesTheSliderLevel() {
        DeviceVolumSettingActivity page = open(DeviceVolumSettingActivity.class, UID);
        assertEquals("Level 5 (0 to 10)", text(page, R.id.tv_volume_level));
        SeekBar bar = page.findViewById(R.id.sb_volume);
        bar.setProgress(8);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        QvDeviceVolumeInfo saved = setting("volume", QvDeviceVolumeInfo.class);
        // One slider value is written to both the talk and prompt levels, and the maximum stays
        // 10. Reopening the page reads the saved 8 back.
        assertEquals(List.of(8, 8, 10), List.of(saved.talk.level, saved.prompt.level, saved.prompt.maxLevel));
        assertEquals("Level 8 (0 to 10)", text(open(DeviceVolumSettingActivity.class, UID), R.id.tv_volume_level));

        // a device the account does not reach: the page hides its content and says why
        DeviceVolumSettingActivity other = open(DeviceVolumSettingActivity.class, "QV0007R6S7T8");
        // The slider's parent container is what gets hidden, not the slider itself.
        assertEquals(View.GONE, ((View) other.findViewById(R.id.sb_volume).getParent()).getVisibility());
        assertEquals("The device does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summerTimeByDateKeepsStartBeforeEndAndIsSaved() {
        QvDeviceGeneralSettingInfo info = new QvDeviceGeneralSettingInfo();
        info.dst = new com.taltalia.qvweb.device.entity.QvDeviceSummerTime();
        info.dst.type = "date";
        info.dst.startMonth = "3";
        // The chained assignment sets the start day and week and the end day and week all to "0".
        info.dst.startDay = info.dst.startWeek = info.dst.endDay = info.dst.endWeek = "0";
        info.dst.startTime = "02:00";
        info.dst.endMonth = "10";
        info.dst.endTime = "03:00";
        cloud.putSetting(UID, "general", info);
        SummerTimeSettingActivity page = open(SummerTimeSettingActivity.class, UID);
        // the device's unset day "0" reads as 1
        assertEquals("Month 3, day 1, 02:00", text(page, R.id.tv_start_time));
        // An explicit query shows the loading dialog. The dialog stays until idle() lets the
        // answer arrive, which the next two asserts check on either side of idle().
        page.getP().queryDeviceTimeConfigInfo();
        assertTrue("loading shows until the answer", ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.findViewById(R.id.tv_start_time).performClick();
        // The start becomes 11/5 04:30. The stored end, 10/1 03:00, now lies before it, so the
        // page moves the end to one hour after the start: 11/5 05:30.
        pick(11, 5, 4, 30);
        assertEquals("Month 11, day 5, 04:30", text(page, R.id.tv_start_time));
        assertEquals("an end before the start moves an hour after it", "Month 11, day 5, 05:30", text(page, R.id.tv_end_time));
        page.findViewById(R.id.tv_end_time).performClick();
        // The end becomes 11/1 00:15, which is before the start of 11/5 04:30. The start moves to
        // one hour before the end, crossing both midnight and the month boundary to 10/31 23:15.
        pick(11, 1, 0, 15);
        assertEquals("a start after the end moves an hour before it", "Month 10, day 31, 23:15", text(page, R.id.tv_start_time));

        page.findViewById(R.id.bt_save).performClick();
        idle();
        assertEquals("Changed", ShadowToast.getTextOfLatestToast());
        QvDeviceGeneralSettingInfo saved = setting("general", QvDeviceGeneralSettingInfo.class);
        // Saved values stay strings: month and day as plain numbers, times as "HH:mm". They match
        // the adjusted boundaries, not the ones originally picked.
        assertEquals(List.of("10", "31", "23:15", "11", "1", "00:15"), List.of(saved.dst.startMonth, saved.dst.startDay,
                saved.dst.startTime, saved.dst.endMonth, saved.dst.endDay, saved.dst.endTime));
    }

    @Test
    public void summerTimeByWeekMovesTheOtherBoundaryToTheSameTime() {
        QvDeviceGeneralSettingInfo info = new QvDeviceGeneralSettingInfo();
        info.dst = new com.taltalia.qvweb.device.entity.QvDeviceSummerTime();
        info.dst.type = "week";
        info.dst.startMonth = "3";
        info.dst.startWeek = "0";
        info.dst.startWeekday = "0";
        info.dst.startTime = "02:00";
        info.dst.endMonth = "10";
        info.dst.endWeek = "5";
        info.dst.endWeekday = "0";
        info.dst.endTime = "03:00";
        cloud.putSetting(UID, "general", info);
        SummerTimeSettingActivity page = open(SummerTimeSettingActivity.class, UID);
        // In week mode, the stored week "0" shows as week 1 and weekday "0" as Sunday.
        assertEquals("Month 3, week 1, Sunday, 02:00", text(page, R.id.tv_start_time));

        page.findViewById(R.id.tv_end_time).performClick();
        // Picks month 2, week 4, weekday 6, hour 1, minute 0, which the page shows as Saturday
        // 01:00. That end now precedes the March start, so the start is set to the very same
        // moment rather than shifted by an hour.
        pick(2, 4, 6, 1, 0);
        assertEquals("Month 2, week 4, Saturday, 01:00", text(page, R.id.tv_end_time));
        assertEquals("Month 2, week 4, Saturday, 01:00", text(page, R.id.tv_start_time));
    }

    @Test
    public void thirdPartyPushSettingsAreChangedAndSaved() {
        // The controller is kept so that pause().resume() can be run on this page later.
        ActivityController<DeviceThirdAppPushActivity> controller = Robolectric.buildActivity(DeviceThirdAppPushActivity.class,
                new Intent().putExtra("intent_device_uid", UID)).setup();
        idle();
        DeviceThirdAppPushActivity page = controller.get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_view).getVisibility());
        assertEquals("Front door", text(page, R.id.tv_device_name));

        CheckBox pic = page.findViewById(R.id.cb_pic);
        // Each checkbox is marked pressed before its click, the way a real tap would leave it.
        pic.setPressed(true);
        pic.performClick();
        View push = page.findViewById(R.id.cb_push_switch);
        push.setPressed(true);
        push.performClick();
        idle();
        page.findViewById(R.id.ov_number_dropdown).performClick();
        // Enters a phone number through the dropdown's input dialog. It is stored with a leading
        // "+".
        enter("98912345");
        page.findViewById(R.id.tv_device_name).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_text_modify_name)).setText("Gate <1>");
        dialog.findViewById(R.id.tv_dialig_confirm).performClick();
        idle();
        QvAlarmQueryThirdPushInfo saved = setting("thirdPush", QvAlarmQueryThirdPushInfo.class);
        // These are the values stored after the picture box, the push switch, the number and the
        // name were changed on this page.
        assertEquals(List.of(1, 3, "+98912345", "Gate 1"), List.of(saved.pushenable, saved.uploadtype, saved.account, saved.pushdevicename));

        page.findViewById(R.id.tv_event_type).performClick();
        DeviceEventTypeActivity events = Robolectric.buildActivity(DeviceEventTypeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_event_list);
        // A RecyclerView binds no rows until it is measured and laid out. It is laid out by hand
        // and tall enough to bind all four event rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        assertEquals(4, list.getChildCount());
        // Clicking the third row adds event type 2 to the saved list, making [0, 2]. Each click is
        // saved once idle() runs.
        list.getChildAt(2).performClick();
        idle();
        assertEquals(List.of(0, 2), setting("thirdPush", QvAlarmQueryThirdPushInfo.class).eventtype);
        // The list is laid out again so the rebound row reflects the new checked state.
        list.layout(0, 0, 320, 2000);
        assertTrue(((CheckBox) list.getChildAt(2)).isChecked());
        // Clicking the first row removes type 0, leaving [2].
        list.getChildAt(0).performClick();
        idle();
        assertEquals(List.of(2), setting("thirdPush", QvAlarmQueryThirdPushInfo.class).eventtype);

        // The push page is paused and resumed before the alarm-time page is opened from it.
        controller.pause().resume();
        idle();
        page.findViewById(R.id.tv_alarm_time_config).performClick();
        DeviceAlarmPushTimeConfigActivity time = Robolectric.buildActivity(DeviceAlarmPushTimeConfigActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("00:00", text(time, R.id.tv_start_time));
        time.findViewById(R.id.tv_start_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(8, 30);
        confirm();
        assertEquals("08:30", text(time, R.id.tv_start_time));
        saved = setting("thirdPush", QvAlarmQueryThirdPushInfo.class);
        // Changing the start time saves the whole push record. The end keeps 23:59 and the event
        // types chosen earlier stay [2].
        assertEquals(List.of("08:30", "23:59", List.of(2)), List.of(saved.starttime, saved.endtime, saved.eventtype));
    }

    @Test
    public void offlinePushPagesShowTheNetworkStateAndRetry() {
        // The network in place before is kept, so it can be restored further down.
        NetworkInfo network = setActiveNetwork(null);
        DeviceThirdAppPushActivity page = open(DeviceThirdAppPushActivity.class, UID);
        assertEquals(View.GONE, page.findViewById(R.id.cl_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_network_unavailable).getVisibility());
        assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
        DeviceEventTypeActivity events = open(DeviceEventTypeActivity.class, UID);
        // While offline, the event-type page shows an empty list.
        assertEquals(0, ((RecyclerView) events.findViewById(R.id.rv_event_list)).getAdapter().getItemCount());

        setActiveNetwork(network);
        // After the network is restored, the retry button swaps the unavailable panel back for the
        // content.
        page.findViewById(R.id.bt_retry1).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cl_network_unavailable).getVisibility());

        // an offline device has no push info: its event types open with no rows
        page = open(DeviceThirdAppPushActivity.class, "QV0003G8H9J0");
        // The event-type page is opened from the push page's own click, using the intent that
        // click started.
        page.findViewById(R.id.tv_event_type).performClick();
        events = Robolectric.buildActivity(DeviceEventTypeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(0, ((RecyclerView) events.findViewById(R.id.rv_event_list)).getAdapter().getItemCount());
    }
}
