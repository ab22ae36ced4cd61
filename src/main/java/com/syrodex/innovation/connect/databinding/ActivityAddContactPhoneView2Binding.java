/*
 * Binds the activity_add_contact_phone_view_2 layout, a FrameLayout root with a label, a line, a
 * row, an image, a spacer and two text views, to typed fields. The inflate overloads create the
 * view tree and hand it to bind. bind finds the seven children in a fixed order by id. If one is
 * missing, it throws a NullPointerException naming that id, so a returned binding never holds a
 * null field.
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

public final class ActivityAddContactPhoneView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contactPhoneLabel;

  @NonNull
  public final FrameLayout contactPhoneLine;

  @NonNull
  public final LinearLayout contactPhoneRow;

  @NonNull
  public final ImageView phoneGetImg;

  @NonNull
  public final Space phoneGetLeftSpace;

  @NonNull
  public final TextView phoneGetMobile;

  @NonNull
  public final TextView phoneGetName;

  /**
   * Assigns the views as given; bind passes them in the same order as the parameters.
   */
  public ActivityAddContactPhoneView2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView contactPhoneLabel, @NonNull FrameLayout contactPhoneLine,
      @NonNull LinearLayout contactPhoneRow, @NonNull ImageView phoneGetImg,
      @NonNull Space phoneGetLeftSpace, @NonNull TextView phoneGetMobile,
      @NonNull TextView phoneGetName) {
    this.rootView = rootView;
    this.contactPhoneLabel = contactPhoneLabel;
    this.contactPhoneLine = contactPhoneLine;
    this.contactPhoneRow = contactPhoneRow;
    this.phoneGetImg = phoneGetImg;
    this.phoneGetLeftSpace = phoneGetLeftSpace;
    this.phoneGetMobile = phoneGetMobile;
    this.phoneGetName = phoneGetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactPhoneView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactPhoneView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent's layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.activity_add_contact_phone_view_2, parent, false);
    // A true attachToParent with a null parent throws here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactPhoneView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id in id before the search; a break leaves id holding the first
      // missing view, which is then reported.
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

      id = R.id.contactPhoneRow;
      LinearLayout contactPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneRow == null) {
        break missingId;
      }

      id = R.id.phoneGetImg;
      ImageView phoneGetImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetImg == null) {
        break missingId;
      }

      id = R.id.phoneGetLeftSpace;
      // The Space spacer must exist in the layout like every other view, or bind throws.
      Space phoneGetLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetLeftSpace == null) {
        break missingId;
      }

      id = R.id.phoneGetMobile;
      TextView phoneGetMobile = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetMobile == null) {
        break missingId;
      }

      id = R.id.phoneGetName;
      TextView phoneGetName = ViewBindings.findChildViewById(rootView, id);
      if (phoneGetName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed; any other root type causes
      // a ClassCastException here.
      return new ActivityAddContactPhoneView2Binding((FrameLayout) rootView, contactPhoneLabel,
          contactPhoneLine, contactPhoneRow, phoneGetImg, phoneGetLeftSpace, phoneGetMobile,
          phoneGetName);
    }
    // The id becomes its resource name, so a missing phoneGetName view gives a message ending in
    // id/phoneGetName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
