/*
 * Binds a dialog layout that holds two EditText inputs along with its title, label, description,
 * icon and footer views. inflate builds the tree and passes it to bind, which finds the eight
 * children by id in a fixed order and fails with the resource name of the first one it cannot
 * find. The finished binding holds final references and returns its FrameLayout root from getRoot.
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

public final class DialogAddNewLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView footerText;

  public DialogAddNewLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView labelText, @NonNull View divider, @NonNull TextView descriptionText,
      @NonNull EditText nameInput, @NonNull EditText valueInput, @NonNull ImageView iconView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.nameInput = nameInput;
    this.valueInput = valueInput;
    this.iconView = iconView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal is the layout resource; inflating with attachToRoot false and adding the root
    // afterwards keeps the returned view as the layout root.
    View root = inflater.inflate(2131493083, parent, false);
    // Attaches only on request; with false the caller must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewLabelBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, with id still set to the id whose lookup
    // just returned null.
    missingId: {
      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296655;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296834;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296969;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297031;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131297238;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = 2131298129;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // This id comes from a library R class rather than a literal; only its int value matters to
      // the lookup.
      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another layout type fails with
      // ClassCastException rather than the missing-view message.
      return new DialogAddNewLabelBinding((FrameLayout) rootView, titleText, labelText, divider,
          descriptionText, nameInput, valueInput, iconView, footerText);
    }
    // Turns the failed id into its resource name so the message identifies the view; if the id is
    // unknown, getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
