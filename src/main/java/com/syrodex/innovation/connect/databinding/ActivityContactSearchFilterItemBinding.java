/*
 * Wraps the activity_contact_search_filter_item layout: a FrameLayout root and one required
 * TextView. inflate hands the inflated root to bind. bind either returns the binding with both
 * references or, if the TextView is absent, throws NullPointerException carrying that view's
 * resource name.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * View binding for the activity_contact_search_filter_item layout.
 */
public final class ActivityContactSearchFilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textviewSearchFilter;

  public ActivityContactSearchFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textviewSearchFilter) {
    this.rootView = rootView;
    this.textviewSearchFilter = textviewSearchFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSearchFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build LayoutParams. Attachment is left to addView below, so
    // inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_contact_search_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSearchFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297452;
      TextView textviewSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchFilter == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of another class fails here with
      // ClassCastException even though the child was found.
      return new ActivityContactSearchFilterItemBinding((FrameLayout) rootView,
          textviewSearchFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
