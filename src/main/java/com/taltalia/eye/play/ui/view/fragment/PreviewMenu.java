/*
 * The listener shared by the preview's menus. The constructor binds each button id to an action on
 * the page's presenter. The lens buttons send a command when pressed and another when released,
 * and the window-count radio group sets the number of windows. The page then calls the operate and
 * enable methods to show the state. refreshWndNum shows a count without sending it back to the
 * presenter. The lens buttons and the radio group are each looked up and skipped when a menu's
 * layout lacks them.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

/**
 * The buttons of a preview menu (the bottom menu, the side menu in landscape, the window menu),
 * found by their ids under its root: each does its action, and the page tells the menu the state
 * to show through it (selected, enabled).
 */
public class PreviewMenu extends MenuListener {

    /**
     * Parallel to WINDOW_IDS: index i of one goes with index i of the other. For example, 9 goes
     * with rb_window_9, so both arrays must keep the same order and length.
     */
    private static final int[] WINDOW_NUMS = {1, 4, 9, 16};
    private static final int[] WINDOW_IDS = {R.id.rb_window_1, R.id.rb_window_4, R.id.rb_window_9, R.id.rb_window_16};
    private static final int[] LENS_IDS = {R.id.add_focal_length, R.id.reduce_focal_length, R.id.add_focus, R.id.reduce_focus,
            R.id.add_aperture, R.id.reduce_aperture};

    private final PreviewFragmentQv fragment;
    private final RadioGroup windowNum;
    /**
     * Kept in a field so refreshWndNum can take it off the group and put it back.
     */
    private final RadioGroup.OnCheckedChangeListener onWindowNum;

    @SuppressLint("ClickableViewAccessibility")
    public PreviewMenu(PreviewFragmentQv fragment, View root) {
        super(fragment, root);
        this.fragment = fragment;
        // The presenter is fetched through p() on every tap, so each action uses whatever
        // presenter the fragment holds at that moment.
        on(R.id.menu_sound, () -> operateSound(p().soundSwitch()));
        on(R.id.menu_mic, () -> p().talkSwitch());
        on(R.id.menu_record, () -> {
            p().recordSwitch("");
            // Read after recordSwitch, so the button follows the player's actual state. A missing
            // player counts as not recording.
            QvPlayerCore pc = fragment.getCurrentPc();
            operateRecord(pc != null && pc.isRecording());
        });
        on(R.id.menu_capture, () -> p().capture());
        on(R.id.menu_stream, () -> p().streamSwitch());
        on(R.id.menu_ptz, () -> p().ptzSwitch());
        on(R.id.menu_alarmOutput, () -> p().queryAlarmOut());
        on(R.id.menu_realtime_or_fluent, () -> p().fluentSwitch());
        on(R.id.preview_iv_menu_collect, () -> p().collect());
        on(R.id.preview_btn_menu_jump_playback, () -> p().jumpToPlayback());
        on(R.id.menu_close, () -> p().closeOrPlay());
        for (int id : LENS_IDS) {
            View lens = root.findViewById(id);
            if (lens != null) {
                // Returning true consumes every touch event, so the view's own click handling
                // never runs for the lens buttons.
                lens.setOnTouchListener((v, e) -> {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // The press sends the command with false. The release, or a cancel, sends
                        // it with true, so the second call comes even when the gesture is taken
                        // away.
                        fragment.executeCommand(v, false);
                    } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        fragment.executeCommand(v, true);
                    }
                    return true;
                });
            }
        }
        windowNum = root.findViewById(R.id.rg_window_num);
        // Looks up the checked id's index. For example, rb_window_9 gives index 2, so the
        // presenter is sent 9 and the stream button becomes unclickable. An id not in the table,
        // such as the -1 of a cleared group, does nothing.
        onWindowNum = (group, checkedId) -> {
            for (int i = 0; i < WINDOW_IDS.length; i++) {
                if (WINDOW_IDS[i] == checkedId) {
                    p().setWindowNum(WINDOW_NUMS[i]);
                    streamClickable(WINDOW_NUMS[i]);
                }
            }
        };
        // A layout without the group gets no listener, and refreshWndNum and operateWhichCheck
        // skip it as well.
        if (windowNum != null) {
            windowNum.setOnCheckedChangeListener(onWindowNum);
        }
    }

    private PreviewPresenterQv p() {
        return fragment.getP();
    }

    /**
     * Maps a window count to its radio id. For example, 4 gives rb_window_4, and a count not in
     * the table, such as 6, gives NO_ID.
     */
    private static int windowId(int num) {
        for (int i = 0; i < WINDOW_NUMS.length; i++) {
            if (WINDOW_NUMS[i] == num) {
                return WINDOW_IDS[i];
            }
        }
        return View.NO_ID;
    }

    /** Shows the number of windows a page without acting on it. */
    public void refreshWndNum(int num) {
        if (windowNum != null) {
            // The listener is taken off during check and put back after it, so showing a count the
            // presenter already set does not call setWindowNum again.
            windowNum.setOnCheckedChangeListener(null);
            windowNum.check(windowId(num));
            windowNum.setOnCheckedChangeListener(onWindowNum);
        }
        // Runs even without the group, so the stream button still follows the count.
        streamClickable(num);
    }

    /** The stream button is tapped only while one window shows. */
    private void streamClickable(int num) {
        View stream = root.findViewById(R.id.menu_stream);
        if (stream != null) {
            // Four, nine or sixteen windows make the button ignore taps. One window makes it
            // tappable again.
            stream.setClickable(num == 1);
        }
    }

    public void resetPtzButtonState() {
        // The button's selected state is set from the play window's PTZ mode.
        select(R.id.menu_ptz, fragment.getPlayWindow().isPtzMode());
    }

    /** The window number is chosen, as if tapped. */
    @Override
    public void operateWhichCheck(int which) {
        if (windowNum != null) {
            // Unlike refreshWndNum, the listener stays attached here, so the check reaches the
            // presenter as a tap would.
            windowNum.check(windowId(which));
        }
    }

    /** checked: the windows play (the button stops them). */
    @Override
    public void operateCloseOrPlay(boolean checked) {
        // Inverted: playing (true) leaves the button unselected, and stopped (false) selects it.
        select(R.id.menu_close, !checked);
    }

    @Override
    public void operateMic(boolean checked) {
        select(R.id.menu_mic, checked);
    }

    @Override
    public void operateCloudMode(boolean checked) {
        // In the preview, the cloud-mode state is shown on the PTZ button.
        select(R.id.menu_ptz, checked);
    }

    @Override
    public void operateCorridorMode(boolean checked) {
        select(R.id.menu_corridorMode, checked);
    }

    /** Selected for the main stream (HD). */
    @Override
    public void operateStreamType(int streamType) {
        // Type 1 selects the button, and any other value leaves it unselected.
        select(R.id.menu_stream, streamType == 1);
    }

    @Override
    public void operateLight(int mode) {
        // Any mode other than 0 selects the smart-light button.
        select(R.id.menu_smartLight, mode != 0);
    }

    @Override
    public void operateSetAlarmOutMode(QvAlarmOut alarmOut) {
        // The menu only relays the chosen alarm output to the presenter.
        p().setAlarmOutMode(alarmOut);
    }

    @Override
    public void enablePtz(boolean enable) {
        enable(R.id.menu_ptz, enable);
    }

    @Override
    public void enablePlayback(boolean enable) {
        enable(R.id.preview_btn_menu_jump_playback, enable);
    }

    @Override
    public void enableivMic(boolean enable) {
        enable(R.id.menu_mic, enable);
    }

    @Override
    public void enableAlarmOut(boolean enable) {
        enable(R.id.menu_alarmOutput, enable);
    }

    @Override
    public void enableSmartLight(boolean enable) {
        enable(R.id.menu_smartLight, enable);
    }
}
