/*
 * Gives typed access to a layout rooted in a FrameLayout with seven required children: four
 * TextViews, an EditText and two plain Views. inflate builds the tree and delegates to bind, which
 * finds the children in field order and returns the binding only when all seven exist. Otherwise
 * it throws a NullPointerException whose message names the first missing id. getRoot returns the
 * same FrameLayout that bind received.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogRelationshipInformationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View dividerBottom;

  public DialogRelationshipInformationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView labelText, @NonNull EditText inputEdit, @NonNull TextView infoText,
      @NonNull View dividerTop, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.inputEdit = inputEdit;
    this.infoText = infoText;
    this.dividerTop = dividerTop;
    this.titleText = titleText;
    this.valueText = valueText;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRelationshipInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRelationshipInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the FrameLayout root, which bind
    // requires for its cast.
    View root = inflater.inflate(2131493268, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRelationshipInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296562;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.content;
      // inputEdit reuses R.id.content, so the view under that id must be an EditText or this
      // assignment throws ClassCastException.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = androidx.loader.R.id.info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131297274;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131297828;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      // Lookups walk rootView's children in order. If this id occurs more than once in the layout,
      // the first child subtree containing it supplies the view.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298253;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      return new DialogRelationshipInformationBinding((FrameLayout) rootView, labelText, inputEdit,
          infoText, dividerTop, titleText, valueText, dividerBottom);
    }
    // For example, when the first six lookups succeed and dividerBottom is absent, id still holds
    // its value and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
