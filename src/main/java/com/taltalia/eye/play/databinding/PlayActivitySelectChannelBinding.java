/*
 * Binds the views of the channel-selection screen layout into one holder, so callers read typed
 * fields instead of calling findViewById. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor, and the
 * root view itself fills the select-channel parent slot. If the layout lacks any required id, bind
 * throws a NullPointerException naming that id, so a holder is never built with a missing view.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so a
 * holder's views cannot be swapped after creation.
 */
public final class PlayActivitySelectChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object again as deviceLlSelectChannelParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceBtToPreview;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final ImageView deviceIvAdd;

  @NonNull
  public final ImageView deviceIvBack;

  @NonNull
  public final ImageView deviceIvConfirm;

  @NonNull
  public final ImageView deviceIvShowMode;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout deviceLlSelectChannelParent;

  @NonNull
  public final LinearLayout deviceLlShowMode;

  @NonNull
  public final RadioButton deviceRbOptionChannelList;

  @NonNull
  public final RadioButton deviceRbOptionCollectChannel;

  @NonNull
  public final RadioGroup deviceRgOption;

  @NonNull
  public final SearchView svDevice;

  private PlayActivitySelectChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceBtToPreview, @NonNull ExpandableListView deviceElvChannelList,
      @NonNull ImageView deviceIvAdd, @NonNull ImageView deviceIvBack,
      @NonNull ImageView deviceIvConfirm, @NonNull ImageView deviceIvShowMode,
      @NonNull LinearLayout deviceLlSelectChannelParent, @NonNull LinearLayout deviceLlShowMode,
      @NonNull RadioButton deviceRbOptionChannelList,
      @NonNull RadioButton deviceRbOptionCollectChannel, @NonNull RadioGroup deviceRgOption,
      @NonNull SearchView svDevice) {
    this.rootView = rootView;
    this.deviceBtToPreview = deviceBtToPreview;
    this.deviceElvChannelList = deviceElvChannelList;
    this.deviceIvAdd = deviceIvAdd;
    this.deviceIvBack = deviceIvBack;
    this.deviceIvConfirm = deviceIvConfirm;
    this.deviceIvShowMode = deviceIvShowMode;
    this.deviceLlSelectChannelParent = deviceLlSelectChannelParent;
    this.deviceLlShowMode = deviceLlShowMode;
    this.deviceRbOptionChannelList = deviceRbOptionChannelList;
    this.deviceRbOptionCollectChannel = deviceRbOptionCollectChannel;
    this.deviceRgOption = deviceRgOption;
    this.svDevice = svDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view gets no container layout params and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView runs only on request; parent must be
   * non-null when attachToParent is true. Passing parent to the inflater still lets the root get
   * layout params that suit that container.
   */
  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_activity_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout inflated from this layout; any other root type fails
   * the casts below with a ClassCastException.
   */
  @NonNull
  public static PlayActivitySelectChannelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves the failing
    // id in place for the message below. Example: if device_bt_to_preview and
    // device_elv_channel_list are found but device_iv_add is not, the third check breaks with id
    // equal to R.id.device_iv_add, and the later lookups never run.
    missingId: {
      id = R.id.device_bt_to_preview;
      // findChildViewById searches below the root, not the root itself, and a null result means no
      // descendant carries this id.
      Button deviceBtToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtToPreview == null) {
        break missingId;
      }

      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.device_iv_add;
      ImageView deviceIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvAdd == null) {
        break missingId;
      }

      id = R.id.device_iv_back;
      ImageView deviceIvBack = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvBack == null) {
        break missingId;
      }

      id = R.id.device_iv_confirm;
      ImageView deviceIvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvConfirm == null) {
        break missingId;
      }

      id = R.id.device_iv_show_mode;
      ImageView deviceIvShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvShowMode == null) {
        break missingId;
      }

      // This role belongs to the root, which a child search would not match, so the root is cast
      // directly and no id check is made.
      LinearLayout deviceLlSelectChannelParent = (LinearLayout) rootView;

      id = R.id.device_ll_show_mode;
      LinearLayout deviceLlShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlShowMode == null) {
        break missingId;
      }

      id = R.id.device_rb_option_channel_list;
      RadioButton deviceRbOptionChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionChannelList == null) {
        break missingId;
      }

      id = R.id.device_rb_option_collect_channel;
      RadioButton deviceRbOptionCollectChannel = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionCollectChannel == null) {
        break missingId;
      }

      id = R.id.device_rg_option;
      RadioGroup deviceRgOption = ViewBindings.findChildViewById(rootView, id);
      if (deviceRgOption == null) {
        break missingId;
      }

      id = R.id.sv_device;
      SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as deviceLlSelectChannelParent.
      return new PlayActivitySelectChannelBinding((LinearLayout) rootView, deviceBtToPreview,
          deviceElvChannelList, deviceIvAdd, deviceIvBack, deviceIvConfirm, deviceIvShowMode,
          deviceLlSelectChannelParent, deviceLlShowMode, deviceRbOptionChannelList,
          deviceRbOptionCollectChannel, deviceRgOption, svDevice);
    }
    // getResourceName turns the int id into its full name, of the form <package>:id/device_iv_add,
    // so the message shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
