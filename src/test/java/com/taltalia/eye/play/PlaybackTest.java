/*
 * Drives the playback page over the launcher, reached either from a preview window's jump button
 * or by switching the main function through the ARouter MainService. Helpers read the player core
 * and the window caption at a grid position. cards builds the intent a channel picker returns,
 * with ChannelCard entries under selectedDevices. Results are fed straight into onActivityResult
 * while the launcher is paused, as a returning activity would deliver them. The tests cover a
 * preview channel's recordings, pause, speed and seeking on the current window, the
 * search-parameters page, and picture playback.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.export.service.MainServiceImpl;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.QvTimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Calendar;

public class PlaybackTest extends PlayTestBase {

    private PlaybackFragmentQv b;

    /**
     * The window is selected before the jump, so playback opens on that window's channel; with
     * window 1 the tests see channel 2.
     */
    private void playbackFromPreview(int window) {
        MainActivity a = launch();
        a.jumpToPreview("QV0002D5E6F7");
        idle();
        PreviewFragmentQv p = fragment(AppVariate.fragmentTagPreview);
        p.getP().clickPlayWindow(0, window, window);
        p.requireView().findViewById(R.id.preview_btn_menu_jump_playback).performClick();
        idle();
        b = fragment(AppVariate.fragmentTagPlayback);
        idle();
    }

    private void playbackFromMenu() {
        // The launched activity is attached before MainService is looked up and told to switch,
        // and b is then read back by the playback tag.
        MainServiceImpl.attach(launch());
        ARouter.getInstance().navigation(MainService.class).switchFunction(AppVariate.fragmentTagPlayback);
        idle();
        b = fragment(AppVariate.fragmentTagPlayback);
    }

    private QvPlayerCore pc(int pos) {
        return b.getVideoPlayer().getQvPc(pos);
    }

    private String caption(int pos) {
        return ((TextView) b.getPagedGrid().getChildAtPos(pos).findViewById(R.id.device_name)).getText().toString();
    }

    /**
     * Parses text that QvTimeUtils.string2Date accepts, such as the %tF date followed by HH:mm:ss
     * that the tests build.
     */
    private static Calendar calendar(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(QvTimeUtils.string2Date(time));
        return c;
    }

    /**
     * Each argument is cid:channel, so "QV0002D5E6F7:3" gives channel 3 of QV0002D5E6F7; an
     * argument without a colon throws ArrayIndexOutOfBoundsException.
     */
    private static Intent cards(String... cidAndChannel) {
        ArrayList<ChannelCard> cards = new ArrayList<>();
        for (String s : cidAndChannel) {
            cards.add(new ChannelCard(DeviceManager.getSubChannel(s.split(":")[0], Integer.parseInt(s.split(":")[1]))));
        }
        return new Intent().putParcelableArrayListExtra("selectedDevices", cards);
    }

    @Test
    public void playbackOfThePreviewsChannelPlaysItsRecordings() {
        playbackFromPreview(1);
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());
        assertEquals(2, pc(0).getChannelNo());
        assertEquals(7, pc(0).getPlayTime().get(Calendar.HOUR_OF_DAY));
        assertEquals("Warehouse NVR:2  Playing", caption(0));
        // After the jump, the time scale of the playing channel holds exactly two data items.
        assertEquals(2, ((com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft) b.requireView().findViewById(R.id.scalePanel)).getTimeShaftData().size());

        // Switching back hides the playback fragment and shows the preview again rather than
        // removing either.
        b.playbackJumpPreviewSwitch();
        idle();
        assertTrue(b.isHidden());
        assertFalse(this.<PreviewFragmentQv>fragment(AppVariate.fragmentTagPreview).isHidden());
    }

    @Test
    public void pauseSpeedAndTheTimeScaleActOnTheCurrentWindow() {
        playbackFromPreview(1);
        b.requireView().findViewById(R.id.menu_pause).performClick();
        assertEquals(QvPlayerCore.STATE_PAUSED, pc(0).getPlayerState());
        assertEquals("Warehouse NVR:2  Paused", caption(0));
        b.requireView().findViewById(R.id.menu_pause).performClick();
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());

        // The 4x choice shows in two places: as the forward button's badge and as a suffix on the
        // window caption.
        b.getP().forwardSpeedCtrl(new SpeedCtrl(1, 4));
        assertEquals("4x", ((BadgeImageView) b.requireView().findViewById(R.id.playback_iv_menu_forward_speed)).getBadgeText());
        assertEquals("Warehouse NVR:2  Playing (4x)", caption(0));

        // The seek asks for 10:00 today, yet after one second of looper time the asserted hour is
        // 12, so the time played is not simply the time requested.
        b.onValueChangeEnd(calendar(String.format("%tF 10:00:00", Calendar.getInstance())));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(12, pc(0).getPlayTime().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void theSearchPageChoosesWhatThePlaybackSearches() {
        playbackFromMenu();
        // The search-parameters page is captured from the launcher and built by hand, since
        // Robolectric records started activities without launching them.
        b.selectDevice(com.taltalia.eye.publico.enumerate.ChoiceMode.MULTIPLE, new ArrayList<>());
        Intent ask = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        SelectPlaybackSearchParamActivity s = Robolectric.buildActivity(SelectPlaybackSearchParamActivity.class, ask).setup().get();
        s.findViewById(R.id.device_rl_select_channels).performClick();
        Intent picker = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(SelectChannelActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("isFromPlayback", false));
        // Result code 200 with three cards stands for the picker returning channels 1 and 3 of one
        // NVR and channel 1 of another device.
        shadowOf(s).receiveResult(picker, 200, cards("QV0002D5E6F7:1", "QV0002D5E6F7:3", "QV0003G8H9J0:1"));
        s.findViewById(R.id.device_rl_end_time).performClick();
        ((android.widget.TimePicker) s.findViewById(R.id.timePicker)).setHour(5);
        s.findViewById(R.id.to_playback).performClick();
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(200, shadowOf(s).getResultCode());
        assertTrue(result.getStringExtra("endTime").endsWith(" 05:59:59"));

        // The result is delivered between pause and resume, the order in which Android hands a
        // result to an activity returning to the front.
        main.pause();
        b.onActivityResult(100, 200, result);
        main.resume();
        idle();
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());
        // Windows 1 and 2 hold NVR channel 3 and the Garden device, and neither has recordings in
        // the chosen range.
        assertEquals("Warehouse NVR:3  No recordings", caption(1));
        assertEquals("Garden  No recordings", caption(2));

        // A second search is opened, then cancelled after a stop and restart; a RESULT_CANCELED
        // with a null intent must leave window 2 as it was.
        b.selectDevice(com.taltalia.eye.publico.enumerate.ChoiceMode.MULTIPLE, new ArrayList<>());
        main.pause().stop();
        idle();
        main.restart();
        b.onActivityResult(100, android.app.Activity.RESULT_CANCELED, null);
        main.resume();
        idle();
        assertEquals("Garden  No recordings", caption(2));
    }

    @Test
    public void picturesOfTheRecordingsShowOneAfterTheOther() {
        playbackFromMenu();
        // Photo mode is chosen before the result arrives, so the same onActivityResult path loads
        // pictures instead of video.
        b.requireView().findViewById(R.id.playback_rb_photo).performClick();
        idle();
        main.pause();
        // The range covers today from 00:00 to 23:59:59, both dates in %tF form.
        b.onActivityResult(100, 200, cards("QV0001A2B3C4:1").putExtra("searchDate", String.format("%tF 00:00", Calendar.getInstance()))
                .putExtra("endTime", String.format("%tF 23:59:59", Calendar.getInstance())));
        main.resume();
        idle();
        assertEquals(0, b.getPicturePlayer().getCurrShowPicIndex(0));
        // One second of looper time moves the slideshow from picture 0 to picture 1, and both
        // pictures are in the device's download folder by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, b.getPicturePlayer().getCurrShowPicIndex(0));
        assertEquals(2, new java.io.File(AppVariate.getDownloadPicPath("QV0001A2B3C4")).listFiles().length);
        // Going back a picture also leaves the slideshow paused.
        b.playPrevPic();
        assertEquals(0, b.getPicturePlayer().getCurrShowPicIndex(0));
        assertTrue(b.getPicturePlayer().getPicIsPause(0));

        // a new choice replaces the channels; a device deleted while being chosen leaves its window empty
        Intent chosen = cards("QV0003G8H9J0:1", "QV0001A2B3C4:1");
        DeviceManager.deleteDevice("QV0003G8H9J0");
        // The same intent goes in under both result codes, 200 and 201, and the only key left is
        // 1, the index of the remaining device's card.
        b.onActivityResult(100, 200, chosen);
        b.onActivityResult(100, 201, chosen);
        assertEquals(java.util.Set.of(1), b.getVideoPlayer().getChannelMap().keySet());
    }
}
