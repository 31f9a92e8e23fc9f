/*
 * Wraps the network-unavailable layout, whose top view is a single TextView, so callers reach it
 * through a typed getRoot; both inflate paths end in bind, which only casts the view it is given.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.config.R;

public final class DcLayoutNetworkUnavailableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DcLayoutNetworkUnavailableBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DcLayoutNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcLayoutNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own TextView rather than parent;
    // parent still supplies layout params, and the manual addView below attaches the view when
    // asked.
    View root = inflater.inflate(R.layout.dc_layout_network_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcLayoutNetworkUnavailableBinding bind(@NonNull View rootView) {
    return new DcLayoutNetworkUnavailableBinding((TextView) rootView);
  }
}
