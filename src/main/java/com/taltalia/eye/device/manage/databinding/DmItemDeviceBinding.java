/*
 * Holds the views of one device row: a category image, two text views and a button, under a
 * LinearLayout root. Each inflate ends in bind. bind finds the four required IDs and builds an
 * instance only when all are found, otherwise it throws naming the first missing one.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * One row of the device list: the category icon, the name, the online state and the "more" button.
 */
public final class DmItemDeviceBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same ID constant that DmActivityFriendAcceptShareBinding looks up; the view it resolves to
   * depends on the root passed to bind.
   */
  @NonNull
  public final ImageView ivDeviceCategory;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final Button btMore;

  private DmItemDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceCategory,
      @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceState,
      @NonNull Button btMore) {
    this.rootView = rootView;
    this.ivDeviceCategory = ivDeviceCategory;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.btMore = btMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A list adapter usually passes the list as parent with attachToParent false. The row then gets
   * layout params from that parent without being added to it, since adding is left to the list.
   */
  @NonNull
  public static DmItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row root. Adding the row, when asked for,
    // is done by addView.
    View root = inflater.inflate(R.layout.dm_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is category, name, state, then more, so when several views are missing the
    // message names the earliest one in this sequence.
    missingId: {
      id = R.id.iv_device_category;
      ImageView ivDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCategory == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.bt_more;
      // Checked last. A row layout missing only this button still fails the whole bind instead of
      // returning a row without it.
      Button btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout.
      return new DmItemDeviceBinding((LinearLayout) rootView, ivDeviceCategory, tvDeviceName, tvDeviceState, btMore);
    }
    // Builds the full resource name of the missing view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
