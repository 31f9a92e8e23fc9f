/*
 * Holds typed references to the five option rows of the alarm configuration layout. inflate builds
 * the view tree and passes it to bind, which resolves the ids one by one and creates the binding
 * only when all are present. The first absent id throws NullPointerException naming its resource.
 * The binding keeps no other state, so a fresh bind over the same root yields the same views.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAlarmInput;

  @NonNull
  public final MyOptionView ovAlarmSchedule;

  @NonNull
  public final MyOptionView ovMotionDetection;

  @NonNull
  public final MyOptionView ovVideoLost;

  @NonNull
  public final MyOptionView ovVideoShelter;

  /**
   * Fields are assigned once here and are final, so a binding never points at other views later.
   */
  private DcActivityDeviceAlarmConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAlarmInput,
      @NonNull MyOptionView ovAlarmSchedule,
      @NonNull MyOptionView ovMotionDetection,
      @NonNull MyOptionView ovVideoLost,
      @NonNull MyOptionView ovVideoShelter) {
    this.rootView = rootView;
    this.ovAlarmInput = ovAlarmInput;
    this.ovAlarmSchedule = ovAlarmSchedule;
    this.ovMotionDetection = ovMotionDetection;
    this.ovVideoLost = ovVideoLost;
    this.ovVideoShelter = ovVideoShelter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigVBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the view
    // that was not found.
    missingId: {
      id = R.id.ov_alarm_input;
      MyOptionView ovAlarmInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmInput == null) {
        break missingId;
      }

      id = R.id.ov_alarm_schedule;
      MyOptionView ovAlarmSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSchedule == null) {
        break missingId;
      }

      id = R.id.ov_motion_detection;
      MyOptionView ovMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovMotionDetection == null) {
        break missingId;
      }

      id = R.id.ov_video_lost;
      MyOptionView ovVideoLost = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoLost == null) {
        break missingId;
      }

      id = R.id.ov_video_shelter;
      MyOptionView ovVideoShelter = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoShelter == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point; the cast needs the root to be a
      // LinearLayout or it throws ClassCastException.
      return new DcActivityDeviceAlarmConfigVBinding((LinearLayout) rootView, ovAlarmInput, ovAlarmSchedule, ovMotionDetection, ovVideoLost, ovVideoShelter);
    }
    // For example, removing ov_video_lost from the layout makes this message end with
    // "id/ov_video_lost".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
