/*
 * Holds the views of the device details layout, each found once by ID so callers can read and fill
 * them without further lookups. Both inflate overloads end in bind. bind looks up all twenty-four
 * required IDs in a fixed order and builds an instance only when every one is found; otherwise it
 * throws, naming the first ID it could not find. Every public field is therefore non-null on any
 * instance a caller can hold, and getRoot returns the ScrollView the rest hangs from.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

/**
 * The device details page: a row per setting (the row and its value), the block of a device
 * added by IP and the button that jumps to its preview.
 */
public final class DmActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root view to ScrollView, so the
   * layout's top element must be a ScrollView or bind fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deviceBtJumpToPreview;

  /**
   * The deviceLl fields are the row containers and the deviceTv fields with the same suffix are
   * their values. Hiding a row container hides the whole setting. deviceTvChannelName,
   * deviceTvPlaybackStream and deviceTvPreviewStream have no row field here, so only their text
   * views are reachable.
   */
  @NonNull
  public final LinearLayout deviceLlAuthCode;

  @NonNull
  public final LinearLayout deviceLlDevName;

  @NonNull
  public final LinearLayout deviceLlPassword;

  @NonNull
  public final LinearLayout deviceLlUid;

  @NonNull
  public final LinearLayout deviceLlUserAndPwd;

  @NonNull
  public final LinearLayout deviceLlUsername;

  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final TextView deviceTvChannelName;

  @NonNull
  public final TextView deviceTvDevName;

  @NonNull
  public final TextView deviceTvPassword;

  @NonNull
  public final TextView deviceTvPlaybackStream;

  @NonNull
  public final TextView deviceTvPreviewStream;

  @NonNull
  public final TextView deviceTvUid;

  @NonNull
  public final TextView deviceTvUsername;

  /**
   * These ll containers and the tv values with matching suffixes cover an address and three ports.
   * llIpDevice is the block the class comment describes for devices added by IP.
   */
  @NonNull
  public final LinearLayout llDeviceHttpPort;

  @NonNull
  public final LinearLayout llDeviceHttpsPort;

  @NonNull
  public final LinearLayout llDeviceIp;

  @NonNull
  public final LinearLayout llDevicePort;

  @NonNull
  public final LinearLayout llIpDevice;

  @NonNull
  public final TextView tvDeviceHttpPort;

  @NonNull
  public final TextView tvDeviceHttpsPort;

  @NonNull
  public final TextView tvDeviceIp;

  @NonNull
  public final TextView tvDevicePort;

  /**
   * Private, so an instance can only come from bind, after each view has been checked for null;
   * that check is what makes the NonNull marks hold.
   */
  private DmActivityDeviceInfoBinding(@NonNull ScrollView rootView,
      @NonNull Button deviceBtJumpToPreview,
      @NonNull LinearLayout deviceLlAuthCode,
      @NonNull LinearLayout deviceLlDevName,
      @NonNull LinearLayout deviceLlPassword,
      @NonNull LinearLayout deviceLlUid,
      @NonNull LinearLayout deviceLlUserAndPwd,
      @NonNull LinearLayout deviceLlUsername,
      @NonNull TextView deviceTvAuthCode,
      @NonNull TextView deviceTvChannelName,
      @NonNull TextView deviceTvDevName,
      @NonNull TextView deviceTvPassword,
      @NonNull TextView deviceTvPlaybackStream,
      @NonNull TextView deviceTvPreviewStream,
      @NonNull TextView deviceTvUid,
      @NonNull TextView deviceTvUsername,
      @NonNull LinearLayout llDeviceHttpPort,
      @NonNull LinearLayout llDeviceHttpsPort,
      @NonNull LinearLayout llDeviceIp,
      @NonNull LinearLayout llDevicePort,
      @NonNull LinearLayout llIpDevice,
      @NonNull TextView tvDeviceHttpPort,
      @NonNull TextView tvDeviceHttpsPort,
      @NonNull TextView tvDeviceIp,
      @NonNull TextView tvDevicePort) {
    this.rootView = rootView;
    this.deviceBtJumpToPreview = deviceBtJumpToPreview;
    this.deviceLlAuthCode = deviceLlAuthCode;
    this.deviceLlDevName = deviceLlDevName;
    this.deviceLlPassword = deviceLlPassword;
    this.deviceLlUid = deviceLlUid;
    this.deviceLlUserAndPwd = deviceLlUserAndPwd;
    this.deviceLlUsername = deviceLlUsername;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.deviceTvChannelName = deviceTvChannelName;
    this.deviceTvDevName = deviceTvDevName;
    this.deviceTvPassword = deviceTvPassword;
    this.deviceTvPlaybackStream = deviceTvPlaybackStream;
    this.deviceTvPreviewStream = deviceTvPreviewStream;
    this.deviceTvUid = deviceTvUid;
    this.deviceTvUsername = deviceTvUsername;
    this.llDeviceHttpPort = llDeviceHttpPort;
    this.llDeviceHttpsPort = llDeviceHttpsPort;
    this.llDeviceIp = llDeviceIp;
    this.llDevicePort = llDevicePort;
    this.llIpDevice = llIpDevice;
    this.tvDeviceHttpPort = tvDeviceHttpPort;
    this.tvDeviceHttpsPort = tvDeviceHttpsPort;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDevicePort = tvDevicePort;
  }

  /**
   * Returns the concrete ScrollView rather than View, as the ViewBinding interface allows through
   * a covariant return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout_ attributes on the root element are then not applied,
   * because LayoutInflater has no container to build layout params from.
   */
  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static DmActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // because inflating with true returns the parent instead of the inflated root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.dm_activity_device_info, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout params made during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the ID that
    // was not found.
    int id;
    // A break skips the return at the end of this labeled block and falls through to the throw
    // below. Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.device_bt_jump_to_preview;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast on assignment, so a view of another type under this ID throws ClassCastException
      // here instead of returning null.
      Button deviceBtJumpToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtJumpToPreview == null) {
        break missingId;
      }

      id = R.id.device_ll_auth_code;
      LinearLayout deviceLlAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlAuthCode == null) {
        break missingId;
      }

      id = R.id.device_ll_dev_name;
      LinearLayout deviceLlDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlDevName == null) {
        break missingId;
      }

      id = R.id.device_ll_password;
      LinearLayout deviceLlPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlPassword == null) {
        break missingId;
      }

      id = R.id.device_ll_uid;
      LinearLayout deviceLlUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUid == null) {
        break missingId;
      }

      id = R.id.device_ll_user_and_pwd;
      LinearLayout deviceLlUserAndPwd = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUserAndPwd == null) {
        break missingId;
      }

      id = R.id.device_ll_username;
      LinearLayout deviceLlUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlUsername == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      id = R.id.device_tv_dev_name;
      TextView deviceTvDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_password;
      TextView deviceTvPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPassword == null) {
        break missingId;
      }

      id = R.id.device_tv_playback_stream;
      TextView deviceTvPlaybackStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPlaybackStream == null) {
        break missingId;
      }

      id = R.id.device_tv_preview_stream;
      TextView deviceTvPreviewStream = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvPreviewStream == null) {
        break missingId;
      }

      id = R.id.device_tv_uid;
      TextView deviceTvUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUid == null) {
        break missingId;
      }

      id = R.id.device_tv_username;
      TextView deviceTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvUsername == null) {
        break missingId;
      }

      id = R.id.ll_device_http_port;
      LinearLayout llDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.ll_device_https_port;
      LinearLayout llDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.ll_device_ip;
      LinearLayout llDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIp == null) {
        break missingId;
      }

      id = R.id.ll_device_port;
      LinearLayout llDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (llDevicePort == null) {
        break missingId;
      }

      id = R.id.ll_ip_device;
      LinearLayout llIpDevice = ViewBindings.findChildViewById(rootView, id);
      if (llIpDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_http_port;
      TextView tvDeviceHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_device_https_port;
      TextView tvDeviceHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_port;
      TextView tvDevicePort = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePort == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups have returned non-null views. The argument
      // order must match the constructor's parameter order, since many of the parameters share a
      // type and a swap would still compile.
      return new DmActivityDeviceInfoBinding((ScrollView) rootView, deviceBtJumpToPreview, deviceLlAuthCode, deviceLlDevName, deviceLlPassword, deviceLlUid, deviceLlUserAndPwd, deviceLlUsername, deviceTvAuthCode, deviceTvChannelName, deviceTvDevName, deviceTvPassword, deviceTvPlaybackStream, deviceTvPreviewStream, deviceTvUid, deviceTvUsername, llDeviceHttpPort, llDeviceHttpsPort, llDeviceIp, llDevicePort, llIpDevice, tvDeviceHttpPort, tvDeviceHttpsPort, tvDeviceIp, tvDevicePort);
    }
    // Turns the numeric ID into its full package:type/entry name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
