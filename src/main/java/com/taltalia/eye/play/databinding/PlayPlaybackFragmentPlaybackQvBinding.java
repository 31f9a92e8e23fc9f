/*
 * Binds the play_playback_fragment_playback_qv layout, whose root is a PlaybackLayout, to one
 * final field per required view so fragment code can use them directly. inflate inflates the
 * layout and passes the root to bind, and bind can also be used on an existing tree. bind looks up
 * each child by ID in a fixed order, hands the pic_pop_view2 subtree to
 * PicDialogLayoutBinding.bind, and throws naming the first ID it cannot find. A successful bind
 * therefore yields an instance whose fields are all non-null and never change.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class PlayPlaybackFragmentPlaybackQvBinding implements ViewBinding {
  /**
   * The same object as playbackLlParent, returned by getRoot with its concrete PlaybackLayout
   * type.
   */
  @NonNull
  private final PlaybackLayout rootView;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  /**
   * A nested binding for the pic_pop_view2 subtree, not a view; its own fields reach the views
   * inside that subtree.
   */
  @NonNull
  public final PicDialogLayoutBinding picPopView2;

  @NonNull
  public final FrameLayout playbackFlTimerShaft;

  @NonNull
  public final RelativeLayout playbackLayoutTopIntervalBar;

  /**
   * Not found by ID but taken from the root itself, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final PlaybackLayout playbackLlParent;

  @NonNull
  public final LinearLayout playbackLlPlaybackParams;

  @NonNull
  public final RadioButton playbackRbPhoto;

  @NonNull
  public final RadioButton playbackRbRecord;

  @NonNull
  public final RadioGroup playbackRgNavigation;

  @NonNull
  public final TextView playbackTvEndTime;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvSearchTime;

  @NonNull
  public final TextView playbackTvStartTime;

  @NonNull
  public final TextView playbackTvType;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final Button scaleAdjustBtn;

  @NonNull
  public final TimeScaleShaft scalePanel;

  /**
   * Private so instances come only from bind, which calls it after every lookup and the nested
   * bind have succeeded.
   */
  private PlayPlaybackFragmentPlaybackQvBinding(@NonNull PlaybackLayout rootView,
      @NonNull PagedDragDropGrid gvWindows, @NonNull FrameLayout menuLayoutContainer,
      @NonNull PicDialogLayoutBinding picPopView2, @NonNull FrameLayout playbackFlTimerShaft,
      @NonNull RelativeLayout playbackLayoutTopIntervalBar, @NonNull PlaybackLayout playbackLlParent,
      @NonNull LinearLayout playbackLlPlaybackParams, @NonNull RadioButton playbackRbPhoto,
      @NonNull RadioButton playbackRbRecord, @NonNull RadioGroup playbackRgNavigation,
      @NonNull TextView playbackTvEndTime, @NonNull TextView playbackTvSearchDate,
      @NonNull TextView playbackTvSearchTime, @NonNull TextView playbackTvStartTime,
      @NonNull TextView playbackTvType, @NonNull CommonTitleBar publicoTitlebar,
      @NonNull Button scaleAdjustBtn, @NonNull TimeScaleShaft scalePanel) {
    this.rootView = rootView;
    this.gvWindows = gvWindows;
    this.menuLayoutContainer = menuLayoutContainer;
    this.picPopView2 = picPopView2;
    this.playbackFlTimerShaft = playbackFlTimerShaft;
    this.playbackLayoutTopIntervalBar = playbackLayoutTopIntervalBar;
    this.playbackLlParent = playbackLlParent;
    this.playbackLlPlaybackParams = playbackLlPlaybackParams;
    this.playbackRbPhoto = playbackRbPhoto;
    this.playbackRbRecord = playbackRbRecord;
    this.playbackRgNavigation = playbackRgNavigation;
    this.playbackTvEndTime = playbackTvEndTime;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvSearchTime = playbackTvSearchTime;
    this.playbackTvStartTime = playbackTvStartTime;
    this.playbackTvType = playbackTvType;
    this.publicoTitlebar = publicoTitlebar;
    this.scaleAdjustBtn = scaleAdjustBtn;
    this.scalePanel = scalePanel;
  }

  @Override
  @NonNull
  public PlaybackLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root then gets no layout params from a container, so prefer the
   * other overload when one is known.
   */
  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which only uses parent for layout params;
    // attaching happens below.
    View root = inflater.inflate(R.layout.play_playback_fragment_playback_qv, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below jumps past the return to the throw, carrying the ID of the view
    // that was not found.
    missingId: {
      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.pic_pop_view2;
      // Looked up as a plain View because it is wrapped in its own binding on the next step
      // instead of being stored directly.
      View picPopView2 = ViewBindings.findChildViewById(rootView, id);
      if (picPopView2 == null) {
        break missingId;
      }
      // PicDialogLayoutBinding.bind validates that subtree's own children, so a view missing
      // inside it surfaces from that call rather than from the checks here.
      PicDialogLayoutBinding picPopView2Binding = PicDialogLayoutBinding.bind(picPopView2);

      id = R.id.playback_fl_timer_shaft;
      FrameLayout playbackFlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackFlTimerShaft == null) {
        break missingId;
      }

      id = R.id.playback_layout_top_interval_bar;
      RelativeLayout playbackLayoutTopIntervalBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayoutTopIntervalBar == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of another class fails with a
      // ClassCastException even if a later view is also missing; id still holds the previous ID
      // here, but no break follows before it is reassigned.
      PlaybackLayout playbackLlParent = (PlaybackLayout) rootView;

      id = R.id.playback_ll_playback_params;
      LinearLayout playbackLlPlaybackParams = ViewBindings.findChildViewById(rootView, id);
      if (playbackLlPlaybackParams == null) {
        break missingId;
      }

      id = R.id.playback_rb_photo;
      RadioButton playbackRbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbPhoto == null) {
        break missingId;
      }

      id = R.id.playback_rb_record;
      RadioButton playbackRbRecord = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbRecord == null) {
        break missingId;
      }

      id = R.id.playback_rg_navigation;
      RadioGroup playbackRgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (playbackRgNavigation == null) {
        break missingId;
      }

      id = R.id.playback_tv_end_time;
      TextView playbackTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvEndTime == null) {
        break missingId;
      }

      id = R.id.playback_tv_search_date;
      TextView playbackTvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_tv_search_time;
      TextView playbackTvSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSearchTime == null) {
        break missingId;
      }

      id = R.id.playback_tv_start_time;
      TextView playbackTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvStartTime == null) {
        break missingId;
      }

      id = R.id.playback_tv_type;
      TextView playbackTvType = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvType == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.scaleAdjustBtn;
      Button scaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.scalePanel;
      TimeScaleShaft scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the result is the same object already held in
      // playbackLlParent.
      return new PlayPlaybackFragmentPlaybackQvBinding((PlaybackLayout) rootView, gvWindows,
          menuLayoutContainer, picPopView2Binding, playbackFlTimerShaft,
          playbackLayoutTopIntervalBar, playbackLlParent, playbackLlPlaybackParams,
          playbackRbPhoto, playbackRbRecord, playbackRgNavigation, playbackTvEndTime,
          playbackTvSearchDate, playbackTvSearchTime, playbackTvStartTime, playbackTvType,
          publicoTitlebar, scaleAdjustBtn, scalePanel);
    }
    // Builds the message from the full resource name of the failed ID, for example the entry for
    // R.id.scalePanel if only that view was absent; the exception type is NullPointerException
    // regardless of which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
