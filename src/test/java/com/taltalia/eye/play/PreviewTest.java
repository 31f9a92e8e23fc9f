/*
 * Exercises the live preview page, opened from the launcher with jumpToPreview for a device id.
 * Helpers reach views inside the preview fragment and click them, then idle. They also send raw
 * touch events where touch handling itself matters, and select a window from its flat grid
 * position. Tests cover the four-window grid and an offline device's refresh. They also cover menu
 * actions on the selected window, split changes, PTZ control, the talk chooser, picker results and
 * favourites. The rest cover alarm output, restored windows on a later preview, and landscape with
 * the device strip.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class PreviewTest extends PlayTestBase {

    private PreviewFragmentQv p;

    /**
     * Stores the fragment in p, which every other helper reads, so a test must call this before
     * using them.
     */
    private PreviewFragmentQv preview(String cid) {
        MainActivity a = launch();
        a.jumpToPreview(cid);
        idle();
        p = fragment(AppVariate.fragmentTagPreview);
        idle();
        return p;
    }

    private QvPlayerCore pc(int pos) {
        return p.getVideoPlayer().getQvPc(pos);
    }

    private View view(int id) {
        return p.requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** A finger's tap, which a button takes only while it is clickable. */
    private void tap(int id) {
        // Down and up 50 ms apart at (1, 1) in the view's own coordinates. Unlike performClick,
        // the events pass through the view's touch handling, so a button that is not clickable
        // ignores them.
        long t = android.os.SystemClock.uptimeMillis();
        view(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view(id).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** A finger on the PTZ overlay of the current window: down, moved right by dx (and up a little), or up there. */
    private void touchPtz(int action, int dx) {
        // The first PTZView in the grid is located, and its on-screen centre is the target.
        android.graphics.Rect r = new android.graphics.Rect();
        find(p.getPagedGrid(), v -> v instanceof PTZView).getGlobalVisibleRect(r);
        long t = android.os.SystemClock.uptimeMillis();
        // The event goes to the decor view in window coordinates, so it reaches the overlay by
        // normal dispatch. With dx 60 the point is 60 px right and 10 px up, since 60 / 6 is
        // integer division.
        main.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.centerX() + dx, r.centerY() - dx / 6, 0));
        idle();
    }

    private void tapWindow(int pos) {
        // The flat position is split by the current window count: pos 2 with 4 windows gives page
        // 0 and index 2, and pos 5 would give page 1, index 1.
        p.getPagedGrid().getChildAtPos(pos);
        int num = p.getPlayWindow().getWindowNum();
        p.getP().clickPlayWindow(pos / num, pos % num, pos);
    }

    @Test
    public void previewPlaysTheDevicesChannelsInFourWindows() {
        // The cloud's video/1 setting gets a main-stream bitrate value of 5000, which the speed
        // label then shows as 5000 kbps.
        cloud.putSetting("QV0002D5E6F7", "video/1", java.util.Map.of("mainstream", java.util.Map.of("videoformat",
                java.util.Map.of("bitrate", java.util.Map.of("value", 5000)))));
        preview("QV0002D5E6F7");
        // Window i plays channel i + 1, so the four windows hold channels 1 to 4 of the NVR.
        for (int i = 0; i < 4; i++) {
            assertEquals(QvPlayerCore.STATE_PLAYING, pc(i).getPlayerState());
            assertEquals(i + 1, pc(i).getChannelNo());
        }
        assertEquals("5000 kbps", ((TextView) view(R.id.tv_speed)).getText().toString());
        assertEquals("Live preview", ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) p.getTitlebar()).getCenterTextView().getText().toString());
        assertEquals("Playback", ((TextView) ((ViewGroup) view(R.id.preview_btn_menu_jump_playback).getParent()).getChildAt(1)).getText().toString());
        assertEquals("Warehouse NVR:2", ((TextView) p.getPagedGrid().getChildAtPos(1).findViewById(R.id.device_name)).getText().toString());
    }

    @Test
    public void anOfflineDeviceShowsItsWindowsRefreshButton() {
        preview("QV0003G8H9J0");
        // The offline device leaves window 0 stopped with its refresh button visible. Once the
        // cloud reports the device online, the same button starts playback.
        assertEquals(QvPlayerCore.STATE_STOPPED, pc(0).getPlayerState());
        View refresh = p.getPlayWindow().getPlayContainer(0).findViewById(R.id.refreshid);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        cloud.findDevice("QV0003G8H9J0").online = true;
        refresh.performClick();
        idle();
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());
    }

    @Test
    public void menuSnapshotRecordSoundStreamAndStopAll() {
        preview("QV0002D5E6F7");
        // Window 1 is selected first, so capture, record, sound, talk and stream all act on pc(1).
        tapWindow(1);
        click(R.id.menu_capture);
        // Snapshots are written under the app's files directory in snapshots, and exactly one
        // non-empty file is expected.
        File[] shots = new File(main.get().getFilesDir(), "snapshots").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);
        assertEquals(View.VISIBLE, view(R.id.pic_pop_view2).getVisibility());

        // Record toggles: the first click starts recording and selects the button, and the second
        // stops it, leaving a non-empty file in records.
        click(R.id.menu_record);
        assertTrue(pc(1).isRecording() && view(R.id.menu_record).isSelected());
        click(R.id.menu_record);
        assertFalse(pc(1).isRecording());
        assertTrue(new File(main.get().getFilesDir(), "records").listFiles()[0].length() > 0);

        click(R.id.menu_sound);
        assertTrue(pc(1).isListening() && view(R.id.menu_sound).isSelected());
        // After the mic click, window 1 reports talk type 0 and the talk timer is shown.
        click(R.id.menu_mic);
        assertEquals(0, pc(1).getTalkType());
        assertEquals(View.VISIBLE, view(R.id.fl_talk_timer).getVisibility());

        // The stream button moves window 1 to stream 2, and the speed label follows with 215 kbps.
        click(R.id.menu_stream);
        assertEquals(2, pc(1).getStream());
        assertEquals("215 kbps", ((TextView) view(R.id.tv_speed)).getText().toString());

        // Close toggles: the first click stops the windows and selects the button, and the second
        // starts them again. Window 1 is still on stream 2 afterwards.
        click(R.id.menu_close);
        assertEquals(QvPlayerCore.STATE_STOPPED, pc(0).getPlayerState());
        assertTrue(view(R.id.menu_close).isSelected());
        click(R.id.menu_close);
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());
        assertEquals(2, pc(1).getStream());
    }

    @Test
    public void oneWindowAPageAndBackByDoubleTap() {
        preview("QV0002D5E6F7");
        tapWindow(2);
        // Switching to one window per page from position 2 shows page 2, while the grid still has
        // four children.
        click(R.id.rb_window_1);
        assertEquals(1, p.getPlayWindow().getWindowNum());
        assertEquals(2, p.getPlayWindow().getCurrentPage());
        assertEquals(4, p.getPagedGrid().getChildCount());
        // The touch path is used so the stream button must be clickable in one-window mode; it
        // then moves window 2 to stream 2.
        tap(R.id.menu_stream);
        assertEquals(2, pc(2).getStream());
        // Going back restores four windows with position 2 still current.
        p.backToLastWindowNum();
        idle();
        assertEquals(4, p.getPlayWindow().getWindowNum());
        assertEquals(2, p.getPlayWindow().getCurrentPosition());
    }

    @Test
    public void ptzWheelSendsCommandsToTheCamera() {
        preview("QV0001A2B3C4");
        click(R.id.menu_ptz);
        assertTrue(p.getPlayWindow().isPtzMode());
        assertEquals(View.VISIBLE, view(R.id.mpc_view).getVisibility());
        // Window 0's core records the last command sent: 14 from the focus button's command, then
        // 4 from ptzControl.
        p.executeCloudCommand(view(R.id.add_focus), 0, (byte) 14);
        assertEquals(14, pc(0).getPtzCommand());
        p.getP().ptzControl(pc(0), 4);
        assertEquals(4, pc(0).getPtzCommand());
        ViewGroup ptz = (ViewGroup) view(R.id.mpc_view);
        // The presets panel is child 2 of the PTZ view. The clicks on child 1, then on the panel's
        // child 0, then on the first item of its child 1 leave preset 1 on the core.
        ptz.getChildAt(1).performClick();
        ViewGroup presets = (ViewGroup) ptz.getChildAt(2);
        presets.getChildAt(0).performClick();
        ((ViewGroup) presets.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, pc(0).getPreset());
        click(R.id.menu_ptz);
        assertFalse(p.getPlayWindow().isPtzMode());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp")
    public void eachDragInPtzModeTurnsTheCameraUntilTheFingerLifts() {
        preview("QV0001A2B3C4");
        click(R.id.menu_ptz);
        // Two drags in a row: each move of 60 px sends command 3 and each lift sends 4. The 300 ms
        // sleep advances the clock between the drags.
        for (int drag = 0; drag < 2; drag++) {
            touchPtz(MotionEvent.ACTION_DOWN, 0);
            touchPtz(MotionEvent.ACTION_MOVE, 60);
            assertEquals(3, pc(0).getPtzCommand());
            touchPtz(MotionEvent.ACTION_UP, 60);
            assertEquals(4, pc(0).getPtzCommand());
            android.os.SystemClock.sleep(300);
        }
    }

    @Test
    public void theTalkChooserOffersTheDeviceAndTheChannel() {
        // With both intercom abilities turned on, the mic button opens a chooser, and its second
        // item leads to talk type 0.
        cloud.findDevice("QV0002D5E6F7").ability.putAll(java.util.Map.of("supportDeviceIntercom", true, "supportPassagewayIntercom", true));
        preview("QV0002D5E6F7");
        click(R.id.menu_mic);
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.tv_item_2).getVisibility());
        chooser.findViewById(R.id.tv_item_2).performClick();
        idle();
        assertEquals(0, pc(0).getTalkType());
    }

    @Test
    public void pickerResultsReplaceAllWindowsOrOne() {
        preview("QV0002D5E6F7");
        ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) p.getTitlebar()).getRightImageButton().performClick();
        // The picker is asked for a result with the four current channels under selectDevs.
        Intent picker = org.robolectric.Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(4, picker.<ChannelCard>getParcelableArrayListExtra("selectDevs").size());
        ArrayList<ChannelCard> cards = new ArrayList<>();
        cards.add(new ChannelCard(DeviceManager.getSubChannel("QV0001A2B3C4", 1)));
        // Code 200 replaces every window with the returned cards, here one channel, so the channel
        // map drops to one entry.
        p.onActivityResult(100, 200, new Intent().putParcelableArrayListExtra("selectedDevices", cards));
        idle();
        assertEquals(1, p.getVideoPlayer().getChannelMap().size());
        assertEquals("QV0001A2B3C4", pc(0).getCid());

        // With window 3 selected, code 201 puts the card in that window only, where NVR channel 4
        // then plays.
        tapWindow(3);
        cards.set(0, new ChannelCard(DeviceManager.getSubChannel("QV0002D5E6F7", 4)));
        p.onActivityResult(100, 201, new Intent().putParcelableArrayListExtra("selectedDevices", cards));
        idle();
        assertEquals(4, p.getVideoPlayer().getChannel(3).getId());
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(3).getPlayerState());
    }

    @Test
    public void favouritesFolderTakesTheChannelOnce() {
        preview("QV0002D5E6F7");
        click(R.id.preview_iv_menu_collect);
        android.app.Dialog collect = ShadowDialog.getLatestDialog();
        collect.findViewById(R.id.iv_collect_title_addfolder).performClick();
        // A new folder named Yard is entered, then the first folder in the list is picked, saving
        // the channel once.
        enter("Yard");
        ((android.widget.ListView) collect.findViewById(R.id.collect_folder_list)).performItemClick(null, 0, 0);
        assertEquals(1, AppDatabase.getAllFavoritesChannelByUserId().size());
        // Picking a folder again for the same channel still leaves one favourite.
        click(R.id.preview_iv_menu_collect);
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.collect_folder_list)).performItemClick(null, 0, 0);
        assertEquals(1, AppDatabase.getAllFavoritesChannelByUserId().size());
    }

    @Test
    public void alarmOutputIsKeptByTheDevice() {
        preview("QV0001A2B3C4");
        click(R.id.menu_alarmOutput);
        android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview_alarmoutput);
        // Row 0 of the adapter is built directly and switched on, and the state is read back from
        // window 0's alarm output list.
        android.widget.Switch out = (android.widget.Switch) list.getAdapter().getView(0, null, list);
        out.setChecked(true);
        assertTrue(pc(0).getAlarmOutList().get(0).isOpen());
    }

    @Test
    public void theWindowsComeBackOnTheNextPreview() {
        preview("QV0002D5E6F7");
        // Nine windows are chosen before the launcher is paused and stopped, and a fresh launcher
        // previewing another device must open with nine windows again.
        click(R.id.rb_window_9);
        main.pause().stop();
        // launch() replaces main, so main.get() and fragment(...) below act on the new activity.
        Activity next = launch();
        main.get().getSupportFragmentManager();
        ((MainActivity) next).jumpToPreview("QV0001A2B3C4");
        idle();
        PreviewFragmentQv again = fragment(AppVariate.fragmentTagPreview);
        assertEquals(9, again.getPlayWindow().getWindowNum());
        assertEquals("QV0001A2B3C4", again.getVideoPlayer().getChannel(0).getCid());
        // Only window 0 holds a channel, the new device's. Window 1 is empty, and window 0 already
        // has a player core.
        assertNull(again.getVideoPlayer().getChannel(1));
        assertNotNull(again.getVideoPlayer().getQvPc(0));
    }

    @Test
    public void landscapeIsFullScreenAndTheDeviceStripPlaysATappedDevice() {
        preview("QV0002D5E6F7");
        // A copy of the current configuration with a new orientation, delivered through the
        // controller, stands for a rotation. Landscape hides the title bar and portrait shows it
        // again.
        android.content.res.Configuration land = new android.content.res.Configuration(main.get().getResources().getConfiguration());
        land.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        main.configurationChange(land);
        idle();
        assertEquals(View.GONE, p.getTitlebar().getVisibility());
        land.orientation = android.content.res.Configuration.ORIENTATION_PORTRAIT;
        main.configurationChange(land);
        idle();
        assertEquals(View.VISIBLE, p.getTitlebar().getVisibility());

        com.taltalia.eye.publico.widget.HorizontalListView strip = (com.taltalia.eye.publico.widget.HorizontalListView) view(R.id.hlv_dev_list);
        // Tapping the first device in the strip replaces all windows with one entry, and
        // QV0001A2B3C4 plays in window 0.
        strip.performItemClick(strip.getChildAt(0), 0, 0);
        idle();
        assertEquals(1, p.getVideoPlayer().getChannelMap().size());
        assertEquals("QV0001A2B3C4", pc(0).getCid());
        assertEquals(QvPlayerCore.STATE_PLAYING, pc(0).getPlayerState());
    }
}
