/*
 * Gives typed access to a layout whose root is a FrameLayout holding one plain View and one
 * TextView. inflate builds the view tree and hands its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind looks up both children by id and only then creates the
 * instance, so every field is set once and never reassigned.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPhoneNumListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView phoneNumText;

  public DialogPhoneNumListItemBinding(@NonNull FrameLayout rootView, @NonNull View separator,
      @NonNull TextView phoneNumText) {
    this.rootView = rootView;
    this.separator = separator;
    this.phoneNumText = phoneNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneNumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneNumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // Attaching is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493262, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneNumListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297274;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297625;
      TextView phoneNumText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumText == null) {
        break missingId;
      }

      return new DialogPhoneNumListItemBinding((FrameLayout) rootView, separator, phoneNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
