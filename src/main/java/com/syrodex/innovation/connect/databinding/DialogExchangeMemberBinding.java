/*
 * Binds a ConstraintLayout-rooted layout holding text views, two image views, an EditText and a
 * plain divider view, giving callers typed final references to them. inflate builds the layout
 * from its resource and passes the root to bind. bind searches for the eight children in a fixed
 * order. It then either constructs the binding or throws NullPointerException naming the first
 * child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogExchangeMemberBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind's cast fails with ClassCastException if the layout root
   * has another type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerLine;

  /**
   * Stores the given views as they are; only bind checks that each one exists.
   */
  public DialogExchangeMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull ImageView arrowImage, @NonNull TextView roleText,
      @NonNull ImageView avatarImage, @NonNull TextView statusText, @NonNull EditText editText,
      @NonNull TextView titleText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.arrowImage = arrowImage;
    this.roleText = roleText;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.editText = editText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root rather than parent, while parent still
    // supplies layout params. addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(2131493193, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out with id holding that lookup's ID. For example, if editText is
    // absent, titleText and dividerLine are never searched and the message names the EditText's
    // resource.
    missingId: {
      id = 2131296562;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296655;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = 2131296709;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296711;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297456;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298255;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new DialogExchangeMemberBinding((ConstraintLayout) rootView, nameText, arrowImage,
          roleText, avatarImage, statusText, editText, titleText, dividerLine);
    }
    // getResourceName renders the ID as its full resource name for the message. It throws
    // Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
