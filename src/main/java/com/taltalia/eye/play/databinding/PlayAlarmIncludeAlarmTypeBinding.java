/*
 * Wraps the inflated alarm-type layout, a LinearLayout root holding one TextView, and gives typed
 * access to both. Both inflate overloads end in bind, which looks up the child by ID and throws if
 * it is absent, so a returned instance never holds a null view.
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

public final class PlayAlarmIncludeAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarmTypes;

  private PlayAlarmIncludeAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlarmTypes) {
    this.rootView = rootView;
    this.tvAlarmTypes = tvAlarmTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, then adds the root by hand. parent must
    // be non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.play_alarm_include_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmIncludeAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_alarm_types;
      TextView tvAlarmTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTypes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new PlayAlarmIncludeAlarmTypeBinding((LinearLayout) rootView, tvAlarmTypes);
    }
    // Reached only through break, while id still holds the ID looked up last, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
