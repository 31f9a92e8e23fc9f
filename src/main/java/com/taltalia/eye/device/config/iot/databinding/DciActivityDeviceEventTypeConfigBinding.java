/*
 * Binds the event type config screen, whose whole layout is one RecyclerView, so rvEventList and
 * getRoot return that same view. bind does no id lookup, so it cannot fail on a missing child,
 * only on a root that is not a RecyclerView.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceEventTypeConfigBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvEventList;

  private DciActivityDeviceEventTypeConfigBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvEventList) {
    this.rootView = rootView;
    this.rvEventList = rvEventList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's RecyclerView instead of parent; attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dci_activity_device_event_type_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding bind(@NonNull View rootView) {
    // Both arguments are the one root view, cast once for each field.
    return new DciActivityDeviceEventTypeConfigBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
