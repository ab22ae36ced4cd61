/*
 * Binds one result row, a ConstraintLayout with a name text and a value text, to final fields.
 * inflate reads the layout and bind finds both texts by ID, throwing a NullPointerException that
 * names the first one missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class DialogEchartsSearchItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView nameText;

  @NonNull public final TextView valueText;

  public DialogEchartsSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEchartsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEchartsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated row is added to parent by addView, so parent must be
    // non-null in that case.
    View root = inflater.inflate(2131493173, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEchartsSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if the name text is missing the value text is never searched,
    // and its ID is what the error reports.
    missingId: {
      id = 2131297452;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298332;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new DialogEchartsSearchItemBinding((ConstraintLayout) rootView, nameText, valueText);
    }
    // getResourceName gives the readable name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
