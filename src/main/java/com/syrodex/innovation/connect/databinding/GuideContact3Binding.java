/*
 * Binds a layout with a NestedScrollView root and no child views exposed, so bind reduces to a
 * null check and a cast. inflate loads the layout and passes the new root to bind.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class GuideContact3Binding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public GuideContact3Binding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideContact3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideContact3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; attachToParent true requires a non-null
    // parent, or addView fails.
    View root = inflater.inflate(2131493410, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideContact3Binding bind(@NonNull View rootView) {
    // The null check runs before the cast; the cast below throws ClassCastException if the root is
    // not a NestedScrollView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideContact3Binding((NestedScrollView) rootView);
  }
}
