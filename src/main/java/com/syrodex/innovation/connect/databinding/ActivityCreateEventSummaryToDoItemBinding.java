/*
 * Wraps a layout whose root is a FrameLayout holding one ImageView and one TextView, giving typed
 * fields for each. Both inflate methods end in bind, and bind can also be called directly on a
 * view tree that already exists. bind finds each child by id and builds the object only when every
 * child is present.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateEventSummaryToDoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textLabel;

  public ActivityCreateEventSummaryToDoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEventSummaryToDoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventSummaryToDoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // left false and done by addView below. When attachToParent is true the parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(2131492967, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventSummaryToDoItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // The lookups run in the order shown, and the first null leaves the block. The exception
    // therefore names only the first view that is absent, even if later ones are absent too.
    missingId: {
      id = 2131298218;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298221;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with a ClassCastException.
      return new ActivityCreateEventSummaryToDoItemBinding((FrameLayout) rootView, iconImage,
          textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
