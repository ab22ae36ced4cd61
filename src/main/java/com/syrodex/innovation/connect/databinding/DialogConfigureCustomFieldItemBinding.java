/*
 * Binds the dialog_configure_custom_field_item layout, a ConstraintLayout root with two text
 * views, a background view and two image views. The root itself is exposed both as rootView and as
 * itemLayout, so bind looks up only five child views. inflate builds the layout and delegates to
 * bind, which throws on the first child it cannot find.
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

public final class DialogConfigureCustomFieldItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottom;

  /**
   * Same object as rootView; bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView top;

  @NonNull
  public final View topBg;

  @NonNull
  public final ImageView topRight;

  public DialogConfigureCustomFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottom, @NonNull ConstraintLayout itemLayout, @NonNull ImageView right,
      @NonNull TextView top, @NonNull View topBg, @NonNull ImageView topRight) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.itemLayout = itemLayout;
    this.right = right;
    this.top = top;
    this.topBg = topBg;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigureCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigureCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater size the root for that parent
    // while leaving attachment to the flag checked below.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_configure_custom_field_item, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigureCustomFieldItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child.
    // Example: if bottom and right are found but top is not, the message names the top id.
    missingId: {
      id = 2131296441;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // No lookup or null check: the root is its own itemLayout, and the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = com.syrodex.innovation.connect.R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = 2131297452;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.top_right;
      ImageView topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      // rootView and itemLayout receive the same reference, cast from the one root.
      return new DialogConfigureCustomFieldItemBinding((ConstraintLayout) rootView, bottom,
          itemLayout, right, top, topBg, topRight);
    }
    // Turns the failing id into its resource name for the exception message; an id with no name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
