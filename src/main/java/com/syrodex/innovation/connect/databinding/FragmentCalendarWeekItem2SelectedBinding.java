/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so bind only checks
 * and casts the root. inflate inflates the layout detached, adds it to the parent if asked, and
 * then binds it.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentCalendarWeekItem2SelectedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentCalendarWeekItem2SelectedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItem2SelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItem2SelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493358, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItem2SelectedBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and leave rootView null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new FragmentCalendarWeekItem2SelectedBinding((FrameLayout) rootView);
  }
}
