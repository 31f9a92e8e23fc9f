/*
 * Binds the device push config screen: a LinearLayout root with a picture checkbox, a push switch,
 * the included network-unavailable block, a content container, a dropdown text and three text
 * rows. bind looks up every child by id in a fixed order, wraps the included block in its own
 * binding, and throws NullPointerException naming the first absent view; inflate only builds the
 * view and delegates to bind.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDevicePushConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPic;

  @NonNull
  public final Switch cbPushSwitch;

  /**
   * Not a view but the binding of the included network-unavailable layout, so its retry button is
   * reached through this field.
   */
  @NonNull
  public final DciLayoutNetworkUnavailableBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout clView;

  @NonNull
  public final TextView ovNumberDropdown;

  @NonNull
  public final TextView tvAlarmTimeConfig;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEventType;

  private DciActivityDevicePushConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPic,
      @NonNull Switch cbPushSwitch,
      @NonNull DciLayoutNetworkUnavailableBinding clNetworkUnavailable,
      @NonNull LinearLayout clView,
      @NonNull TextView ovNumberDropdown,
      @NonNull TextView tvAlarmTimeConfig,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvEventType) {
    this.rootView = rootView;
    this.cbPic = cbPic;
    this.cbPushSwitch = cbPushSwitch;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clView = clView;
    this.ovNumberDropdown = ovNumberDropdown;
    this.tvAlarmTimeConfig = tvAlarmTimeConfig;
    this.tvDeviceName = tvDeviceName;
    this.tvEventType = tvEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root for the cast in bind; parent is
    // only used for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_push_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id: with
    // cb_pic present and cb_push_switch absent, the exception names cb_push_switch and no later
    // lookups run.
    missingId: {
      id = R.id.cb_pic;
      CheckBox cbPic = ViewBindings.findChildViewById(rootView, id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.cb_push_switch;
      Switch cbPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbPushSwitch == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind runs before cl_view is checked, so a missing retry button inside the
      // included layout throws from the nested bind with its own message, even if later views here
      // are also missing.
      DciLayoutNetworkUnavailableBinding binding_clNetworkUnavailable = DciLayoutNetworkUnavailableBinding.bind(clNetworkUnavailable);

      id = R.id.cl_view;
      LinearLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.ov_number_dropdown;
      TextView ovNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ovNumberDropdown == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time_config;
      TextView tvAlarmTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeConfig == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DciActivityDevicePushConfigBinding((LinearLayout) rootView, cbPic, cbPushSwitch, binding_clNetworkUnavailable, clView, ovNumberDropdown, tvAlarmTimeConfig, tvDeviceName, tvEventType);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
