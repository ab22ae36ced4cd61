/*
 * Binds a layout with a LinearLayout root and two required TextViews. inflate creates the tree and
 * calls bind. bind looks up the first text view, casts the root, then looks up the second. The
 * first absent view ends the lookups with a NullPointerException naming its id.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEventLabelListBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  /**
   * Refers to the same LinearLayout as rootView; bind passes root for both.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView rightText;

  /**
   * root is the third argument, between the two text views, so positions matter for direct
   * callers.
   */
  public DialogEventLabelListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftText, @NonNull LinearLayout root, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rootAlias = root;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventLabelListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabelListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the root joins parent through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(2131493187, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventLabelListBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the id that the two label bindings bind as captionText.
      id = 2131296562;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a wrong root type raises ClassCastException only
      // after leftText was found.
      LinearLayout root = (LinearLayout) rootView;

      id = 2131298190;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // root fills both the first and the third argument.
      return new DialogEventLabelListBottomBinding(root, leftText, root, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
