/*
 * Binds a folder list item layout whose root is a LinearLayout and which holds one TextView. bind
 * looks up tv_floder_name and returns the holder, or throws a NullPointerException naming that id
 * when it is absent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayCollectFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloderName;

  private PlayCollectFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFloderName) {
    this.rootView = rootView;
    this.tvFloderName = tvFloderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView only when requested, and parent must then be non-null.
   */
  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_collect_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCollectFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one id to check: if it is absent, the block breaks with id equal to
    // R.id.tv_floder_name, and the message reads "Missing required view with ID:
    // <package>:id/tv_floder_name".
    missingId: {
      id = R.id.tv_floder_name;
      TextView tvFloderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFloderName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new PlayCollectFolderItemBinding((LinearLayout) rootView, tvFloderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
