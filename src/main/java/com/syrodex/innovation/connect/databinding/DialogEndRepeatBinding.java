/*
 * Wraps a dialog layout with a ConstraintLayout root holding footer, label and title texts, a list
 * and a divider. inflate creates the layout and passes its root to bind, which finds the five
 * children in a fixed order. bind throws a NullPointerException naming the first missing id. Every
 * instance it returns has all fields non-null, and rootView is the root it was given.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogEndRepeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public DialogEndRepeatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footerText,
      @NonNull TextView labelText, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.labelText = labelText;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's own root. addView
    // below then attaches it, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(2131493180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndRepeatBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into a jump to the error path, with id still
    // set to the failing view. For example, if the list is missing, id is R.id.recyclerView when
    // the exception is built.
    missingId: {
      id = 2131296562;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296655;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131298118;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298255;
      // Typed as View, so this lookup accepts any widget class carrying the id. Only its absence
      // fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type throws ClassCastException
      // after all children are confirmed.
      return new DialogEndRepeatBinding((ConstraintLayout) rootView, footerText, labelText,
          recyclerList, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
