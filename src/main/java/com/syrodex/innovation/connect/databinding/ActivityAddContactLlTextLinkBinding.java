/*
 * Binds the activity_add_contact_ll_text_link layout to typed fields: a FrameLayout root holding
 * two text views, three plain views, an icon and an edit field. Both inflate methods end in bind,
 * and a root that is already inflated can go straight to bind. bind looks up each child by id and
 * then does one of two things: it returns a binding with every field set, or it throws before any
 * binding is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class ActivityAddContactLlTextLinkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView lLTextLabel;

  @NonNull
  public final View lLTextLeftView;

  @NonNull
  public final View lLTextRightView;

  @NonNull
  public final TextView lLTextValue;

  @NonNull
  public final ImageView ll2TextIcon;

  @NonNull
  public final View ll2TextView;

  @NonNull
  public final EditText llTextEdit;

  /**
   * Stores the views as passed, with no checks; the static bind method is the path that makes sure
   * each one was found.
   */
  public ActivityAddContactLlTextLinkBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lLTextLabel, @NonNull View lLTextLeftView, @NonNull View lLTextRightView,
      @NonNull TextView lLTextValue, @NonNull ImageView ll2TextIcon, @NonNull View ll2TextView,
      @NonNull EditText llTextEdit) {
    this.rootView = rootView;
    this.lLTextLabel = lLTextLabel;
    this.lLTextLeftView = lLTextLeftView;
    this.lLTextRightView = lLTextRightView;
    this.lLTextValue = lLTextValue;
    this.ll2TextIcon = ll2TextIcon;
    this.ll2TextView = ll2TextView;
    this.llTextEdit = llTextEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactLlTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactLlTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; if it were told to attach, it would return the
    // parent rather than the layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_contact_ll_text_link, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactLlTextLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. The first missing view in this order is the one reported.
      id = R.id.llTextLabel;
      TextView lLTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (lLTextLabel == null) {
        break missingId;
      }

      id = R.id.llTextLeftView;
      View lLTextLeftView = ViewBindings.findChildViewById(rootView, id);
      if (lLTextLeftView == null) {
        break missingId;
      }

      id = R.id.llTextRightView;
      View lLTextRightView = ViewBindings.findChildViewById(rootView, id);
      if (lLTextRightView == null) {
        break missingId;
      }

      // This text view is found under the phoneGetMobile id; the id in the lookup, not the field's
      // name, decides which view is bound.
      id = R.id.phoneGetMobile;
      TextView lLTextValue = ViewBindings.findChildViewById(rootView, id);
      if (lLTextValue == null) {
        break missingId;
      }

      id = R.id.llTextIcon;
      ImageView ll2TextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ll2TextIcon == null) {
        break missingId;
      }

      id = R.id.llTextView;
      View ll2TextView = ViewBindings.findChildViewById(rootView, id);
      if (ll2TextView == null) {
        break missingId;
      }

      id = R.id.llTextEdit;
      EditText llTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (llTextEdit == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found; a root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new ActivityAddContactLlTextLinkBinding((FrameLayout) rootView, lLTextLabel,
          lLTextLeftView, lLTextRightView, lLTextValue, ll2TextIcon, ll2TextView, llTextEdit);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
