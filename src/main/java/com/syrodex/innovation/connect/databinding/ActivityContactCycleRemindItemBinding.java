/*
 * Binds the views of a list row layout to typed fields, so callers reach them without repeated
 * lookups. Both inflate methods end in bind, and a caller may also pass an already inflated root
 * to bind directly. bind looks up each child in a fixed order. It either returns a binding with
 * every field set or throws with the name of the first view it could not find, so no field of a
 * returned instance is null. rootView and contentLayout hold the same ConstraintLayout object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityContactCycleRemindItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View bottomDivider;

  public ActivityContactCycleRemindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TagFlowLayout tagLayout,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull ImageView arrowImage, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
    this.arrowImage = arrowImage;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCycleRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCycleRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given but attachToParent is false, the inflater can build layout params for
    // the root from parent without adding it. Adding happens just below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_cycle_remind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCycleRemindItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the shared throw. Because the lookups run in a fixed order, the first missing view in that
    // order is the one reported when several are absent.
    missingId: {
      id = 2131296453;
      // findChildViewById searches the views below rootView, so a view with this id on the root
      // itself would not count.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Runs after the avatar lookup. A root that is not a ConstraintLayout therefore fails here
      // with ClassCastException, but only when the avatar view was found first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296956;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297057;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297058;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297452;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297625;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297628;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297753;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297756;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297981;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ActivityContactCycleRemindItemBinding((ConstraintLayout) rootView, avatarImage,
          contentLayout, titleText, divider, tagLayout, subtitleText, timeText, statusText,
          countText, arrowImage, bottomDivider);
    }
    // Reached only through a break. id still holds the failed lookup's id, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
