/*
 * Binds a dialog layout with one EditText input plus title, subtitle, icon and footer views.
 * inflate creates the tree and bind checks the five children in order, so the result either has
 * every reference set or bind throws naming the first missing id. getRoot returns the FrameLayout
 * root held by the binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddNewParticipantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView footerText;

  public DialogAddNewParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull EditText inputField,
      @NonNull ImageView iconView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.iconView = iconView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal is the layout resource; the root is added to parent only when attachToParent is
    // set.
    View root = inflater.inflate(2131493084, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewParticipantBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing rather
    // than one found earlier.
    missingId: {
      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296655;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296865;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131298129;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all five lookups succeed, so a missing view is
      // reported before any mismatch in the root's type.
      return new DialogAddNewParticipantBinding((FrameLayout) rootView, titleText, subtitleText,
          inputField, iconView, footerText);
    }
    // Builds the message from the resource name of the failed id; getResourceName throws instead
    // if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
