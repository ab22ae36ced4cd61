/*
 * Holds typed references to twelve child views of the payment options dialog layout, plus its
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind looks up
 * each child by ID, throws on the first one missing, and otherwise hands all twelve to the
 * constructor, whose parameter order differs from the field order.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so an instance always refers to the same view
 * tree.
 */
public final class DialogPaymentOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  /**
   * Here detailText comes first, and iconImage and selectImage come last, unlike the field list.
   * bind relies on this exact order, and swapping two arguments of the same type would compile yet
   * bind the wrong views.
   */
  public DialogPaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailText, @NonNull ImageView arrowImage, @NonNull ImageView checkImage,
      @NonNull TextView amountText, @NonNull TextView noteText, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull TextView statusText, @NonNull ImageView iconImage,
      @NonNull ImageView selectImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkImage = checkImage;
    this.detailText = detailText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.noteText = noteText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.selectImage = selectImage;
    this.dateText = dateText;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static DialogPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(2131493254, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding that
    // lookup's ID. For example, if checkImage is missing, the third lookup breaks and the nine
    // later lookups are skipped.
    missingId: {
      id = 2131296390;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131296391;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296915;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131296916;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296917;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297051;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297620;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131297621;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298473;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131298475;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298477;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogPaymentOptionsBinding((ConstraintLayout) rootView, detailText, arrowImage,
          checkImage, amountText, noteText, primaryText, secondaryText, dateText, titleText,
          statusText, iconImage, selectImage);
    }
    // Converts the numeric ID to its resource name for the message; an ID unknown to these
    // resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
