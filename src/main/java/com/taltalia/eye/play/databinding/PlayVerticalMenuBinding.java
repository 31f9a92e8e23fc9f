/*
 * Binds the vertical menu: a VerticalMenuLayout root with five ImageView actions (screen rotate,
 * capture, record, sound, stream) and a RadioGroup with buttons for 1, 4, 9 and 16 windows.
 * PlayFragmentPreviewQvBinding reaches it through bind on its included menu_vertical view. bind
 * checks ten children in a fixed order and throws a NullPointerException naming the first missing
 * one, so a returned binding holds all of them non-null.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.R;

public final class PlayVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final VerticalMenuLayout rootView;

  @NonNull
  public final ImageView ivScreenRotate;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  /**
   * Ordered 1, 16, 4, 9 to follow ID order, where rb_window_16 sorts before rb_window_4; the
   * constructor and bind keep the same order.
   */
  @NonNull
  public final RadioButton rbWindow1;

  @NonNull
  public final RadioButton rbWindow16;

  @NonNull
  public final RadioButton rbWindow4;

  @NonNull
  public final RadioButton rbWindow9;

  @NonNull
  public final RadioGroup rgWindowNum;

  /**
   * Five ImageView then four RadioButton parameters in positional order; the call in bind must
   * match it, since a swap between two of the same type still compiles.
   */
  private PlayVerticalMenuBinding(@NonNull VerticalMenuLayout rootView,
      @NonNull ImageView ivScreenRotate,
      @NonNull ImageView menuCapture,
      @NonNull ImageView menuRecord,
      @NonNull ImageView menuSound,
      @NonNull ImageView menuStream,
      @NonNull RadioButton rbWindow1,
      @NonNull RadioButton rbWindow16,
      @NonNull RadioButton rbWindow4,
      @NonNull RadioButton rbWindow9,
      @NonNull RadioGroup rgWindowNum) {
    this.rootView = rootView;
    this.ivScreenRotate = ivScreenRotate;
    this.menuCapture = menuCapture;
    this.menuRecord = menuRecord;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.rbWindow1 = rbWindow1;
    this.rbWindow16 = rbWindow16;
    this.rbWindow4 = rbWindow4;
    this.rbWindow9 = rbWindow9;
    this.rgWindowNum = rgWindowNum;
  }

  @Override
  @NonNull
  public VerticalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when asked; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.play_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayVerticalMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_screen_rotate;
      ImageView ivScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotate == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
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

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      // The same rb_window_* and rg_window_num IDs also appear in PlaySecondMenuBinding; the
      // lookup searches only under this root, so it finds this menu's button even when both menus
      // are on screen.
      id = R.id.rb_window_1;
      RadioButton rbWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (rbWindow1 == null) {
        break missingId;
      }

      id = R.id.rb_window_16;
      RadioButton rbWindow16 = ViewBindings.findChildViewById(rootView, id);
      if (rbWindow16 == null) {
        break missingId;
      }

      id = R.id.rb_window_4;
      RadioButton rbWindow4 = ViewBindings.findChildViewById(rootView, id);
      if (rbWindow4 == null) {
        break missingId;
      }

      id = R.id.rb_window_9;
      RadioButton rbWindow9 = ViewBindings.findChildViewById(rootView, id);
      if (rbWindow9 == null) {
        break missingId;
      }

      id = R.id.rg_window_num;
      RadioGroup rgWindowNum = ViewBindings.findChildViewById(rootView, id);
      if (rgWindowNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a VerticalMenuLayout.
      return new PlayVerticalMenuBinding((VerticalMenuLayout) rootView, ivScreenRotate, menuCapture, menuRecord, menuSound, menuStream, rbWindow1, rbWindow16, rbWindow4, rbWindow9, rgWindowNum);
    }
    // id still holds the ID of the failed lookup; for example, a missing menu_stream stops the
    // checks there and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
