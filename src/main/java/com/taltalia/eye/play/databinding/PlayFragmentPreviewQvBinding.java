/*
 * Binds the live-preview screen: a PreviewLayout root plus the window grid, device list with its
 * refresh and progress views, PTZ controller, title bar, speed text and four included layouts
 * (talk timer, vertical menu, picture dialog, window menu), each wrapped in its own binding.
 * inflate always goes through bind, which looks up the views one at a time in a fixed order and
 * stops at the first missing one with a NullPointerException naming its resource ID. Each included
 * layout is bound with its own bind method, so a view missing inside one of them also fails the
 * whole bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.taltalia.eye.play.R;

public final class PlayFragmentPreviewQvBinding implements ViewBinding {
  @NonNull
  private final PreviewLayout rootView;

  /**
   * Same object as rootView: bind passes the root view for both arguments, so the two fields
   * always refer to one PreviewLayout.
   */
  @NonNull
  public final PreviewLayout rlPreview;

  /**
   * A binding, not a plain view; the included talk-timer root is reached through its getRoot.
   */
  @NonNull
  public final PlayTalkTimerBinding clTalkTimer;

  @NonNull
  public final FrameLayout flTalkTimer;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final HorizontalListView hlvDevList;

  @NonNull
  public final CircleFlowIndicator indicator;

  @NonNull
  public final ImageView ivRefreshDev;

  @NonNull
  public final FrameLayout layoutDevList;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  @NonNull
  public final PlayVerticalMenuBinding menuVertical;

  @NonNull
  public final MyPtzControllerView mpcView;

  /**
   * Wraps the view found under pic_pop_view2, built by PicDialogLayoutBinding.bind in the same way
   * as the other included layouts.
   */
  @NonNull
  public final PicDialogLayoutBinding picPopView2;

  @NonNull
  public final PlayWindowMenuBinding previewLlWindowMenu;

  @NonNull
  public final ProgressBar progressDev;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Positional parameters, three of them FrameLayout; bind must pass arguments in exactly this
   * order, since swapping two of the same type still compiles but binds the wrong views.
   */
  private PlayFragmentPreviewQvBinding(@NonNull PreviewLayout rootView,
      @NonNull PreviewLayout rlPreview,
      @NonNull PlayTalkTimerBinding clTalkTimer,
      @NonNull FrameLayout flTalkTimer,
      @NonNull PagedDragDropGrid gvWindows,
      @NonNull HorizontalListView hlvDevList,
      @NonNull CircleFlowIndicator indicator,
      @NonNull ImageView ivRefreshDev,
      @NonNull FrameLayout layoutDevList,
      @NonNull FrameLayout menuLayoutContainer,
      @NonNull PlayVerticalMenuBinding menuVertical,
      @NonNull MyPtzControllerView mpcView,
      @NonNull PicDialogLayoutBinding picPopView2,
      @NonNull PlayWindowMenuBinding previewLlWindowMenu,
      @NonNull ProgressBar progressDev,
      @NonNull CommonTitleBar publicoTitlebar,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.rlPreview = rlPreview;
    this.clTalkTimer = clTalkTimer;
    this.flTalkTimer = flTalkTimer;
    this.gvWindows = gvWindows;
    this.hlvDevList = hlvDevList;
    this.indicator = indicator;
    this.ivRefreshDev = ivRefreshDev;
    this.layoutDevList = layoutDevList;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuVertical = menuVertical;
    this.mpcView = mpcView;
    this.picPopView2 = picPopView2;
    this.previewLlWindowMenu = previewLlWindowMenu;
    this.progressDev = progressDev;
    this.publicoTitlebar = publicoTitlebar;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public PreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when attachToParent is true; a null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.play_fragment_preview_qv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can read which lookup failed.
    int id;
    missingId: {
      id = R.id.cl_talk_timer;
      // Found as a plain View because it is an included layout; PlayTalkTimerBinding.bind then
      // checks its own child, so a timer layout without its chronometer throws from there rather
      // than from this method.
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      PlayTalkTimerBinding binding_clTalkTimer = PlayTalkTimerBinding.bind(clTalkTimer);

      id = R.id.fl_talk_timer;
      FrameLayout flTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (flTalkTimer == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.hlv_dev_list;
      HorizontalListView hlvDevList = ViewBindings.findChildViewById(rootView, id);
      if (hlvDevList == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleFlowIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_refresh_dev;
      ImageView ivRefreshDev = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshDev == null) {
        break missingId;
      }

      id = R.id.layout_dev_list;
      FrameLayout layoutDevList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevList == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_vertical;
      // Same pattern: the vertical menu is handed to PlayVerticalMenuBinding.bind, which requires
      // all ten of its own children and a VerticalMenuLayout root.
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      PlayVerticalMenuBinding binding_menuVertical = PlayVerticalMenuBinding.bind(menuVertical);

      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.pic_pop_view2;
      View picPopView2 = ViewBindings.findChildViewById(rootView, id);
      if (picPopView2 == null) {
        break missingId;
      }
      PicDialogLayoutBinding binding_picPopView2 = PicDialogLayoutBinding.bind(picPopView2);

      id = R.id.preview_ll_window_menu;
      View previewLlWindowMenu = ViewBindings.findChildViewById(rootView, id);
      if (previewLlWindowMenu == null) {
        break missingId;
      }
      // PlayWindowMenuBinding.bind requires a WindowMenuLayout root and its menu_ptz child.
      PlayWindowMenuBinding binding_previewLlWindowMenu = PlayWindowMenuBinding.bind(previewLlWindowMenu);

      id = R.id.progress_dev;
      ProgressBar progressDev = ViewBindings.findChildViewById(rootView, id);
      if (progressDev == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is cast to PreviewLayout twice, once for getRoot and once for rlPreview; a root
      // of any other type throws ClassCastException.
      return new PlayFragmentPreviewQvBinding((PreviewLayout) rootView, (PreviewLayout) rootView, binding_clTalkTimer, flTalkTimer, gvWindows, hlvDevList, indicator, ivRefreshDev, layoutDevList, menuLayoutContainer, binding_menuVertical, mpcView, binding_picPopView2, binding_previewLlWindowMenu, progressDev, publicoTitlebar, tvSpeed);
    }
    // For example, if gv_windows is missing, id still holds R.id.gv_windows and the message ends
    // with its full resource name, in the form package:id/gv_windows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

