/*
 * Binds the playback-type selector: a RadioGroup root with four RadioButtons, for all, normal,
 * motion and alarm types. inflate delegates to bind, which checks the four buttons in a fixed
 * order and throws a NullPointerException naming the first one absent, so a returned binding never
 * holds a null button.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackTypeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbTypeAlarm;

  @NonNull
  public final RadioButton rbTypeAll;

  @NonNull
  public final RadioButton rbTypeMotion;

  @NonNull
  public final RadioButton rbTypeNormal;

  /**
   * Four RadioButton parameters in a row; bind must pass them in this same order, as a swap
   * compiles but binds the wrong buttons.
   */
  private PlayPlaybackTypeBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton rbTypeAlarm,
      @NonNull RadioButton rbTypeAll,
      @NonNull RadioButton rbTypeMotion,
      @NonNull RadioButton rbTypeNormal) {
    this.rootView = rootView;
    this.rbTypeAlarm = rbTypeAlarm;
    this.rbTypeAll = rbTypeAll;
    this.rbTypeMotion = rbTypeMotion;
    this.rbTypeNormal = rbTypeNormal;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when asked; parent must be non-null in that
    // case, or addView throws.
    View root = inflater.inflate(R.layout.play_playback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID the error names when several are missing: with every
      // button missing, rb_type_alarm is reported.
      id = R.id.rb_type_alarm;
      RadioButton rbTypeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeAlarm == null) {
        break missingId;
      }

      id = R.id.rb_type_all;
      RadioButton rbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_type_motion;
      RadioButton rbTypeMotion = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeMotion == null) {
        break missingId;
      }

      id = R.id.rb_type_normal;
      RadioButton rbTypeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeNormal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RadioGroup.
      return new PlayPlaybackTypeBinding((RadioGroup) rootView, rbTypeAlarm, rbTypeAll, rbTypeMotion, rbTypeNormal);
    }
    // id still holds the ID of the failed lookup, so the message names that button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
