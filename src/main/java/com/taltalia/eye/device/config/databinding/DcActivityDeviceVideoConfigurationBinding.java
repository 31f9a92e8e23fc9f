/*
 * Holds typed references to the video configuration page: a save button and fifteen option rows
 * for stream, encoding, bitrate and format settings, all under a ScrollView root. inflate builds
 * the tree and passes it to bind, which looks up the sixteen ids in alphabetical order. bind
 * constructs the binding only after every one is found. The first missing id stops the search and
 * throws NullPointerException with that resource's name, so any layout edit that drops or renames
 * one of these views fails on the first bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  /**
   * The root is a ScrollView, unlike the LinearLayout roots of the other configuration layouts
   * here, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final MyOptionView ovVideoAudioformat;

  @NonNull
  public final MyOptionView ovVideoBitrate;

  @NonNull
  public final MyOptionView ovVideoBitrateMode;

  @NonNull
  public final MyOptionView ovVideoBitrateRange;

  @NonNull
  public final MyOptionView ovVideoBitratecontrol;

  @NonNull
  public final MyOptionView ovVideoChannel;

  @NonNull
  public final MyOptionView ovVideoEncodeCompression;

  @NonNull
  public final MyOptionView ovVideoEncodeEncodingcomplexity;

  @NonNull
  public final MyOptionView ovVideoEncodeFps;

  @NonNull
  public final MyOptionView ovVideoEncodeResolution;

  @NonNull
  public final MyOptionView ovVideoGop;

  @NonNull
  public final MyOptionView ovVideoH264plus;

  @NonNull
  public final MyOptionView ovVideoImageQuality;

  @NonNull
  public final MyOptionView ovVideoStreamType;

  @NonNull
  public final MyOptionView ovVideoVideoformat;

  /**
   * Only bind calls this, with views it has just found, so all sixteen NonNull fields are set from
   * one tree.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSave,
      @NonNull MyOptionView ovVideoAudioformat,
      @NonNull MyOptionView ovVideoBitrate,
      @NonNull MyOptionView ovVideoBitrateMode,
      @NonNull MyOptionView ovVideoBitrateRange,
      @NonNull MyOptionView ovVideoBitratecontrol,
      @NonNull MyOptionView ovVideoChannel,
      @NonNull MyOptionView ovVideoEncodeCompression,
      @NonNull MyOptionView ovVideoEncodeEncodingcomplexity,
      @NonNull MyOptionView ovVideoEncodeFps,
      @NonNull MyOptionView ovVideoEncodeResolution,
      @NonNull MyOptionView ovVideoGop,
      @NonNull MyOptionView ovVideoH264plus,
      @NonNull MyOptionView ovVideoImageQuality,
      @NonNull MyOptionView ovVideoStreamType,
      @NonNull MyOptionView ovVideoVideoformat) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ovVideoAudioformat = ovVideoAudioformat;
    this.ovVideoBitrate = ovVideoBitrate;
    this.ovVideoBitrateMode = ovVideoBitrateMode;
    this.ovVideoBitrateRange = ovVideoBitrateRange;
    this.ovVideoBitratecontrol = ovVideoBitratecontrol;
    this.ovVideoChannel = ovVideoChannel;
    this.ovVideoEncodeCompression = ovVideoEncodeCompression;
    this.ovVideoEncodeEncodingcomplexity = ovVideoEncodeEncodingcomplexity;
    this.ovVideoEncodeFps = ovVideoEncodeFps;
    this.ovVideoEncodeResolution = ovVideoEncodeResolution;
    this.ovVideoGop = ovVideoGop;
    this.ovVideoH264plus = ovVideoH264plus;
    this.ovVideoImageQuality = ovVideoImageQuality;
    this.ovVideoStreamType = ovVideoStreamType;
    this.ovVideoVideoformat = ovVideoVideoformat;
  }

  /**
   * Returns the ScrollView itself, the view to hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; a given parent still lends
    // layout params, and attaching is done just below.
    View root = inflater.inflate(R.layout.dc_activity_device_video_configuration, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this block reaches the error path knowing which
    // view was absent.
    missingId: {
      id = R.id.btn_save;
      // ViewBindings.findChildViewById searches beneath rootView, and a ScrollView holds one
      // direct child, so these views sit inside that child's tree.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ov_video_audioformat;
      MyOptionView ovVideoAudioformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoAudioformat == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate;
      MyOptionView ovVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrate == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_mode;
      MyOptionView ovVideoBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateMode == null) {
        break missingId;
      }

      // Alphabetical order decides which id is reported: with ov_video_bitrate_range and
      // ov_video_gop both missing, the error names ov_video_bitrate_range.
      id = R.id.ov_video_bitrate_range;
      MyOptionView ovVideoBitrateRange = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateRange == null) {
        break missingId;
      }

      // ov_video_bitratecontrol has no underscore before control, so it is a separate id from the
      // bitrate_ ones above and sorts after them.
      id = R.id.ov_video_bitratecontrol;
      MyOptionView ovVideoBitratecontrol = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitratecontrol == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_compression;
      MyOptionView ovVideoEncodeCompression = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeCompression == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_encodingcomplexity;
      MyOptionView ovVideoEncodeEncodingcomplexity = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeEncodingcomplexity == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_fps;
      MyOptionView ovVideoEncodeFps = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeFps == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_resolution;
      MyOptionView ovVideoEncodeResolution = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeResolution == null) {
        break missingId;
      }

      id = R.id.ov_video_gop;
      MyOptionView ovVideoGop = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoGop == null) {
        break missingId;
      }

      id = R.id.ov_video_h264plus;
      MyOptionView ovVideoH264plus = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoH264plus == null) {
        break missingId;
      }

      id = R.id.ov_video_image_quality;
      MyOptionView ovVideoImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoImageQuality == null) {
        break missingId;
      }

      id = R.id.ov_video_stream_type;
      MyOptionView ovVideoStreamType = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoStreamType == null) {
        break missingId;
      }

      id = R.id.ov_video_videoformat;
      MyOptionView ovVideoVideoformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoVideoformat == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded by this point; the cast requires the view given to bind
      // to be a ScrollView, or it throws ClassCastException.
      return new DcActivityDeviceVideoConfigurationBinding((ScrollView) rootView, btnSave, ovVideoAudioformat, ovVideoBitrate, ovVideoBitrateMode, ovVideoBitrateRange, ovVideoBitratecontrol, ovVideoChannel, ovVideoEncodeCompression, ovVideoEncodeEncodingcomplexity, ovVideoEncodeFps, ovVideoEncodeResolution, ovVideoGop, ovVideoH264plus, ovVideoImageQuality, ovVideoStreamType, ovVideoVideoformat);
    }
    // getResourceName gives the package:id/entry form of the missing id, so the message names the
    // exact view, for example one ending in id/ov_video_gop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
