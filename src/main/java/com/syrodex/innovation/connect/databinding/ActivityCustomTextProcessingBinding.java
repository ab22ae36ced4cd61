/*
 * Wraps a layout that is only a ConstraintLayout root and exposes no child views. inflate builds
 * the view and passes it to bind, which just checks for null and casts.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomTextProcessingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityCustomTextProcessingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTextProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTextProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Passing attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(2131492969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTextProcessingBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" before the cast. A non-null root of
    // another class fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCustomTextProcessingBinding((ConstraintLayout) rootView);
  }
}
