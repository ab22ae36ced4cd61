/*
 * Binds the four child views of a list-row layout with a ConstraintLayout root to typed fields.
 * inflate builds the tree from a fixed layout resource and bind finds captionIcon, name,
 * deleteIcon and value by id in that order. The first id not found stops bind with a
 * NullPointerException naming it. The root cast comes last, after all four lookups.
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

public final class DialogCustomFieldItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView captionIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  /**
   * Parameters alternate ImageView and TextView; captionIcon and deleteIcon share a type, as do
   * name and value, so swapping either pair compiles and exchanges the fields.
   */
  public DialogCustomFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captionIcon, @NonNull TextView name, @NonNull ImageView deleteIcon,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.captionIcon = captionIcon;
    this.deleteIcon = deleteIcon;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(2131493160, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomFieldItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131297256;
      // A child with this id but another view class throws ClassCastException here rather than
      // reaching the missing-view path.
      ImageView captionIcon = ViewBindings.findChildViewById(rootView, id);
      if (captionIcon == null) {
        break missingId;
      }

      id = 2131298341;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131298344;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131298354;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new DialogCustomFieldItemBinding((ConstraintLayout) rootView, captionIcon, name,
          deleteIcon, value);
    }
    // id still holds the lookup that broke out, so the message names that view and not one found
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
