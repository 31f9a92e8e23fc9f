/*
 * Holds the two views of the device list layout: a SwipeRefreshLayout at the top and the
 * RecyclerView of devices inside it. inflate ends in bind, which finds the one required ID or
 * throws naming it.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * The device list page: the pull-to-refresh root around the list of devices.
 */
public final class DmActivityDeviceManageBinding implements ViewBinding {
  /**
   * bind casts the root view to SwipeRefreshLayout, so the layout's top element must be one. The
   * list it wraps is a separate child view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceList;

  private DmActivityDeviceManageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, because inflating with
    // attach set returns the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.dm_activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break can only mean rv_device_list is missing; id still holds it for
    // the message below.
    missingId: {
      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      return new DmActivityDeviceManageBinding((SwipeRefreshLayout) rootView, rvDeviceList);
    }
    // Reports the missing view by its full resource name instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
