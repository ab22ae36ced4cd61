/*
 * Binds the views of a small dialog layout: a title text, an image, an EditText and three more
 * text views. inflate builds the layout from a fixed resource, and bind looks up each child by id.
 * It throws a NullPointerException with the resource name of the first view that is missing. The
 * constructor stores the image in the field clear and the EditText in the field name, so callers
 * reach those views through those two fields.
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

public final class DialogSettingsCollatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view passed in as backIcon, which bind finds under its own id.
   */
  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView textView4;

  /**
   * Holds the EditText passed in as collatorInput; typed as EditText, so its text can be read or
   * set directly.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * No checks run here; bind is what guarantees every argument was found.
   */
  public DialogSettingsCollatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView backIcon, @NonNull TextView textView4,
      @NonNull EditText collatorInput, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.clear = backIcon;
    this.textView4 = textView4;
    this.name = collatorInput;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsCollatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsCollatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and returns the layout root; attaching follows only on request.
    View root = inflater.inflate(2131493301, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsCollatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The back id from androidx.camera.view's R class is cast to TextView here, so a different
      // view class at that id throws ClassCastException.
      id = R.id.back;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297452;
      EditText collatorInput = ViewBindings.findChildViewById(rootView, id);
      if (collatorInput == null) {
        break missingId;
      }

      // DialogSettingsCalendarBinding searches this id and the next one as well; each search is
      // limited to its own tree.
      id = 2131298118;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new DialogSettingsCollatorBinding((ConstraintLayout) rootView, titleText, backIcon,
          textView4, collatorInput, textView6, textView7);
    }
    // Turns the id left by the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
