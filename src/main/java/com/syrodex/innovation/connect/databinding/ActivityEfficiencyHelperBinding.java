/*
 * Gives typed, final references to the views of one inflated layout whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing root to bind. Both routes end in bind, which finds each child by id and builds the
 * instance. After construction the fields never change, and getRoot hands back the same root view
 * that bind received.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEfficiencyHelperBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView titleText;

  public ActivityEfficiencyHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView contentText, @NonNull View divider,
      @NonNull TextView countText, @NonNull TextView labelText, @NonNull View separator,
      @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull View topView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentText = contentText;
    this.divider = divider;
    this.countText = countText;
    this.labelText = labelText;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.topView = topView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEfficiencyHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a parent and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEfficiencyHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching stays
    // false here and is done below, so the view is added once. If attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(2131492975, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEfficiencyHelperBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id,
    // so the code after the block knows which view was missing. Lookups run in a fixed order and
    // only the first missing view is named: if backImage is found but the view with id 2131296663
    // is not, the message names that id's resource.
    missingId: {
      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296663;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131296664;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296669;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296738;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296739;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296740;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297352;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityEfficiencyHelperBinding((ConstraintLayout) rootView, backImage,
          contentText, divider, countText, labelText, separator, subtitleText, actionText,
          topView, titleText);
    }
    // getResourceName yields the package:type/entry form for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
