/*
 * Binds the login screen's layout: inflate builds the view tree, and bind looks up thirteen child
 * views by id in a fixed order, building the binding only when every one is present. The first
 * view found missing ends the search with an exception naming its resource. The root layout also
 * fills the background field.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.InputView;
import com.taltalia.eye.account.R;

public final class AccountActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind does not look it up but passes the root for it.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final TextView about;

  @NonNull
  public final ImageView accountIvBottomLogo;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final TextView btLossPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btRegister;

  @NonNull
  public final Button btVisitor;

  @NonNull
  public final CheckBox cbUserAgreement;

  /**
   * The lookup is generic, so a view of another type at this id fails with a cast error when bind
   * assigns it; the same holds for etPassword.
   */
  @NonNull
  public final InputView etAccount;

  @NonNull
  public final InputView etPassword;

  @NonNull
  public final LinearLayout tbMain;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private: bind is the only way to build one, after all thirteen views are found.
   */
  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground,
      @NonNull TextView about,
      @NonNull ImageView accountIvBottomLogo,
      @NonNull ImageView accountIvLogo,
      @NonNull TextView accountTvAppName,
      @NonNull TextView btLossPassword,
      @NonNull Button btNext,
      @NonNull TextView btRegister,
      @NonNull Button btVisitor,
      @NonNull CheckBox cbUserAgreement,
      @NonNull InputView etAccount,
      @NonNull InputView etPassword,
      @NonNull LinearLayout tbMain,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.about = about;
    this.accountIvBottomLogo = accountIvBottomLogo;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.btLossPassword = btLossPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btVisitor = btVisitor;
    this.cbUserAgreement = cbUserAgreement;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.tbMain = tbMain;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout parameters are not applied from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached but with the parent, so the root still gets the parent's layout
    // parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Lookups run in the order below; when several views are missing, the exception names the
    // earliest one in this order.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account_iv_bottom_logo;
      ImageView accountIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.bt_loss_password;
      TextView btLossPassword = ViewBindings.findChildViewById(rootView, id);
      if (btLossPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_register;
      TextView btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_visitor;
      Button btVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btVisitor == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.et_account;
      InputView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      InputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tb_main;
      LinearLayout tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout twice, for the root and for clBackground; a layout
      // with another root type fails here.
      return new AccountActivityLoginBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, about, accountIvBottomLogo, accountIvLogo, accountTvAppName, btLossPassword, btNext, btRegister, btVisitor, cbUserAgreement, etAccount, etPassword, tbMain, tvUserAgreement);
    }
    // getResourceName gives the id's full package, type and entry name, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
