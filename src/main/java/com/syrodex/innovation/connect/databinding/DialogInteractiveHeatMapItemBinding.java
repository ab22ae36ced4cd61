/*
 * Binds a small item layout with a FrameLayout root and two child views; inflate hands the root to
 * bind, which looks up both children and throws with the missing one's resource name.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogInteractiveHeatMapItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View cellView;

  /**
   * Stores the arguments as given; bind always supplies the root cast to FrameLayout.
   */
  public DialogInteractiveHeatMapItemBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundView, @NonNull View cellView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cellView = cellView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractiveHeatMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractiveHeatMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; parent only contributes layout
    // params, and addView attaches when asked.
    View root = inflater.inflate(2131493221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractiveHeatMapItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Looked up only after bg is found; if it is missing, id is 2131296643 and the exception
      // message names that resource.
      id = 2131296643;
      View cellView = ViewBindings.findChildViewById(rootView, id);
      if (cellView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after both lookups
      // succeeded.
      return new DialogInteractiveHeatMapItemBinding((FrameLayout) rootView, backgroundView,
          cellView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
