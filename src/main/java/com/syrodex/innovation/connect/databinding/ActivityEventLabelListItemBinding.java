/*
 * Binds a layout with a ConstraintLayout root, a background view, two text views and two image
 * views. inflate creates the root, optionally adds it to a parent, and then calls bind. bind
 * resolves the five children in order; the first one not found stops the search and is reported by
 * resource name in a NullPointerException. The resulting fields are final and point into the same
 * view tree that getRoot returns.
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

import com.lxj.xpopupext.R;

public final class ActivityEventLabelListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Stores the references as given with no checks; bind is the caller that ensures none is null.
   */
  public ActivityEventLabelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView nameText, @NonNull TextView valueText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameText = nameText;
    this.valueText = valueText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below when requested. A null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(2131492979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventLabelListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // Lookups stop at the first null, leaving its id in id. For example, if backgroundView and
    // nameText are found but valueText is not, id is 2131297452 at the break, and only that view
    // is named even if later ones are also missing.
    missingId: {
      id = R.id.bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // A view with this id but of a different class than the local's type throws
      // ClassCastException rather than taking the missing-view path.
      id = 2131296708;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297452;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297560;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131297898;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityEventLabelListItemBinding((ConstraintLayout) rootView, backgroundView,
          nameText, valueText, leftIcon, rightIcon);
    }
    // getResourceName builds the package:type/entry text for the message and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
