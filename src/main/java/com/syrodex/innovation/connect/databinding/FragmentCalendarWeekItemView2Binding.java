/*
 * Binds a layout whose root FrameLayout is also its only named view, so rootView and contentLayout
 * are the same object and bind has no child ids to look up or report.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentCalendarWeekItemView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Alias for rootView; changes made through either reference affect the same view.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public FragmentCalendarWeekItemView2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItemView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItemView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItemView2Binding bind(@NonNull View rootView) {
    // Keeps a null root from producing a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here, before construction.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new FragmentCalendarWeekItemView2Binding((FrameLayout) rootView, contentLayout);
  }
}
