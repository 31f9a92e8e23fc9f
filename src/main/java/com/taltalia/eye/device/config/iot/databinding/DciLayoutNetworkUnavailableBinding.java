/*
 * Binds the included network-unavailable block: a LinearLayout root holding a retry button. bind
 * requires only bt_retry1 and throws NullPointerException naming it if absent. The push config
 * screen's bind calls it on its included view.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciLayoutNetworkUnavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, because bind passes the same LinearLayout twice.
   */
  @NonNull
  public final LinearLayout clNetworkUnavailable;

  @NonNull
  public final Button btRetry1;

  private DciLayoutNetworkUnavailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clNetworkUnavailable,
      @NonNull Button btRetry1) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.btRetry1 = btRetry1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciLayoutNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciLayoutNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than parent, as the cast in bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dci_layout_network_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciLayoutNetworkUnavailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      // Both LinearLayout casts are of the root, so a root of any other type throws
      // ClassCastException.
      return new DciLayoutNetworkUnavailableBinding((LinearLayout) rootView, (LinearLayout) rootView, btRetry1);
    }
    // id can only hold bt_retry1 here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
