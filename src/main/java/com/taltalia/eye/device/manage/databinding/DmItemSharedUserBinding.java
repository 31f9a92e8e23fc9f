/*
 * Holds the views of one shared-user row: an edit button and text views for account, memo name and
 * share state, under a LinearLayout root. Each inflate ends in bind. bind finds bt_edit,
 * tv_account, tv_memo_name and tv_share_state in that order and throws on the first one missing,
 * so an instance always has all four.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmItemSharedUserBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btEdit;

  /**
   * tv_account and tv_memo_name are the same ID constants used in
   * DmActivityFriendAcceptShareBinding. Each lookup searches only under this row's root, so rows
   * and that page never pick up each other's views.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMemoName;

  @NonNull
  public final TextView tvShareState;

  private DmItemSharedUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btEdit,
      @NonNull TextView tvAccount,
      @NonNull TextView tvMemoName,
      @NonNull TextView tvShareState) {
    this.rootView = rootView;
    this.btEdit = btEdit;
    this.tvAccount = tvAccount;
    this.tvMemoName = tvMemoName;
    this.tvShareState = tvShareState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row root. The parent supplies
    // only layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dm_item_shared_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemSharedUserBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break exits with the ID that could not be found
    // still in it.
    missingId: {
      id = R.id.bt_edit;
      Button btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_memo_name;
      TextView tvMemoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoName == null) {
        break missingId;
      }

      id = R.id.tv_share_state;
      // The assignment casts the found view to TextView, so a view of another type under this ID
      // throws ClassCastException rather than breaking out as missing.
      TextView tvShareState = ViewBindings.findChildViewById(rootView, id);
      if (tvShareState == null) {
        break missingId;
      }

      return new DmItemSharedUserBinding((LinearLayout) rootView, btEdit, tvAccount, tvMemoName, tvShareState);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
