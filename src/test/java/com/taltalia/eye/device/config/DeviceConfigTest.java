/*
 * Drives the device configuration screens under Robolectric, from the launcher's device list
 * through the remote menu to each settings page, and checks what they show and what they store.
 * Pages are reached by following intents: menu taps the device row's more button and the third
 * dialog item; next builds whatever activity was started last, with the same intent; open is a
 * click followed by next. Picker helpers act on the latest dialog: choose taps a text, chooseItem
 * a list position, and pick turns the NumberPicker wheels and confirms. Assertions read option
 * rows, toasts, and settings stored in the base class's `cloud`. Tests that change a device there
 * do so before the page that reads it is started.
 */
package com.taltalia.eye.device.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.R;
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Every test runs on a screen 800dp high; menu only scans the RecyclerView children that are laid
 * out, so a device row below a shorter screen would not be found.
 */
@Config(qualifiers = "h800dp")
public class DeviceConfigTest extends DeviceTestBase {

    /**
     * The tests expect this uid on every page opened from the "Front door" menu, and use it to
     * read that device's stored settings.
     */
    private static final String IPC = "QV0001A2B3C4";
    /**
     * Recorder uid that is put straight into intents to start the video page without going through
     * the menu.
     */
    private static final String NVR = "QV0002D5E6F7";

    /** The launcher's device list, then the remote configuration menu of the device named. */
    public static Activity menu(String device) {
        // setup() takes the launcher through create, start and resume before its list is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        // Every row whose name matches has its more button clicked, because the loop does not stop
        // at the first match.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (device.contentEquals(((TextView) row.findViewById(R.id.tv_device_name)).getText())) {
                row.findViewById(R.id.bt_more).performClick();
            }
        }
        // Position 2 is the third entry of the dialog that the more button opened; the tests rely
        // on it starting the configuration menu.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        return next(main);
    }

    /** The page the activity started last. */
    public static Activity next(Activity from) {
        // Robolectric removes the intent from the activity's queue of started intents, so a second
        // call returns the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The new page is built from the intent itself so that its extras, such as the device
            // uid, reach it.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being a checked exception that every test
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds and resumes a page with the intent given, for tests that start a page directly with
     * their own extras.
     */
    private static Activity start(Class<? extends Activity> page, Intent intent) {
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks a view by id and follows the intent that the click started; the click must start an
     * activity, or next fails on a null intent.
     */
    public static Activity open(Activity from, int row) {
        click(from, row);
        return next(from);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The text at the end of an option row, where the pages show the current value of that
     * setting.
     */
    private static String end(Activity activity, int id) {
        return ((MyOptionView) activity.findViewById(id)).getNameEnd();
    }

    /**
     * The state of the switch in an option row, used to check on/off settings.
     */
    private static boolean on(Activity activity, int id) {
        return ((MyOptionView) activity.findViewById(id)).getSwitchStatus();
    }

    /** Taps the choice with that text in the open picker panel. */
    private static void choose(String choice) {
        // Matches the whole text of a TextView in the latest dialog, so "12" does not match "120".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && choice.contentEquals(((TextView) v).getText())).performClick();
        idle();
    }

    private static void chooseItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    /** Turns the wheels of the open picker to the values, and confirms. */
    private static void pick(int... values) {
        // Wheels are gathered depth-first in layout order and set by index; pick(2030, 1, 2, 3, 4)
        // on the device-time picker gives year 2030, month 1, day 2, hour 3 and minute 4.
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // NumberPicker.setValue does not call the value-change listener, so the dialog is
            // expected to read the wheels when it is confirmed.
            wheels.get(i).setValue(values[i]);
        }
        confirm();
    }

    /**
     * A NumberPicker is checked before ViewGroup because it is itself a ViewGroup, so the views
     * inside it are not searched.
     */
    private static void collect(View v, List<NumberPicker> wheels) {
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels);
            }
        }
    }

    /** The line of the page that has the text. */
    private static View line(Activity page, String text) {
        // Returns the first TextView on the page whose text is exactly the one given; tests click
        // it or check that it is present.
        return find(page.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private <T> T setting(String uid, String name, Class<T> type) {
        // A setting that was never written comes back as null, which is what the reboot test
        // checks for before confirming.
        return cloud.getSetting(uid, name, type, null);
    }

    @Test
    public void eachRowOfTheMenuOpensItsPageForTheDevice() {
        Activity menu = menu("Front door");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ov_sound_light_settings).getVisibility());
        // The rows and pages arrays are paired by index: the row at rows[i] must start the page
        // named at pages[i].
        int[] rows = {R.id.ov_detail, R.id.ov_control, R.id.ov_alarm_settings, R.id.ov_video_program, R.id.ov_storage_manage,
                R.id.ov_video_encode, R.id.ov_advance_settings, R.id.ov_sound_light_settings};
        String[] pages = {"device.DeviceDetailVActivity", "control.DeviceControlVActivity", "alarmSetting.DeviceAlarmConfigVActivity",
                "videoProgram.plan.DeviceVideoPlanVActivity", "storage.list.DeviceStorageListActivity",
                "videoConfiguration.DeviceVideoConfigurationActivity", "advance.DeviceAdvanceConfigActivity",
                "soundLight.DeviceSoundAndLightControlActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(menu, rows[i]);
            // Each click starts one intent and this call takes it off the queue, so every pass
            // reads the page that its own row started.
            Intent page = shadowOf(menu).getNextStartedActivity();
            assertEquals("com.taltalia.eye.device.config.ui.ktx." + pages[i], page.getComponent().getClassName());
            assertEquals(IPC, page.getStringExtra("intent_device_uid"));
        }
        Activity detail = open(menu, R.id.ov_detail);
        assertEquals("Front door (QV0001A2B3C4)", text(detail, R.id.tv_device));
        // The recorder's menu hides the sound and light row that the camera's menu shows.
        assertEquals(View.GONE, menu("Warehouse NVR").findViewById(R.id.ov_sound_light_settings).getVisibility());
    }

    @Test
    public void theInformationPageShowsTheDevicesSystemAndFirmware() {
        Activity detail = open(menu("Front door"), R.id.ov_detail);
        // Each text must match a whole line exactly; the camera lists an update that must be
        // installed, and the recorder reports its firmware up to date.
        for (String text : List.of("Model IPC-F2, channels: 1", "Firmware V2.0.0", "Firmware V2.1.0 must be installed")) {
            assertNotNull(text, line(detail, text));
        }
        detail = open(menu("Yard NVR"), R.id.ov_detail);
        for (String text : List.of("Model UVR-N8, channels: 3", "Firmware V2.1.0", "The firmware is up to date")) {
            assertNotNull(text, line(detail, text));
        }
    }

    @Test
    public void theControlPageShowsTheNetworkAndRebootsOnlyOnceConfirmed() {
        Activity control = open(menu("Front door"), R.id.ov_control);
        assertNotNull(line(control, "eth0: DHCP"));
        line(control, "Reboot").performClick();
        // Cancelling the reboot prompt must leave the reboot count unset; only the confirmed
        // prompt below raises it to 1.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "Cancel".contentEquals(((TextView) v).getText())).performClick();
        idle();
        assertNull(setting(IPC, "reboots", Integer.class));
        line(control, "Reboot").performClick();
        confirm();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) setting(IPC, "reboots", Integer.class));
        // A camera known by its IP address shows that address for eth0 in place of DHCP.
        assertNotNull(line(open(menu("Office IP camera"), R.id.ov_control), "eth0: 192.168.1.64"));
    }

    @Test
    public void theAlarmRowsFollowTheDevicesAlarmEvents() {
        // The video-lost row appears only for the recorder, following the alarm events each device
        // reports.
        assertEquals(View.GONE, open(menu("Front door"), R.id.ov_alarm_settings).findViewById(R.id.ov_video_lost).getVisibility());
        assertEquals(View.VISIBLE, open(menu("Warehouse NVR"), R.id.ov_alarm_settings).findViewById(R.id.ov_video_lost).getVisibility());
    }

    @Test
    public void aRecordersChannelsEachSwitchTheirOwnSoundAndLightAlarm() {
        Activity channels = open(menu("Yard NVR"), R.id.ov_sound_light_settings);
        // Each channel line opens its own page; next follows the intent that the click started.
        line(channels, "Yard NVR:3").performClick();
        Activity third = next(channels);
        assertNotNull(line(third, "Yard NVR:3"));
        CheckBox box = third.findViewById(R.id.cb_sound_light_control);
        // The box is marked pressed before the click, as a user's touch would leave it.
        box.setPressed(true);
        box.performClick();
        idle();
        // The switch is stored per channel, under "soundLight/" plus the channel number, on the
        // Yard NVR's uid.
        assertEquals(1, (int) setting("QV0008U9V0W1", "soundLight/3", Integer.class));
        line(channels, "Yard NVR:1").performClick();
        // Channel 1 stays off while channel 3 is on, so switching one channel does not change the
        // others.
        assertFalse(((CheckBox) next(channels).findViewById(R.id.cb_sound_light_control)).isChecked());
        line(channels, "Yard NVR:3").performClick();
        assertTrue(((CheckBox) next(channels).findViewById(R.id.cb_sound_light_control)).isChecked());
    }

    @Test
    public void theSoundAndLightAlarmIsSwitchedOnAndStaysOn() {
        Activity menu = menu("Front door");
        CheckBox box = open(menu, R.id.ov_sound_light_settings).findViewById(R.id.cb_sound_light_control);
        assertFalse(box.isChecked());
        box.setPressed(true);
        box.performClick();
        idle();
        // A freshly opened page reads the state back as on, so the switch was stored and not only
        // shown.
        assertTrue(((CheckBox) open(menu, R.id.ov_sound_light_settings).findViewById(R.id.cb_sound_light_control)).isChecked());
    }

    @Test
    public void aDeviceWithoutSoundAndLightOrANetworkCannotSwitchIt() {
        // A device known by an IP address, with type and channel index given directly, is expected
        // to report that it does not support sound and light.
        Intent intent = new Intent().putExtra("intent_device_uid", "192.168.1.64").putExtra("type", "IPC").putExtra("index", 0);
        Activity page = start(DeviceSoundAndLightControlActivity.class, intent);
        assertFalse(page.findViewById(R.id.cb_sound_light_control).isEnabled());
        assertEquals("The device does not support this", ShadowToast.getTextOfLatestToast());

        // The shadow reports no active network, so the page started next shows the
        // network-unavailable panel.
        shadowOf(page.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        page = start(DeviceSoundAndLightControlActivity.class, intent);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_network_unavailable).getVisibility());
    }

    @Test
    public void videoEncodingIsChangedAndSaved() {
        Activity menu = menu("Front door");
        Activity page = open(menu, R.id.ov_video_encode);
        assertEquals("1920x1080", end(page, R.id.ov_video_encode_resolution));
        assertEquals("2591", end(page, R.id.ov_video_bitrate));
        click(page, R.id.ov_video_encode_resolution);
        choose("1280x720");
        // Choosing 1280x720 changes the bitrate shown from 2591 to 1151 without the bitrate row
        // being touched.
        assertEquals("1151", end(page, R.id.ov_video_bitrate));
        click(page, R.id.ov_video_encode_fps);
        choose("12");
        click(page, R.id.ov_video_image_quality);
        choose("Best");
        click(page, R.id.ov_video_bitratecontrol);
        choose("Constant (CBR)");
        click(page, R.id.ov_video_bitrate);
        choose("414");
        click(page, R.id.ov_video_encode_compression);
        choose("H.265");
        // Clicking the audio row turns its switch; after saving and reopening it reads as on.
        click(page, R.id.ov_video_audioformat);
        click(page, R.id.btn_save);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        page = open(menu, R.id.ov_video_encode);
        // Values are read back from a page reopened from the same menu after the save.
        assertEquals(List.of("1280x720", "12", "Medium", "H.265", "414"), List.of(end(page, R.id.ov_video_encode_resolution),
                end(page, R.id.ov_video_encode_fps), end(page, R.id.ov_video_image_quality),
                end(page, R.id.ov_video_encode_compression), end(page, R.id.ov_video_bitrate)));
        assertTrue(on(page, R.id.ov_video_audioformat));
    }

    @Test
    public void gopAndCustomBitrateMustBeInTheirRanges() {
        // Extras give the recorder's model and four channels so that the page can be started
        // without the menu.
        Intent intent = new Intent().putExtra("intent_device_uid", NVR).putExtra("deviceModel", "NVR-4").putExtra("device_channel_list", 4);
        Activity page = start(DeviceVideoConfigurationActivity.class, intent);
        click(page, R.id.ov_video_gop);
        // A GOP of 5 is refused with a toast naming the range 10 to 100; 60 is then accepted.
        enter("5");
        assertEquals("Please enter a value from 10 to 100", ShadowToast.getTextOfLatestToast());
        click(page, R.id.ov_video_gop);
        enter("60");
        assertEquals("General", end(page, R.id.ov_video_bitrate_mode));
        click(page, R.id.ov_video_bitrate_mode);
        // The custom bitrate mode carries its range in its label, and the bitrate entry then
        // checks against it: 20 is refused, 5000 kept.
        choose("Custom(35-11058)");
        click(page, R.id.ov_video_bitrate);
        enter("20");
        assertEquals("Please enter a value from 35 to 11058", ShadowToast.getTextOfLatestToast());
        click(page, R.id.ov_video_bitrate);
        enter("5000");
        click(page, R.id.btn_save);
        // Channel 1 is stored under "video/1"; after the save its main stream holds GOP 60 and
        // bitrate 5000.
        QvVideoConfigInfo.VideoFormat saved = setting(NVR, "video/1", QvVideoConfigInfo.Channel.class).mainstream.videoformat;
        assertEquals(List.of(60, 5000), List.of(saved.gop.value, saved.bitrate.value));

        // Picking channel 3 and saving writes only to "video/3", which then holds GOP 70.
        click(page, R.id.ov_video_channel);
        choose("3");
        click(page, R.id.ov_video_gop);
        enter("70");
        click(page, R.id.btn_save);
        assertEquals(70, setting(NVR, "video/3", QvVideoConfigInfo.Channel.class).mainstream.videoformat.gop.value);
    }

    @Test
    public void anAlarmStreamWithoutFpsAndAStreamWithoutAFpsRangeStillShow() {
        Intent intent = new Intent().putExtra("intent_device_uid", NVR).putExtra("deviceModel", "NVR-4").putExtra("device_channel_list", 4);
        // A first save creates the stored channel 1 record that the test then edits.
        click(start(DeviceVideoConfigurationActivity.class, intent), R.id.btn_save);
        QvVideoConfigInfo.Channel channel = setting(NVR, "video/1", QvVideoConfigInfo.Channel.class);
        channel.mainstream.videoformat.bitrate.value = 5000;
        // The Gson round trip gives the alarm stream its own copy of the sub stream, so setting
        // its fps to null leaves the sub stream's fps in place.
        channel.alarmstream = new Gson().fromJson(new Gson().toJson(channel.substream), QvVideoConfigInfo.Stream.class);
        channel.alarmstream.videoformat.fps = null;
        channel.substream.videoformat.fps.range = null;
        cloud.putSetting(NVR, "video/1", channel);
        // The page is started again so that it reads the edited record, with no fps on the alarm
        // stream and no fps range on the sub stream.
        Activity page = start(DeviceVideoConfigurationActivity.class, intent);
        click(page, R.id.ov_video_stream_type);
        choose("Sub stream");
        click(page, R.id.ov_video_encode_fps);
        click(page, R.id.ov_video_stream_type);
        choose("Alarm stream");
        // Switching to both edited streams and opening the fps row must still end with the alarm
        // stream's bitrate mode shown.
        assertEquals("Custom(35-11058)", end(page, R.id.ov_video_bitrate_mode));
    }

    @Test
    public void aFisheyesChannelShowsItsMainStreamUnderThatName() {
        // The camera is made a fisheye with two channels before its video page is opened.
        cloud.findDevice(IPC).ability.put("fishEye", true);
        cloud.findDevice(IPC).channelNum = 2;
        Activity page = open(menu("Front door"), R.id.ov_video_encode);
        click(page, R.id.ov_video_stream_type);
        choose("Sub stream");
        click(page, R.id.ov_video_channel);
        choose("2");
        // On channel 2 the stream row reads "Main stream" although "Sub stream" was chosen before
        // the channel was changed.
        assertEquals(List.of("2", "Main stream"), List.of(end(page, R.id.ov_video_channel), end(page, R.id.ov_video_stream_type)));
    }

    @Test
    public void theDeviceTimeZoneAndDaylightSavingTimeAreSet() {
        Activity time = open(open(menu("Front door"), R.id.ov_advance_settings), R.id.ov_device_time);
        click(time, R.id.ov_time_zone);
        // Position 20 of the time zone list is the one this test expects to show as GMT+08:00.
        chooseItem(20);
        assertEquals("GMT+08:00", end(time, R.id.ov_time_zone));
        // The daylight-saving rows stay hidden until the switch is turned on, and then show
        // default start and end dates.
        assertEquals(View.GONE, time.findViewById(R.id.ov_dst_start).getVisibility());
        click(time, R.id.ov_dst);
        assertEquals(List.of("03-25 02:00", "10-25 03:00"), List.of(end(time, R.id.ov_dst_start), end(time, R.id.ov_dst_end)));
        click(time, R.id.ov_device_time);
        pick(2030, 1, 2, 3, 4);
        assertEquals("2030-01-02 03:04", end(time, R.id.ov_device_time));
        click(time, R.id.btn_save);
        assertEquals("Changed", ShadowToast.getTextOfLatestToast());

        time = open(open(menu("Front door"), R.id.ov_advance_settings), R.id.ov_device_time);
        // Only the start of the minute is checked, because the reopened page may read a device
        // clock that has moved on since the save.
        assertTrue(end(time, R.id.ov_device_time).startsWith("2030-01-02 03:0"));
        assertEquals("GMT+08:00", end(time, R.id.ov_time_zone));
        assertTrue(on(time, R.id.ov_dst));
    }

    @Test
    public void aDaylightSavingStartAfterItsEndMovesTheEnd() {
        Activity time = start(DeviceTimeConfigVActivity.class, new Intent().putExtra("intent_device_uid", IPC));
        click(time, R.id.ov_dst);
        click(time, R.id.ov_dst_start);
        // The wheels here are month, day and hour; a start of 11-01 05:00 after the old end moves
        // the end to one hour after it, 06:00.
        pick(11, 1, 5);
        assertEquals(List.of("11-01 05:00", "11-01 06:00"), List.of(end(time, R.id.ov_dst_start), end(time, R.id.ov_dst_end)));
        click(time, R.id.ov_dst_end);
        // An end of 02-01 05:00 before the start moves the start to one hour before it, 04:00.
        pick(2, 1, 5);
        assertEquals(List.of("02-01 04:00", "02-01 05:00"), List.of(end(time, R.id.ov_dst_start), end(time, R.id.ov_dst_end)));
        click(time, R.id.ov_dst_type);
        // Item 1 of the type list switches to week-based dates, whose picker has four wheels:
        // month, week, weekday and hour.
        chooseItem(1);
        click(time, R.id.ov_dst_end);
        pick(4, 2, 3, 6);
        assertEquals("Wednesday of week 2 in month 4, 06:00", end(time, R.id.ov_dst_end));
        click(time, R.id.btn_save);
        // The week-based type is stored as "week" in the device's general settings.
        assertEquals("week", setting(IPC, "general", QvDeviceGeneralSettingInfo.class).dst.type);
    }

    @Test
    public void aPageThatCouldNotLoadLoadsOnRetry() {
        // This device starts offline, so the page shows an offline toast and keeps its settings
        // rows hidden.
        Activity time = start(DeviceTimeConfigVActivity.class, new Intent().putExtra("intent_device_uid", "QV0003G8H9J0"));
        assertEquals("The device is offline", ShadowToast.getTextOfLatestToast());
        assertFalse(time.findViewById(R.id.ov_time_zone).isShown());
        Activity input = start(DeviceAlarmConfigDetailVActivity.class, new Intent().putExtra("intent_device_uid", "QV0003G8H9J0")
                .putExtra(DeviceAlarmConfigDetailVActivity.ALARM_TYPE, 3));
        assertFalse(input.findViewById(R.id.ov_alarm_enable).isShown());
        // The device is put online before Retry is tapped on both pages, so the second load can
        // succeed.
        cloud.findDevice("QV0003G8H9J0").online = true;
        for (Activity page : List.of(time, input)) {
            find(page.getWindow().getDecorView(), v -> v instanceof TextView && "Retry".contentEquals(((TextView) v).getText())).performClick();
            idle();
        }
        assertTrue(time.findViewById(R.id.ov_time_zone).isShown());
        assertEquals("GMT+00:00", end(time, R.id.ov_time_zone));
        // The alarm page's load state reads true after the retry.
        assertTrue(((BaseDeviceVMActivity<?>) input).getBaseViewModel().getLoadState().getValue());
    }

    @Test
    public void alarmsAreSwitchedAndTheirSensitivitySetForEachChannel() {
        Activity alarms = open(menu("Warehouse NVR"), R.id.ov_alarm_settings);
        Activity motion = open(alarms, R.id.ov_motion_detection);
        assertEquals("50", end(motion, R.id.ov_sensitivity));
        // Motion alarm enabled on channel 1; choosing item 2, channel 3, then shows that channel's
        // own switch, still off.
        click(motion, R.id.ov_alarm_enable);
        assertTrue(on(motion, R.id.ov_alarm_enable));
        click(motion, R.id.ov_channel);
        chooseItem(2);
        assertFalse(on(motion, R.id.ov_alarm_enable));
        SeekBar bar = motion.findViewById(R.id.sb_sensitivity);
        bar.setProgress(80);
        // The listener is called directly because setProgress alone does not release the thumb;
        // releasing it sets the sensitivity.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals("80", end(motion, R.id.ov_sensitivity));
        assertTrue(setting(NVR, "motion/1", QvAlarmMotionDetectionVInfo.class).enabled);
        // Channel 1 keeps its enabled switch and channel 3 gets sensitivity 80, each stored under
        // its own "motion/" key.
        assertEquals(80, setting(NVR, "motion/3", QvAlarmMotionDetectionVInfo.class).sensitivity);

        Activity input = open(alarms, R.id.ov_alarm_input);
        click(input, R.id.ov_channel);
        // Item 1 is channel 2, so input settings go to "alarmInput/2"; input-type item 1 is stored
        // as "NC" and shown as "Normally closed".
        chooseItem(1);
        click(input, R.id.ov_input_type);
        chooseItem(1);
        assertEquals("NC", setting(NVR, "alarmInput/2", QvAlarmInputInfo.class).alarmin.type);
        assertEquals("Normally closed", end(input, R.id.ov_input_type));
        // Each tap of the enable switch is stored at once, without a save button: the first turns
        // it on, the second off.
        click(input, R.id.ov_alarm_enable);
        assertTrue(setting(NVR, "alarmInput/2", QvAlarmInputInfo.class).alarmin.enabled);
        assertTrue(on(input, R.id.ov_alarm_enable));
        click(input, R.id.ov_alarm_enable);
        assertFalse(setting(NVR, "alarmInput/2", QvAlarmInputInfo.class).alarmin.enabled);

        Activity shelter = open(alarms, R.id.ov_video_shelter);
        click(shelter, R.id.ov_alarm_enable);
        // Video shelter reads as on when reopened, while the video-lost alarm is still off.
        assertTrue(on(open(alarms, R.id.ov_video_shelter), R.id.ov_alarm_enable));
        assertFalse(on(open(alarms, R.id.ov_video_lost), R.id.ov_alarm_enable));
    }

    @Test
    public void aDaysAlarmTimesAreCopiedToTheWeekdaysTicked() {
        Activity alarms = open(menu("Front door"), R.id.ov_alarm_settings);
        Activity schedule = open(alarms, R.id.ov_alarm_schedule);
        // The schedule opens on Monday with one period, 08:00-18:00.
        assertEquals(List.of("Monday", "08:00-18:00"), List.of(end(schedule, R.id.ov_day), text(schedule, R.id.tv_schedule)));
        ViewGroup weeks = schedule.findViewById(R.id.ll_weeks);
        ((CheckBox) weeks.getChildAt(6)).setChecked(true);
        click(schedule, R.id.btn_save);
        // Saving closes the schedule page.
        assertTrue(schedule.isFinishing());

        schedule = open(alarms, R.id.ov_alarm_schedule);
        click(schedule, R.id.ov_day);
        // Item 6 of the day list shows the times that the save copied to the ticked weekday.
        chooseItem(6);
        assertEquals("08:00-18:00", text(schedule, R.id.tv_schedule));
        click(schedule, R.id.ov_day);
        chooseItem(0);
        assertEquals("No alarm times", text(schedule, R.id.tv_schedule));
        ((CheckBox) ((ViewGroup) schedule.findViewById(R.id.ll_weeks)).getChildAt(1)).setChecked(true);
        click(schedule, R.id.btn_save);
        AlarmConfigInfo saved = setting(IPC, "alarmSchedule", AlarmConfigInfo.class);
        // Each entry counts the periods stored for one day in the list's order; only the first two
        // days have none.
        assertEquals(List.of(0, 0, 1, 1, 1, 1, 1), saved.getDayList().stream().map(d -> d.getSchedule().size()).toList());

        // Garden's schedule uses the offline uid, so it opens showing Retry.
        schedule = open(open(menu("Garden"), R.id.ov_alarm_settings), R.id.ov_alarm_schedule);
        View retry = find(schedule.getWindow().getDecorView(), v -> v instanceof TextView && "Retry".contentEquals(((TextView) v).getText()));
        assertTrue(retry.isShown());
        click(schedule, R.id.ov_day);
        // A day is chosen while offline; after the device goes online and Retry is tapped, the
        // reloaded schedule shows 08:00-18:00.
        chooseItem(2);
        cloud.findDevice("QV0003G8H9J0").online = true;
        retry.performClick();
        idle();
        assertEquals("08:00-18:00", text(schedule, R.id.tv_schedule));
    }
}
