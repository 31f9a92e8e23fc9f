/*
 * Binds the window menu, a WindowMenuLayout root with one ImageView, menu_ptz. It is bound from
 * PlayFragmentPreviewQvBinding's preview_ll_window_menu view, and bind throws a
 * NullPointerException naming menu_ptz when that child is absent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.publico.widget.WindowMenuLayout;
import com.taltalia.eye.play.R;

public final class PlayWindowMenuBinding implements ViewBinding {
  @NonNull
  private final WindowMenuLayout rootView;

  @NonNull
  public final ImageView menuPtz;

  private PlayWindowMenuBinding(@NonNull WindowMenuLayout rootView,
      @NonNull ImageView menuPtz) {
    this.rootView = rootView;
    this.menuPtz = menuPtz;
  }

  @Override
  @NonNull
  public WindowMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when asked; parent must be non-null in that
    // case, or addView throws.
    View root = inflater.inflate(R.layout.play_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayWindowMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a WindowMenuLayout.
      return new PlayWindowMenuBinding((WindowMenuLayout) rootView, menuPtz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
