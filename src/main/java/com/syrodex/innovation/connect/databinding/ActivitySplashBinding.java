/*
 * Wraps a layout whose root is a FrameLayout and exposes that root twice, as root and as
 * contentLayout, with no child lookups. inflate builds the tree and passes it to bind, which only
 * checks for null and casts.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 启动页Binding对象
 *
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Holds the same object as root, since bind assigns the root view to both fields.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public ActivitySplashBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(2131493039, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null rootView would give a binding
    // whose fields are both null; the check fails early instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ActivitySplashBinding((FrameLayout) rootView, contentLayout);
  }
}
