/*
 * Binds a small layout with a FrameLayout root holding one image and one title text. inflate
 * builds it and passes the root to bind, which looks up both children by id and throws with the id
 * name of the first one absent. Both ids are read from imported fields rather than written as
 * literals.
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

import com.lxj.xpopupext.R;

public final class ActivityMapsCityPointBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  public ActivityMapsCityPointBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsCityPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters; attaching is done by addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMapsCityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsCityPointBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Two lookups run in order, image then title; the first absent one ends the block with id
    // holding its value.
    missingId: {
      id = R.id.bg;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast here is the only type check on the root, and it runs after both children
      // have been found.
      return new ActivityMapsCityPointBinding((FrameLayout) rootView, image, titleText);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
