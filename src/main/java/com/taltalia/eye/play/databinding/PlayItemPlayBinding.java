/*
 * Binds the play-window cell layout, whose root is a PlayCellLayout, and exposes a MarqueeTextView
 * and two RelativeLayouts by id. bind looks up device_name, rl and rl_state_bar in that order and
 * uses the root itself for ll. It throws a NullPointerException naming the first id it does not
 * find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class PlayItemPlayBinding implements ViewBinding {
  @NonNull
  private final PlayCellLayout rootView;

  @NonNull
  public final MarqueeTextView deviceName;

  /**
   * bind sets this field from the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final PlayCellLayout ll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlStateBar;

  private PlayItemPlayBinding(@NonNull PlayCellLayout rootView,
      @NonNull MarqueeTextView deviceName, @NonNull PlayCellLayout ll, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlStateBar) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ll = ll;
    this.rl = rl;
    this.rlStateBar = rlStateBar;
  }

  @Override
  @NonNull
  public PlayCellLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view, and addView runs only on request, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id. Example:
    // device_name and rl are found but rl_state_bar is null, so the message names rl_state_bar.
    missingId: {
      id = R.id.device_name;
      MarqueeTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root is cast here, after device_name was already found; a root that is not a
      // PlayCellLayout throws ClassCastException instead of the missing-id exception.
      PlayCellLayout ll = (PlayCellLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_state_bar;
      RelativeLayout rlStateBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStateBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is passed both as rootView and as
      // ll.
      return new PlayItemPlayBinding((PlayCellLayout) rootView, deviceName, ll, rl, rlStateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
