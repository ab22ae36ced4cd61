/*
 * Wraps the views of a list row rooted in a ConstraintLayout that holds three text views. inflate
 * creates the row from a fixed layout id and delegates to bind, which finds text1, text2 and text3
 * in that order and fails at the first missing one. The container field and rootView are the same
 * object, so listeners, padding or visibility set through either one affect the whole row.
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

public final class DialogTemplateSuggestionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * The parameter order is rootView, text1, container, text2, text3, which is not the field order.
   * bind passes the root in both the first and third positions.
   */
  public DialogTemplateSuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text1, @NonNull ConstraintLayout container, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.container = container;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only lets the inflater derive layout params from it. Attaching
    // happens on the next lines, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493325, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateSuggestionItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296441;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The container is the root layout itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131297452;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297875;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new DialogTemplateSuggestionItemBinding(container, text1, container, text2, text3);
    }
    // If text1 and text2 exist but text3 does not, id still holds text3's id here, so the message
    // names text3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
