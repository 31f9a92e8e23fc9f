/*
 * Holds the views of the share setup layout: a confirm button, an account input and a container
 * named for channels, all under a LinearLayout root. Each inflate ends in bind. bind finds
 * bt_confirm, et_account and ll_channels in that order and builds an instance only if all three
 * exist, otherwise it throws naming the first one missing.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmActivityDeviceShareConfigBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etAccount;

  /**
   * A plain LinearLayout rather than a list view, so it holds only the children the layout or a
   * caller puts into it.
   */
  @NonNull
  public final LinearLayout llChannels;

  private DmActivityDeviceShareConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirm,
      @NonNull EditText etAccount,
      @NonNull LinearLayout llChannels) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etAccount = etAccount;
    this.llChannels = llChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dm_activity_device_share_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing ID in it for the exception message.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The assignment casts the found view to EditText, so a view of another type under
      // et_account throws ClassCastException instead of being treated as missing.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ll_channels;
      LinearLayout llChannels = ViewBindings.findChildViewById(rootView, id);
      if (llChannels == null) {
        break missingId;
      }

      return new DmActivityDeviceShareConfigBinding((LinearLayout) rootView, btConfirm, etAccount, llChannels);
    }
    // Builds the full resource name of the first missing view so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
