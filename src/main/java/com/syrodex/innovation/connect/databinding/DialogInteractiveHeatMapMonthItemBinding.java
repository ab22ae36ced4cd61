/*
 * Wraps a layout whose root FrameLayout is its only bound view; inflate hands that root to bind,
 * which needs no lookups.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogInteractiveHeatMapMonthItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DialogInteractiveHeatMapMonthItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractiveHeatMapMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractiveHeatMapMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493222, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractiveHeatMapMonthItemBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would dereference rootView, and the cast below lets null
    // through, which would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than FrameLayout throws ClassCastException.
    return new DialogInteractiveHeatMapMonthItemBinding((FrameLayout) rootView);
  }
}
