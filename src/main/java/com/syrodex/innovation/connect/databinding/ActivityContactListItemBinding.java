/*
 * Binds the seven required child views of a list item layout with a ConstraintLayout root to typed
 * final fields. inflate creates the root from a fixed layout resource and always ends in bind.
 * bind finds each child by id in a set order, then builds the binding, or throws naming the first
 * child it could not find.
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

public final class ActivityContactListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Assigns the views without checks; only bind guarantees they came from one inflated tree.
   */
  public ActivityContactListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView leftIcon, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View separator, @NonNull TextView valueText, @NonNull ImageView trailingIcon,
      @NonNull ImageView actionIcon) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.valueText = valueText;
    this.trailingIcon = trailingIcon;
    this.actionIcon = actionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root rather than the parent, while the
    // parent still shapes its layout params; attaching is done afterwards by hand.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is updated before every lookup, so after a break it names the failed view. For example,
    // if leftIcon and titleText resolve but subtitleText does not, the error names subtitleText's
    // resource.
    missingId: {
      id = 2131296453;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296956;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297272;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297274;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297452;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297538;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Succeeds only if the inflated root really is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityContactListItemBinding((ConstraintLayout) rootView, leftIcon, titleText,
          subtitleText, separator, valueText, trailingIcon, actionIcon);
    }
    // Only a break reaches this line, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
