/*
 * Binds the bottom playback menu layout, whose root is a RelativeLayout. The layout holds a
 * MenuScrollPanel, many menu ImageViews and an included second-menu layout that gets its own
 * PlaySecondMenuBinding. inflate creates the view and hands it to bind, which checks the required
 * ids one by one in a fixed order and builds the holder only when all of them are present. The
 * root also serves as bottomMenuPanel, and the nested binding is created partway through the
 * lookups, so callers reach the second menu's views through parentFunctionLayout. A missing id
 * ends bind with a NullPointerException that names it.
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
import com.taltalia.eye.publico.widget.MenuScrollPanel;

/**
 * All fields are final and set once by the private constructor; instances come only from bind.
 */
public final class PlayBottomMenuBinding implements ViewBinding {
  /**
   * The same object as bottomMenuPanel, because bind sets both from the view passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomMenuPanel;

  /**
   * Typed as MenuScrollPanel, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final MenuScrollPanel hscrollLayout;

  @NonNull
  public final ImageView ivScreenRotate;

  @NonNull
  public final ImageView leftpull;

  @NonNull
  public final ImageView menuAlarmOutput;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final ImageView menuMic;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRealtimeOrFluent;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSmartLight;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  /**
   * This is a nested binding, not a view: the second menu's widgets are reached as
   * parentFunctionLayout.<field>, and its root is the view found under parent_function_layout.
   */
  @NonNull
  public final PlaySecondMenuBinding parentFunctionLayout;

  @NonNull
  public final ImageView previewBtnMenuJumpPlayback;

  @NonNull
  public final ImageView previewIvMenuCollect;

  @NonNull
  public final ImageView previewIvMenuFaceRecognition;

  @NonNull
  public final ImageView rightpull;

  private PlayBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuPanel, @NonNull MenuScrollPanel hscrollLayout,
      @NonNull ImageView ivScreenRotate, @NonNull ImageView leftpull,
      @NonNull ImageView menuAlarmOutput, @NonNull ImageView menuCapture,
      @NonNull ImageView menuCorridorMode, @NonNull RelativeLayout menuLayout,
      @NonNull ImageView menuMic, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRealtimeOrFluent, @NonNull ImageView menuRecord,
      @NonNull ImageView menuSmartLight, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream, @NonNull PlaySecondMenuBinding parentFunctionLayout,
      @NonNull ImageView previewBtnMenuJumpPlayback, @NonNull ImageView previewIvMenuCollect,
      @NonNull ImageView previewIvMenuFaceRecognition, @NonNull ImageView rightpull) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.hscrollLayout = hscrollLayout;
    this.ivScreenRotate = ivScreenRotate;
    this.leftpull = leftpull;
    this.menuAlarmOutput = menuAlarmOutput;
    this.menuCapture = menuCapture;
    this.menuCorridorMode = menuCorridorMode;
    this.menuLayout = menuLayout;
    this.menuMic = menuMic;
    this.menuPtz = menuPtz;
    this.menuRealtimeOrFluent = menuRealtimeOrFluent;
    this.menuRecord = menuRecord;
    this.menuSmartLight = menuSmartLight;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.parentFunctionLayout = parentFunctionLayout;
    this.previewBtnMenuJumpPlayback = previewBtnMenuJumpPlayback;
    this.previewIvMenuCollect = previewIvMenuCollect;
    this.previewIvMenuFaceRecognition = previewIvMenuFaceRecognition;
    this.rightpull = rightpull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is left detached for the caller
   * to add.
   */
  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, and it runs only on request; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the RelativeLayout root of this layout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static PlayBottomMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Checks run in this order, and the first null stops them with id still holding that view's
    // id. Example: hscroll_layout, iv_screen_rotate, leftpull and menu_alarmOutput are found, then
    // menu_capture is null; the block breaks with id equal to R.id.menu_capture, and neither the
    // later lookups nor the nested binding run.
    missingId: {
      // The panel is the root itself, which a child search would not find, so it is cast with no
      // id check.
      RelativeLayout bottomMenuPanel = (RelativeLayout) rootView;

      id = R.id.hscroll_layout;
      // The result is assigned as a MenuScrollPanel; a view with this id of another type throws
      // ClassCastException here instead of breaking to the missing-id path.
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

      id = R.id.menu_alarmOutput;
      ImageView menuAlarmOutput = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmOutput == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_corridorMode;
      ImageView menuCorridorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuCorridorMode == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      ImageView menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_realtime_or_fluent;
      ImageView menuRealtimeOrFluent = ViewBindings.findChildViewById(rootView, id);
      if (menuRealtimeOrFluent == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_smartLight;
      ImageView menuSmartLight = ViewBindings.findChildViewById(rootView, id);
      if (menuSmartLight == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.parent_function_layout;
      // Fetched as a plain View because the target is the included layout's root, which is wrapped
      // by its own binding next.
      View parentFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentFunctionLayout == null) {
        break missingId;
      }
      // The nested binding is created here, before the last four lookups; anything
      // PlaySecondMenuBinding.bind throws propagates out of this method unchanged.
      PlaySecondMenuBinding binding_parentFunctionLayout = PlaySecondMenuBinding.bind(parentFunctionLayout);

      id = R.id.preview_btn_menu_jump_playback;
      ImageView previewBtnMenuJumpPlayback = ViewBindings.findChildViewById(rootView, id);
      if (previewBtnMenuJumpPlayback == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_collect;
      ImageView previewIvMenuCollect = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuCollect == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_face_recognition;
      ImageView previewIvMenuFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuFaceRecognition == null) {
        break missingId;
      }

      id = R.id.rightpull;
      ImageView rightpull = ViewBindings.findChildViewById(rootView, id);
      if (rightpull == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is passed both as rootView and as
      // bottomMenuPanel.
      return new PlayBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel, hscrollLayout,
          ivScreenRotate, leftpull, menuAlarmOutput, menuCapture, menuCorridorMode, menuLayout,
          menuMic, menuPtz, menuRealtimeOrFluent, menuRecord, menuSmartLight, menuSound,
          menuStream, binding_parentFunctionLayout, previewBtnMenuJumpPlayback,
          previewIvMenuCollect, previewIvMenuFaceRecognition, rightpull);
    }
    // The id is turned into its resource name, such as <package>:id/menu_capture, so the exception
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
