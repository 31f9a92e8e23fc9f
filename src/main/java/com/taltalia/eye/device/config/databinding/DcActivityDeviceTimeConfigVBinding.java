/*
 * Holds typed references to the device time page's save button and six option rows for device
 * time, time zone and DST settings. inflate builds the tree and delegates to bind, which checks
 * each id in alphabetical order. bind constructs the binding only when all seven views exist. The
 * first missing id throws NullPointerException naming its resource, so a layout that lacks any of
 * these views cannot produce a binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceTimeConfigVBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final MyOptionView ovDeviceTime;

  @NonNull
  public final MyOptionView ovDst;

  @NonNull
  public final MyOptionView ovDstEnd;

  @NonNull
  public final MyOptionView ovDstStart;

  @NonNull
  public final MyOptionView ovDstType;

  @NonNull
  public final MyOptionView ovTimeZone;

  /**
   * Private: instances come only from bind, so each field holds a view found in the same tree as
   * rootView.
   */
  private DcActivityDeviceTimeConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave,
      @NonNull MyOptionView ovDeviceTime,
      @NonNull MyOptionView ovDst,
      @NonNull MyOptionView ovDstEnd,
      @NonNull MyOptionView ovDstStart,
      @NonNull MyOptionView ovDstType,
      @NonNull MyOptionView ovTimeZone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ovDeviceTime = ovDeviceTime;
    this.ovDst = ovDst;
    this.ovDstEnd = ovDstEnd;
    this.ovDstStart = ovDstStart;
    this.ovDstType = ovDstType;
    this.ovTimeZone = ovTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceTimeConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceTimeConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root; attachToParent true
    // then needs a non-null parent, or addView below throws.
    View root = inflater.inflate(R.layout.dc_activity_device_time_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceTimeConfigVBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block reaches the error path with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ov_device_time;
      MyOptionView ovDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceTime == null) {
        break missingId;
      }

      id = R.id.ov_dst;
      MyOptionView ovDst = ViewBindings.findChildViewById(rootView, id);
      if (ovDst == null) {
        break missingId;
      }

      // The lookup runs alphabetically, so ov_dst_end is tried before ov_dst_start; with both
      // missing, the error names ov_dst_end.
      id = R.id.ov_dst_end;
      MyOptionView ovDstEnd = ViewBindings.findChildViewById(rootView, id);
      if (ovDstEnd == null) {
        break missingId;
      }

      id = R.id.ov_dst_start;
      MyOptionView ovDstStart = ViewBindings.findChildViewById(rootView, id);
      if (ovDstStart == null) {
        break missingId;
      }

      id = R.id.ov_dst_type;
      MyOptionView ovDstType = ViewBindings.findChildViewById(rootView, id);
      if (ovDstType == null) {
        break missingId;
      }

      id = R.id.ov_time_zone;
      MyOptionView ovTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeZone == null) {
        break missingId;
      }

      return new DcActivityDeviceTimeConfigVBinding((LinearLayout) rootView, btnSave, ovDeviceTime, ovDst, ovDstEnd, ovDstStart, ovDstType, ovTimeZone);
    }
    // getResourceName yields the package:id/entry form, for example ending in id/ov_time_zone when
    // that row is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
