/*
 * Binds the views of a dialog layout to typed final fields: three image choices, four text labels
 * and two dividers. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each child by id in a fixed order, returning a complete binding or throwing with the
 * resource name of the first missing one. The root is not looked up but cast, so it must be a
 * ConstraintLayout.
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

public final class DialogContactNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactNewChoose;

  @NonNull
  public final ImageView contactNewFromOther;

  @NonNull
  public final ImageView contactNewFromQr;

  @NonNull
  public final TextView contactNewTextChoose;

  @NonNull
  public final TextView contactNewTextList;

  @NonNull
  public final TextView contactNewTextOther;

  @NonNull
  public final TextView contactNewTextQr;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Every argument is expected to be non-null; bind only calls this after checking each lookup.
   */
  public DialogContactNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactNewChoose, @NonNull ImageView contactNewFromOther,
      @NonNull ImageView contactNewFromQr, @NonNull TextView contactNewTextChoose,
      @NonNull TextView contactNewTextList, @NonNull TextView contactNewTextOther,
      @NonNull TextView contactNewTextQr, @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.contactNewChoose = contactNewChoose;
    this.contactNewFromOther = contactNewFromOther;
    this.contactNewFromQr = contactNewFromQr;
    this.contactNewTextChoose = contactNewTextChoose;
    this.contactNewTextList = contactNewTextList;
    this.contactNewTextOther = contactNewTextOther;
    this.contactNewTextQr = contactNewTextQr;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the returned view is the layout root itself, which bind
    // expects to be a ConstraintLayout.
    View root = inflater.inflate(2131493142, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296637;
      ImageView contactNewChoose = ViewBindings.findChildViewById(rootView, id);
      if (contactNewChoose == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView contactNewFromOther = ViewBindings.findChildViewById(rootView, id);
      if (contactNewFromOther == null) {
        break missingId;
      }

      id = 2131297472;
      ImageView contactNewFromQr = ViewBindings.findChildViewById(rootView, id);
      if (contactNewFromQr == null) {
        break missingId;
      }

      id = 2131297473;
      TextView contactNewTextChoose = ViewBindings.findChildViewById(rootView, id);
      if (contactNewTextChoose == null) {
        break missingId;
      }

      id = 2131298118;
      TextView contactNewTextList = ViewBindings.findChildViewById(rootView, id);
      if (contactNewTextList == null) {
        break missingId;
      }

      // This id is read from the imported R class instead of being a literal, but it must still be
      // present under this root.
      id = R.id.text2;
      TextView contactNewTextOther = ViewBindings.findChildViewById(rootView, id);
      if (contactNewTextOther == null) {
        break missingId;
      }

      id = 2131298122;
      TextView contactNewTextQr = ViewBindings.findChildViewById(rootView, id);
      if (contactNewTextQr == null) {
        break missingId;
      }

      id = 2131298431;
      // divider1 and divider2 are bound as plain Views, so their concrete type in the layout does
      // not matter.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131298433;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast fails with
      // ClassCastException for any other root type.
      return new DialogContactNewBinding((ConstraintLayout) rootView, contactNewChoose,
          contactNewFromOther, contactNewFromQr, contactNewTextChoose, contactNewTextList,
          contactNewTextOther, contactNewTextQr, divider1, divider2);
    }
    // id was last set by the lookup that failed, so the message names that view; with every
    // earlier view present and only divider2 absent, divider2's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
