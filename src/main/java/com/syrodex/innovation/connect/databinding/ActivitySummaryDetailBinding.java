/*
 * Gives typed access to a layout whose root is a FrameLayout, exposing the root both as root and
 * as contentLayout, plus one child FrameLayout found by id. inflate creates the tree and hands it
 * to bind. bind throws with the child's resource name when that child is absent.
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

/**
 * 摘要详情界面Binding对象
 *
 */
public final class ActivitySummaryDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Holds the same object as root, because bind takes it from the root view instead of a lookup.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout detailLayout;

  public ActivitySummaryDetailBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout detailLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is manual, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(2131493040, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException; since it sets no id, the detail lookup is the only way into the error
      // path.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = 2131297010;
      // The result is cast on assignment, so a view of another class under this id raises
      // ClassCastException instead of the missing-view error.
      FrameLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      return new ActivitySummaryDetailBinding((FrameLayout) rootView, contentLayout, detailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
