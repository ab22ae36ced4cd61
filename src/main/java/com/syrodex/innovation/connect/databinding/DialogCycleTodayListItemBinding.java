/*
 * Binds a list-row layout whose root is a ConstraintLayout to typed fields for an image, three
 * text views, a tag flow layout and two plain views. inflate creates the row view and delegates to
 * bind. bind resolves seven children by ID in a fixed order and stops at the first one that is
 * missing, throwing with that view's resource name. The container field is not looked up: it is
 * the root view itself, so container and rootView refer to the same object.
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

import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogCycleTodayListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a child lookup, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, as is bottomDivider, so any widget class carrying this ID is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * The child with this ID must be a TagFlowLayout or a subclass, because bind's assignment casts
   * to this type.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View bottomDivider;

  public DialogCycleTodayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout container, @NonNull TextView textView,
      @NonNull View separator, @NonNull TagFlowLayout tagLayout, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.textView = textView;
    this.separator = separator;
    this.tagLayout = tagLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleTodayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root's XML layout params are then not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleTodayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the row's own root; when attachToParent is true,
    // the parent must not be null, since addView is called on it.
    View root = inflater.inflate(2131493164, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCycleTodayListItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked so the exception below can name the exact view that was not
    // found.
    int id;
    missingId: {
      id = 2131296453;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException before
      // the remaining children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296956;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297057;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297058;
      // A child with this ID but of another class fails with ClassCastException here, not with the
      // missing-view exception.
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297452;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297625;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297981;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new DialogCycleTodayListItemBinding((ConstraintLayout) rootView, image, container,
          textView, separator, tagLayout, labelText, valueText, bottomDivider);
    }
    // Only the first absent child in lookup order reaches this message, for example labelText when
    // both labelText and valueText are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
