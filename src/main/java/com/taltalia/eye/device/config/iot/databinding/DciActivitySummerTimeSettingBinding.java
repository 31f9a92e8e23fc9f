/*
 * Binds the summer time setting screen: a LinearLayout root with a save button, a DST type text,
 * and start and end time texts. inflate creates the view from the layout and delegates to bind,
 * which resolves each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException carrying its resource name.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciActivitySummerTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextView tvDstType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private DciActivitySummerTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave,
      @NonNull TextView tvDstType,
      @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.tvDstType = tvDstType;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root, not parent, so bind can cast it; parent only lends
    // layout params, and a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.dci_activity_summer_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the message: if tv_dst_type and tv_start_time are both missing,
    // only tv_dst_type is reported, since the break skips the rest.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.tv_dst_type;
      TextView tvDstType = ViewBindings.findChildViewById(rootView, id);
      if (tvDstType == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new DciActivitySummerTimeSettingBinding((LinearLayout) rootView, btSave, tvDstType, tvEndTime, tvStartTime);
    }
    // id was last set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
