/*
 * Binds the views of the play_playback_bottom_menu layout, whose root is a RelativeLayout, to
 * typed final fields. Instances are made only by bind, called directly or through either inflate
 * overload. bind looks up each required ID among the root's descendants. It then either passes
 * them all to the private constructor or throws, naming the first one it could not find. getRoot
 * hands back that root so callers can add the whole menu to their view tree.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.publico.widget.MenuScrollPanel;

/**
 * Every field is final and assigned once, so an instance stays tied to the single tree passed to
 * bind.
 */
public final class PlayPlaybackBottomMenuBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot; bind casts the passed view to RelativeLayout, so
     * any other root type fails with ClassCastException before any lookup runs.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MenuScrollPanel hscrollLayout;

    @NonNull
    public final ImageView ivScreenRotate;

    @NonNull
    public final ImageView leftpull;

    @NonNull
    public final ImageView menuCapture;

    @NonNull
    public final ImageView menuClose;

    @NonNull
    public final ImageView menuDigitalZoom;

    /**
     * Found by searching beneath the root, so it is a separate view from rootView even though both
     * are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout menuLayout;

    @NonNull
    public final ImageView menuPause;

    @NonNull
    public final ImageView menuRecord;

    @NonNull
    public final ImageView menuSound;

    /**
     * Typed as BadgeImageView, as is the rewind-speed field, unlike the plain ImageView fields, so
     * callers can use that class's own methods on these two views.
     */
    @NonNull
    public final BadgeImageView playbackIvMenuForwardSpeed;

    @NonNull
    public final ImageView playbackIvMenuJumpPreview;

    @NonNull
    public final ImageView playbackIvMenuNextPhoto;

    @NonNull
    public final ImageView playbackIvMenuPrePhoto;

    @NonNull
    public final BadgeImageView playbackIvMenuRewindSpeed;

    @NonNull
    public final ImageView rightpull;

    /**
     * Private so that instances come only from bind, which has already rejected any null lookup;
     * the arguments are stored without further checks.
     */
    private PlayPlaybackBottomMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull MenuScrollPanel hscrollLayout, @NonNull ImageView ivScreenRotate,
            @NonNull ImageView leftpull, @NonNull ImageView menuCapture,
            @NonNull ImageView menuClose, @NonNull ImageView menuDigitalZoom,
            @NonNull RelativeLayout menuLayout, @NonNull ImageView menuPause,
            @NonNull ImageView menuRecord, @NonNull ImageView menuSound,
            @NonNull BadgeImageView playbackIvMenuForwardSpeed,
            @NonNull ImageView playbackIvMenuJumpPreview,
            @NonNull ImageView playbackIvMenuNextPhoto, @NonNull ImageView playbackIvMenuPrePhoto,
            @NonNull BadgeImageView playbackIvMenuRewindSpeed, @NonNull ImageView rightpull) {
        this.rootView = rootView;
        this.hscrollLayout = hscrollLayout;
        this.ivScreenRotate = ivScreenRotate;
        this.leftpull = leftpull;
        this.menuCapture = menuCapture;
        this.menuClose = menuClose;
        this.menuDigitalZoom = menuDigitalZoom;
        this.menuLayout = menuLayout;
        this.menuPause = menuPause;
        this.menuRecord = menuRecord;
        this.menuSound = menuSound;
        this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
        this.playbackIvMenuJumpPreview = playbackIvMenuJumpPreview;
        this.playbackIvMenuNextPhoto = playbackIvMenuNextPhoto;
        this.playbackIvMenuPrePhoto = playbackIvMenuPrePhoto;
        this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
        this.rightpull = rightpull;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and stays detached until
     * the caller adds it somewhere.
     */
    @NonNull
    public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that inflate returns the new root rather than
     * parent; parent is passed only to supply layout params, and addView then attaches the root
     * when asked.
     */
    @NonNull
    public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.play_playback_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id and breaks out on null, so id names the failing view
     * when control leaves the block. Example: if menu_close is missing, four lookups succeed, id
     * is R.id.menu_close, and the exception reports that resource name.
     */
    @NonNull
    public static PlayPlaybackBottomMenuBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the single exit for failed lookups; success returns from inside
        // it, so the lines after it run only on a miss.
        missingId: {
            id = R.id.hscroll_layout;
            MenuScrollPanel hscrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (hscrollLayout == null) {
                break missingId;
            }

            id = R.id.iv_screen_rotate;
            ImageView ivScreenRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenRotate == null) {
                break missingId;
            }

            id = R.id.leftpull;
            ImageView leftpull = ViewBindings.findChildViewById(rootView, id);
            if (leftpull == null) {
                break missingId;
            }

            id = R.id.menu_capture;
            ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
            if (menuCapture == null) {
                break missingId;
            }

            id = R.id.menu_close;
            ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
            if (menuClose == null) {
                break missingId;
            }

            id = R.id.menu_digitalZoom;
            ImageView menuDigitalZoom = ViewBindings.findChildViewById(rootView, id);
            if (menuDigitalZoom == null) {
                break missingId;
            }

            id = R.id.menu_layout;
            RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.menu_pause;
            ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
            if (menuPause == null) {
                break missingId;
            }

            id = R.id.menu_record;
            ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
            if (menuRecord == null) {
                break missingId;
            }

            id = R.id.menu_sound;
            ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
            if (menuSound == null) {
                break missingId;
            }

            id = R.id.playback_iv_menu_forward_speed;
            BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
            if (playbackIvMenuForwardSpeed == null) {
                break missingId;
            }

            id = R.id.playback_iv_menu_jump_preview;
            ImageView playbackIvMenuJumpPreview = ViewBindings.findChildViewById(rootView, id);
            if (playbackIvMenuJumpPreview == null) {
                break missingId;
            }

            id = R.id.playback_iv_menu_next_photo;
            ImageView playbackIvMenuNextPhoto = ViewBindings.findChildViewById(rootView, id);
            if (playbackIvMenuNextPhoto == null) {
                break missingId;
            }

            id = R.id.playback_iv_menu_pre_photo;
            ImageView playbackIvMenuPrePhoto = ViewBindings.findChildViewById(rootView, id);
            if (playbackIvMenuPrePhoto == null) {
                break missingId;
            }

            id = R.id.playback_iv_menu_rewind_speed;
            BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
            if (playbackIvMenuRewindSpeed == null) {
                break missingId;
            }

            id = R.id.rightpull;
            ImageView rightpull = ViewBindings.findChildViewById(rootView, id);
            if (rightpull == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null; the cast of rootView
            // happens here, after the lookups.
            return new PlayPlaybackBottomMenuBinding((RelativeLayout) rootView, hscrollLayout,
                    ivScreenRotate, leftpull, menuCapture, menuClose, menuDigitalZoom, menuLayout,
                    menuPause, menuRecord, menuSound, playbackIvMenuForwardSpeed,
                    playbackIvMenuJumpPreview, playbackIvMenuNextPhoto, playbackIvMenuPrePhoto,
                    playbackIvMenuRewindSpeed, rightpull);
        }
        // Converts the failing numeric ID to its resource name for the message; an ID with no name
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the view's name when the layout and this class disagree, instead
        // of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
