/*
 * Binds the second-level menu: a RelativeLayout root with add and reduce buttons for aperture,
 * focal length and focus, the llPtzLens and llWindowNum containers, a window-count RadioGroup with
 * buttons for 1, 4, 9 and 16 windows, and a close button. inflate always goes through bind, which
 * looks up all fourteen child views by ID in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. A returned binding therefore holds every view non-null, and
 * the layout file and this lookup list must change together.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addAperture;

  @NonNull
  public final ImageView addFocalLength;

  @NonNull
  public final ImageView addFocus;

  @NonNull
  public final LinearLayout llPtzLens;

  @NonNull
  public final LinearLayout llWindowNum;

  @NonNull
  public final ImageView menuClose;

  /**
   * The window buttons run 1, 16, 4, 9 because they follow ID order, where rb_window_16 sorts
   * before rb_window_4; the constructor and bind keep the same order.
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
  public final ImageView reduceAperture;

  @NonNull
  public final ImageView reduceFocalLength;

  @NonNull
  public final ImageView reduceFocus;

  @NonNull
  public final RadioGroup rgWindowNum;

  /**
   * Seven ImageView and four RadioButton parameters in positional order; bind must pass its
   * arguments in exactly this order, since a swap between two of the same type compiles but wires
   * the wrong view.
   */
  private PlaySecondMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addAperture,
      @NonNull ImageView addFocalLength,
      @NonNull ImageView addFocus,
      @NonNull LinearLayout llPtzLens,
      @NonNull LinearLayout llWindowNum,
      @NonNull ImageView menuClose,
      @NonNull RadioButton rbWindow1,
      @NonNull RadioButton rbWindow16,
      @NonNull RadioButton rbWindow4,
      @NonNull RadioButton rbWindow9,
      @NonNull ImageView reduceAperture,
      @NonNull ImageView reduceFocalLength,
      @NonNull ImageView reduceFocus,
      @NonNull RadioGroup rgWindowNum) {
    this.rootView = rootView;
    this.addAperture = addAperture;
    this.addFocalLength = addFocalLength;
    this.addFocus = addFocus;
    this.llPtzLens = llPtzLens;
    this.llWindowNum = llWindowNum;
    this.menuClose = menuClose;
    this.rbWindow1 = rbWindow1;
    this.rbWindow16 = rbWindow16;
    this.rbWindow4 = rbWindow4;
    this.rbWindow9 = rbWindow9;
    this.reduceAperture = reduceAperture;
    this.reduceFocalLength = reduceFocalLength;
    this.reduceFocus = reduceFocus;
    this.rgWindowNum = rgWindowNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when asked; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.play_second_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block through break with id set to that view's ID, so the code
    // after the block knows which view was absent.
    missingId: {
      id = R.id.add_aperture;
      ImageView addAperture = ViewBindings.findChildViewById(rootView, id);
      if (addAperture == null) {
        break missingId;
      }

      id = R.id.add_focal_length;
      ImageView addFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (addFocalLength == null) {
        break missingId;
      }

      id = R.id.add_focus;
      ImageView addFocus = ViewBindings.findChildViewById(rootView, id);
      if (addFocus == null) {
        break missingId;
      }

      id = R.id.ll_ptz_lens;
      LinearLayout llPtzLens = ViewBindings.findChildViewById(rootView, id);
      if (llPtzLens == null) {
        break missingId;
      }

      id = R.id.ll_window_num;
      LinearLayout llWindowNum = ViewBindings.findChildViewById(rootView, id);
      if (llWindowNum == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.rb_window_1;
      RadioButton rbWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (rbWindow1 == null) {
        break missingId;
      }

      // rb_window_16 is checked before rb_window_4, so if both are missing the message names
      // rb_window_16.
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

      id = R.id.reduce_aperture;
      ImageView reduceAperture = ViewBindings.findChildViewById(rootView, id);
      if (reduceAperture == null) {
        break missingId;
      }

      id = R.id.reduce_focal_length;
      ImageView reduceFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocalLength == null) {
        break missingId;
      }

      id = R.id.reduce_focus;
      ImageView reduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocus == null) {
        break missingId;
      }

      id = R.id.rg_window_num;
      RadioGroup rgWindowNum = ViewBindings.findChildViewById(rootView, id);
      if (rgWindowNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new PlaySecondMenuBinding((RelativeLayout) rootView, addAperture, addFocalLength, addFocus, llPtzLens, llWindowNum, menuClose, rbWindow1, rbWindow16, rbWindow4, rbWindow9, reduceAperture, reduceFocalLength, reduceFocus, rgWindowNum);
    }
    // For example, a layout without reduce_focus passes the first twelve lookups and fails here
    // with reduce_focus's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
