/*
 * Binds the activity_add_contact_phone_view layout to typed fields. Its FrameLayout root holds a
 * label, a line, a second label, a row, an image, a spacer and a text view. The inflate overloads
 * produce the root and pass it to bind. bind looks up each child in order and fails on the first
 * that is missing. The binding keeps the root twice, as rootView and as phoneGetFLy.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class ActivityAddContactPhoneViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contactPhoneLabel;

  @NonNull
  public final FrameLayout contactPhoneLine;

  @NonNull
  public final TextView llTextLabel;

  @NonNull
  public final LinearLayout contactPhoneRow;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout phoneGetFLy;

  @NonNull
  public final ImageView phoneGetImg;

  @NonNull
  public final Space phoneGetLeftSpace;

  @NonNull
  public final TextView phoneGetMobile;

  /**
   * Takes the root both as rootView and as phoneGetFLy; bind passes the same view for both.
   */
  public ActivityAddContactPhoneViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contactPhoneLabel, @NonNull FrameLayout contactPhoneLine,
      @NonNull TextView llTextLabel, @NonNull LinearLayout contactPhoneRow,
      @NonNull FrameLayout phoneGetFLy, @NonNull ImageView phoneGetImg,
      @NonNull Space phoneGetLeftSpace, @NonNull TextView phoneGetMobile) {
    this.rootView = rootView;
    this.contactPhoneLabel = contactPhoneLabel;
    this.contactPhoneLine = contactPhoneLine;
    this.llTextLabel = llTextLabel;
    this.contactPhoneRow = contactPhoneRow;
    this.phoneGetFLy = phoneGetFLy;
    this.phoneGetImg = phoneGetImg;
    this.phoneGetLeftSpace = phoneGetLeftSpace;
    this.phoneGetMobile = phoneGetMobile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's own root; attaching, when asked
    // for, happens through addView below.
    View root = inflater.inflate(R.layout.activity_add_contact_phone_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactPhoneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that a break reports exactly the view that failed,
      // taking the first in this order.
      id = R.id.contactPhoneLabel;
      TextView contactPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneLabel == null) {
        break missingId;
      }

      id = R.id.contactPhoneLine;
      FrameLayout contactPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneLine == null) {
        break missingId;
      }

      id = R.id.llTextLabel;
      TextView llTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTextLabel == null) {
        break missingId;
      }

      id = R.id.contactPhoneRow;
      LinearLayout contactPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneRow == null) {
        break missingId;
      }

      // This is a cast of the root, not a search, so no id is checked and nothing can break here;
      // a root that is not a FrameLayout throws a ClassCastException.
      FrameLayout phoneGetFLy = (FrameLayout) rootView;

      id = R.id.phoneGetImg;
      ImageView phoneGetImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetImg == null) {
        break missingId;
      }

      id = R.id.phoneGetLeftSpace;
      Space phoneGetLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetLeftSpace == null) {
        break missingId;
      }

      id = R.id.phoneGetMobile;
      TextView phoneGetMobile = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetMobile == null) {
        break missingId;
      }

      // Reached only when all six looked-up children exist; the root appears twice, as rootView
      // and as phoneGetFLy.
      return new ActivityAddContactPhoneViewBinding((FrameLayout) rootView, contactPhoneLabel,
          contactPhoneLine, llTextLabel, contactPhoneRow, phoneGetFLy, phoneGetImg,
          phoneGetLeftSpace, phoneGetMobile);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
