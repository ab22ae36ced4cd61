/*
 * Binds a FrameLayout root holding a single TriangleView. The inflate overloads create the tree
 * and hand it to bind. bind looks up the one child and either returns the holder or throws an
 * exception naming the missing view.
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

import com.syrodex.innovation.connect.customize.TriangleView;

public final class FragmentCalendarWeekItem2ArrowUpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A custom TriangleView; bind only finds it and does not configure it.
   */
  @NonNull
  public final TriangleView arrowView;

  public FragmentCalendarWeekItem2ArrowUpBinding(@NonNull FrameLayout rootView,
      @NonNull TriangleView arrowView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItem2ArrowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItem2ArrowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(2131493357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItem2ArrowUpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // With a single lookup, any break out of this block means the TriangleView is missing, and id
    // holds its id for the message.
    missingId: {
      id = 2131298279;
      TriangleView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentCalendarWeekItem2ArrowUpBinding((FrameLayout) rootView, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
