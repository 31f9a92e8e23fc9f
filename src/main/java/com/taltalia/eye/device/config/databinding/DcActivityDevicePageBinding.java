/*
 * Holds a typed reference to the device page layout's single text view. inflate creates the tree
 * and calls bind, which looks up tv_device below the root and builds the binding only if it is
 * found. Otherwise bind throws NullPointerException with that id's resource name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DcActivityDevicePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDevice;

  private DcActivityDevicePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDevicePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for placing getRoot() in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDevicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDevicePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_device;
      // The search runs only below rootView, so a root that itself carried tv_device would not
      // match.
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind must be given this layout's root.
      return new DcActivityDevicePageBinding((LinearLayout) rootView, tvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
