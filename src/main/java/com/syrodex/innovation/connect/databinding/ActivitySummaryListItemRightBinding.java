/*
 * Binds a LinearLayout-rooted layout that holds two TextViews, which bind finds by id after
 * inflate has read the layout. If either TextView is absent, bind throws a NullPointerException
 * naming the missing id's resource. Otherwise the root and both views are stored in final fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySummaryListItemRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView timeText;

  public ActivitySummaryListItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryListItemRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup so that after a break it still names the failed view.
    // locationText is checked first, so if both views are missing, only its id appears in the
    // message.
    missingId: {
      id = 2131297765;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = 2131298086;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type therefore throws ClassCastException here rather than the missing-view exception.
      return new ActivitySummaryListItemRightBinding((LinearLayout) rootView, locationText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySummaryListItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryListItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if given, only supplies layout params for the new
    // root.
    View root = inflater.inflate(2131493044, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
