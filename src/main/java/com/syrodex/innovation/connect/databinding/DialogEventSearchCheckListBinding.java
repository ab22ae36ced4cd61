/*
 * Binds a list row or panel layout with a ConstraintLayout root to four required TextViews.
 * inflate builds the tree from a fixed layout resource and passes it to bind. bind looks up the
 * children in order, and at the first absent one it throws NullPointerException naming that id. It
 * casts the root only after all lookups succeed, and unlike the label head and foot bindings, it
 * keeps no second root field.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are set once in the constructor; bind is the path that guarantees each is non-null.
 */
public final class DialogEventSearchCheckListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Stores the views as given without checks; direct callers must pass non-null views in this
   * order.
   */
  public DialogEventSearchCheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView text2, @NonNull TextView leftText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.text2 = text2;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventSearchCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventSearchCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added through addView when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(2131493188, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventSearchCheckListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the message after the block names the view
    // that failed.
    int id;
    // The labeled block breaks out at the first null; only when all four lookups succeed does the
    // return run.
    missingId: {
      id = 2131298118;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // R here is androidx.loader's imported class, so this id is resolved there, and the layout
      // must use the same id.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // As with the others, if this lookup fails, id keeps this value and the exception names
      // leftText's id.
      id = 2131298122;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131298123;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four views were found.
      return new DialogEventSearchCheckListBinding((ConstraintLayout) rootView, titleText, text2,
          leftText, rightText);
    }
    // The resource name makes the message readable; the integer id alone would not name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
