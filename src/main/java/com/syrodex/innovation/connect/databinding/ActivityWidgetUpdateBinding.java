/*
 * Binds a layout whose only required view is its FrameLayout root. bind performs no child lookups
 * and just wraps the root after a null check. inflate creates the tree from the layout and hands
 * its root to bind.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityWidgetUpdateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityWidgetUpdateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_widget_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetUpdateBinding bind(@NonNull View rootView) {
    // An explicit check is needed here because no child lookup runs that would otherwise fail on a
    // null root. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new ActivityWidgetUpdateBinding((FrameLayout) rootView);
  }
}
