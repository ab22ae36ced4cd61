/*
 * Binds the five text views of a guide dialog layout to typed final fields. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It either returns a complete
 * binding or throws, naming the first missing id. The root must be a ConstraintLayout, since bind
 * casts it when building the instance.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactFilterGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionGuideText;

  @NonNull
  public final TextView followGuideText;

  @NonNull
  public final TextView stickGuideText;

  @NonNull
  public final TextView tagGuideText;

  @NonNull
  public final TextView titleText;

  public DialogContactFilterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionGuideText, @NonNull TextView followGuideText,
      @NonNull TextView stickGuideText, @NonNull TextView tagGuideText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionGuideText = actionGuideText;
    this.followGuideText = followGuideText;
    this.stickGuideText = stickGuideText;
    this.tagGuideText = tagGuideText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactFilterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactFilterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root. Attaching happens
    // afterwards only on request, and that path needs a non-null parent.
    View root = inflater.inflate(2131493140, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactFilterGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296562;
      TextView actionGuideText = ViewBindings.findChildViewById(rootView, id);
      if (actionGuideText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView followGuideText = ViewBindings.findChildViewById(rootView, id);
      if (followGuideText == null) {
        break missingId;
      }

      // stickGuideText's id comes from the imported R class while the others are literal
      // constants; all of them must exist under the root for bind to succeed.
      id = R.id.text2;
      TextView stickGuideText = ViewBindings.findChildViewById(rootView, id);
      if (stickGuideText == null) {
        break missingId;
      }

      id = 2131298122;
      TextView tagGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tagGuideText == null) {
        break missingId;
      }

      id = 2131298123;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new DialogContactFilterGuideBinding((ConstraintLayout) rootView, actionGuideText,
          followGuideText, stickGuideText, tagGuideText, titleText);
    }
    // id still holds the value of the failed lookup, so the exception message names exactly that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
