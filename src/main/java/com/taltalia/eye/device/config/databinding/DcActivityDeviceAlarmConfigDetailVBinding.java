/*
 * Holds typed references to the alarm detail page's four option rows and its sensitivity seek bar.
 * inflate builds the tree and delegates to bind, which searches below the root for each id in
 * alphabetical order. bind constructs the binding only after all five views are found. A missing
 * id throws NullPointerException with that id's resource name, so a layout change that renames any
 * of these views surfaces on the first bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceAlarmConfigDetailVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAlarmEnable;

  @NonNull
  public final MyOptionView ovChannel;

  @NonNull
  public final MyOptionView ovInputType;

  @NonNull
  public final MyOptionView ovSensitivity;

  @NonNull
  public final SeekBar sbSensitivity;

  /**
   * Reached only from bind once every view has been found, which is what backs the NonNull field
   * annotations.
   */
  private DcActivityDeviceAlarmConfigDetailVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAlarmEnable,
      @NonNull MyOptionView ovChannel,
      @NonNull MyOptionView ovInputType,
      @NonNull MyOptionView ovSensitivity,
      @NonNull SeekBar sbSensitivity) {
    this.rootView = rootView;
    this.ovAlarmEnable = ovAlarmEnable;
    this.ovChannel = ovChannel;
    this.ovInputType = ovInputType;
    this.ovSensitivity = ovSensitivity;
    this.sbSensitivity = sbSensitivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_alarm_config_detail_v, parent, false);
    if (attachToParent) {
      // The view is added after inflation, carrying layout params the parent generated during
      // inflate; with attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAlarmConfigDetailVBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure: if ov_channel and sb_sensitivity were both absent, the
    // exception would name ov_channel, the earlier one.
    missingId: {
      id = R.id.ov_alarm_enable;
      MyOptionView ovAlarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmEnable == null) {
        break missingId;
      }

      id = R.id.ov_channel;
      MyOptionView ovChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovChannel == null) {
        break missingId;
      }

      id = R.id.ov_input_type;
      MyOptionView ovInputType = ViewBindings.findChildViewById(rootView, id);
      if (ovInputType == null) {
        break missingId;
      }

      id = R.id.ov_sensitivity;
      MyOptionView ovSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ovSensitivity == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must be given the root of this layout, a
      // LinearLayout.
      return new DcActivityDeviceAlarmConfigDetailVBinding((LinearLayout) rootView, ovAlarmEnable, ovChannel, ovInputType, ovSensitivity, sbSensitivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
