/*
 * Binds the volume setting screen: a LinearLayout root holding a SeekBar and a TextView for the
 * level. inflate builds the layout and passes the root to bind, which fetches both children by id,
 * seek bar first, and throws NullPointerException naming the first missing one.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceVolumSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvVolumeLevel;

  private DciActivityDeviceVolumSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar sbVolume,
      @NonNull TextView tvVolumeLevel) {
    this.rootView = rootView;
    this.sbVolume = sbVolume;
    this.tvVolumeLevel = tvVolumeLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVolumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVolumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root rather than parent, which the cast in
    // bind relies on; the manual addView attaches the view when asked.
    View root = inflater.inflate(R.layout.dci_activity_device_volum_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVolumSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw, and id records which lookup
    // failed.
    missingId: {
      id = R.id.sb_volume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_level;
      TextView tvVolumeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLevel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DciActivityDeviceVolumSettingBinding((LinearLayout) rootView, sbVolume, tvVolumeLevel);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
