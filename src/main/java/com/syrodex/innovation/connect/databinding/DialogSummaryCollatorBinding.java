/*
 * Holds typed references to the views of one dialog layout whose root is a ConstraintLayout with
 * six required children: a back text, an icon, a label, an editable input, a hint and a summary
 * text. Either inflate overload inflates the layout and hands the new root to bind, and callers
 * may also call bind directly on a view inflated elsewhere. bind returns a complete instance or
 * throws, so every field of a binding it returns is non-null.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSummaryCollatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView summary;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was found
   * under the root.
   */
  public DialogSummaryCollatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull EditText input,
      @NonNull TextView hint, @NonNull TextView summary) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.label = label;
    this.input = input;
    this.hint = hint;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryCollatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryCollatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attachment it would return the parent
    // instead of the new root that bind needs; attachToParent is then honoured by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(2131493314, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryCollatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297452;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131298118;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = 2131298122;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new DialogSummaryCollatorBinding((ConstraintLayout) rootView, back, icon, label, input,
          hint, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
