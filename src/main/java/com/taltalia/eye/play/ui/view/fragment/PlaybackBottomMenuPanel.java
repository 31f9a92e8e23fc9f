/*
 * The playback page's bottom menu, shown as a child fragment of PlaybackFragmentQv. Once its view
 * exists, it builds a Menu over that view and hands it to the parent page. The page then runs each
 * button's action through that listener and sets the buttons' state through it. The mode switches
 * hide or show whole groups of buttons, and the zoom calls set the page's window grid to one or
 * four.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayPlaybackBottomMenuBinding;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;

/**
 * The playback's bottom menu: pause, stop, sound, recording, snapshot, zoom and the speeds for
 * video; previous and next for pictures; back to the live preview. It gives the page its listener.
 */
public class PlaybackBottomMenuPanel extends Fragment {

    /**
     * Hidden in picture mode and shown in video mode. Every id must be found under the root, or
     * show throws on the null view.
     */
    private static final int[] VIDEO_ONLY = {R.id.menu_sound, R.id.menu_record, R.id.menu_capture, R.id.menu_digitalZoom,
            R.id.playback_iv_menu_rewind_speed, R.id.playback_iv_menu_forward_speed, R.id.menu_close};
    /**
     * Shown only in picture mode: stepping to the previous and next picture.
     */
    private static final int[] PICTURE_ONLY = {R.id.playback_iv_menu_pre_photo, R.id.playback_iv_menu_next_photo};

    /** The channel id of the window chosen last. */
    public String cId;
    /**
     * Set in onCreateView, so show and the mode switches only work once the view has been created.
     */
    private PlayPlaybackBottomMenuBinding binding;
    /**
     * Set in onViewCreated, so the zoom calls only work after that.
     */
    private PlaybackFragmentQv page;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PlayPlaybackBottomMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The panel must be a child fragment of a PlaybackFragmentQv. Under any other parent the
        // cast throws, and with no parent the next line throws on null.
        page = (PlaybackFragmentQv) getParentFragment();
        // The root is handed over so the listener can find each button by its id later, when the
        // page updates their state.
        page.setOperationListener(new Menu(page, view));
    }

    /** A menu item shows with its label (its cell). */
    private void show(int[] ids, boolean show) {
        // Each id's parent is hidden, not the button itself, so the button and its label go
        // together.
        for (int id : ids) {
            ((View) binding.getRoot().findViewById(id).getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void switchToVideoMode() {
        show(VIDEO_ONLY, true);
        show(PICTURE_ONLY, false);
    }

    public void switchToPictureMode() {
        show(VIDEO_ONLY, false);
        show(PICTURE_ONLY, true);
    }

    /** One picture over the whole grid, to zoom. */
    public void setPicZoomMode() {
        // One window fills the grid, so the picture being zoomed gets the whole area.
        page.changeWindowNum(1);
    }

    public void exitPicZoomMode() {
        // Leaving zoom always returns to four windows, whatever the count was before zoom.
        page.changeWindowNum(4);
    }

    /**
     * Binds the playback buttons to the page and its presenter, and turns the page's state calls
     * into button states.
     */
    private static class Menu extends MenuListener {

        Menu(PlaybackFragmentQv page, View root) {
            super(page, root);
            // The presenter is read once, here, so every action below uses this same instance.
            PlaybackPresenterQv p = page.getP();
            // The button's selected state means paused. Selected asks to resume (false), and
            // unselected asks to pause (true).
            on(R.id.menu_pause, () -> page.pauseOrResumePlay(!root.findViewById(R.id.menu_pause).isSelected()));
            on(R.id.menu_close, () -> page.stopAll(false, true));
            on(R.id.menu_sound, () -> operateSound(p.soundSwitch()));
            on(R.id.menu_record, () -> {
                // The record button is set from the current player's state read after the switch,
                // not from the tap. With no current player, it shows as not recording.
                p.recordSwitch("");
                operateRecord(page.getCurrentPc() != null && page.getCurrentPc().isRecording());
            });
            on(R.id.menu_capture, p::capture);
            // Mode 2 is sent while the play window is in digital zoom and 0 when it is not,
            // together with the window's current position.
            on(R.id.menu_digitalZoom, () -> p.switchPlayMode(page.getPlayWindow().isDigitalZoomMode() ? 2 : 0, page.getPlayWindow().getCurrentPosition()));
            on(R.id.playback_iv_menu_forward_speed, p::showForwardSpeed);
            on(R.id.playback_iv_menu_rewind_speed, p::showRewindSpeed);
            on(R.id.playback_iv_menu_pre_photo, page::playPrevPic);
            on(R.id.playback_iv_menu_next_photo, page::playNextPic);
            on(R.id.playback_iv_menu_jump_preview, page::playbackJumpPreviewSwitch);
        }

        /** checked: paused. */
        @Override
        public void operatePauseOrResume(boolean checked) {
            select(R.id.menu_pause, checked);
        }

        /** checked: the windows play (the button stops them). */
        @Override
        public void operateCloseOrPlay(boolean checked) {
            // Inverted: playing (true) leaves the button unselected, and stopped (false) selects
            // it.
            select(R.id.menu_close, !checked);
        }

        @Override
        public void operateCloudMode(boolean checked) {
            // In playback the cloud-mode state is shown on the digital zoom button.
            select(R.id.menu_digitalZoom, checked);
        }

        /** The speed button shows a speed other than the normal one. */
        @Override
        public void operateForwardSpeed(SpeedCtrl ctrl) {
            // The badge shows only for ctrl type 1 at a speed other than 1. For example, type 1 at
            // 2 shows its description, while type 1 at 1, or any other type, clears it with null.
            badge(R.id.playback_iv_menu_forward_speed, ctrl.getCtrlType() == 1 && ctrl.getSpeedTimes() != 1 ? ctrl.getSpeedTimesDes() : null);
        }

        @Override
        public void operateRewindSpeed(SpeedCtrl ctrl) {
            // Unlike forward, the badge shows for every ctrl of type -1, speed 1 included. Any
            // other type clears it.
            badge(R.id.playback_iv_menu_rewind_speed, ctrl.getCtrlType() == -1 ? ctrl.getSpeedTimesDes() : null);
        }

        /**
         * The button with this id must be a BadgeImageView, or the cast throws.
         */
        private void badge(int id, String text) {
            ((com.taltalia.eye.play.publico.widget.BadgeImageView) root.findViewById(id)).setBadgeText(text);
        }

        @Override
        public void enableForwardSpeed(boolean enable) {
            enable(R.id.playback_iv_menu_forward_speed, enable);
        }

        @Override
        public void enableRewindSpeed(boolean enable) {
            enable(R.id.playback_iv_menu_rewind_speed, enable);
        }
    }
}
