/*
 * Holds typed references to the root of a ConstraintLayout-rooted layout and to three of its
 * children: an EditText and two TextViews. inflate builds the tree and hands it to bind, which
 * looks up each child by id in order and throws on the first one that is absent. A returned
 * binding therefore never holds a null view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRegisterVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final TextView titleText;

  /**
   * Alias of rootView; both fields point at the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView footerText;

  public FragmentRegisterVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText captchaEt, @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.captchaEt = captchaEt;
    this.titleText = titleText;
    this.container = container;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added manually, so the binding's root is the inflated
    // view and not parent.
    View root = inflater.inflate(2131493387, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296569;
      // findChildViewById is generic, so the cast to EditText happens at this assignment; a view
      // of another class under this id throws ClassCastException.
      EditText captchaEt = ViewBindings.findChildViewById(rootView, id);
      if (captchaEt == null) {
        break missingId;
      }

      id = 2131297498;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Filled by casting the root rather than by a lookup, so it can never trigger the missing-id
      // path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131298420;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentRegisterVerificationBinding((ConstraintLayout) rootView, captchaEt,
          titleText, container, footerText);
    }
    // id still holds the last value tried. For example, if only the footer lookup returned null,
    // the footer's id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
