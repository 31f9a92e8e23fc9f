/*
 * Holds typed references to the eight option rows of the device configuration menu layout. inflate
 * builds the tree and hands it to bind, which searches below the root for each of the eight ids in
 * alphabetical order. bind returns a binding only after all eight are found. The first id that is
 * not found stops the search and throws NullPointerException naming that resource, so removing or
 * renaming any of these rows in the layout fails on the first bind rather than at a later field
 * access.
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

public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAdvanceSettings;

  @NonNull
  public final MyOptionView ovAlarmSettings;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovSoundLightSettings;

  @NonNull
  public final MyOptionView ovStorageManage;

  @NonNull
  public final MyOptionView ovVideoEncode;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * Only bind calls this, after all eight lookups succeeded, so none of the NonNull fields can be
   * null.
   */
  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSettings,
      @NonNull MyOptionView ovAlarmSettings,
      @NonNull MyOptionView ovControl,
      @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovSoundLightSettings,
      @NonNull MyOptionView ovStorageManage,
      @NonNull MyOptionView ovVideoEncode,
      @NonNull MyOptionView ovVideoProgram) {
    this.rootView = rootView;
    this.ovAdvanceSettings = ovAdvanceSettings;
    this.ovAlarmSettings = ovAlarmSettings;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovSoundLightSettings = ovSoundLightSettings;
    this.ovStorageManage = ovStorageManage;
    this.ovVideoEncode = ovVideoEncode;
    this.ovVideoProgram = ovVideoProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is this layout's root; a given
    // parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, skipping the
    // constructor call.
    missingId: {
      id = R.id.ov_advance_settings;
      MyOptionView ovAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.ov_alarm_settings;
      MyOptionView ovAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSettings == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      // If ov_control and ov_detail were both missing, the error would name ov_control, since the
      // lookup stops there before ov_detail is tried.
      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_sound_light_settings;
      MyOptionView ovSoundLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_storage_manage;
      MyOptionView ovStorageManage = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageManage == null) {
        break missingId;
      }

      id = R.id.ov_video_encode;
      MyOptionView ovVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncode == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, ovAdvanceSettings, ovAlarmSettings, ovControl, ovDetail, ovSoundLightSettings, ovStorageManage, ovVideoEncode, ovVideoProgram);
    }
    // getResourceName gives the full package:id/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
