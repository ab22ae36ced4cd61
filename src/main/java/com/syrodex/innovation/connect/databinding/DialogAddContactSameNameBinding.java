/*
 * Builds typed references to the views of the dialog_add_contact_same_name layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind, which also accepts an
 * existing root. bind checks eight children in a fixed order and throws, naming the id, at the
 * first one missing. Most children are cast to concrete widget types, but TextViewdividing is kept
 * as a plain View, and several ids come from library R classes.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogAddContactSameNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final View TextViewdividing;

  @NonNull
  public final TextView TextViewexistentcontacts;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textTitle;

  public DialogAddContactSameNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBack, @NonNull View TextViewdividing,
      @NonNull TextView TextViewexistentcontacts, @NonNull TextView textEmail,
      @NonNull TextView textName, @NonNull LinearLayout linearLayoutContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textBack = textBack;
    this.TextViewdividing = TextViewdividing;
    this.TextViewexistentcontacts = TextViewexistentcontacts;
    this.textEmail = textEmail;
    this.textName = textName;
    this.linearLayoutContainer = linearLayoutContainer;
    this.scrollView = scrollView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so the break leaves id naming the child that was
   * not found. For example, if text_email is absent, text_name and the later ids are never looked
   * up, and the exception names text_email. The final cast of the root throws ClassCastException
   * if it is not a ConstraintLayout.
   */
  @NonNull
  public static DialogAddContactSameNameBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The back id from the androidx.camera.view R class is read here as a TextView.
      id = androidx.camera.view.R.id.back;
      TextView textBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.TextViewdividing;
      // Uses no cast, so any view type under TextViewdividing is accepted; only its absence fails.
      View TextViewdividing = ViewBindings.findChildViewById(rootView, id);
      if (TextViewdividing == null) {
        break missingId;
      }

      id = R.id.TextViewexistentcontacts;
      TextView TextViewexistentcontacts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (TextViewexistentcontacts == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.linearLayoutContainer;
      LinearLayout linearLayoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      // The scrollView id is taken from the com.lxj.xpopupext R class and the view must be a
      // NestedScrollView.
      id = com.lxj.xpopupext.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The title id comes from the androidx.loader R class.
      id = androidx.loader.R.id.title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new DialogAddContactSameNameBinding((ConstraintLayout) rootView, textBack,
          TextViewdividing, TextViewexistentcontacts, textEmail, textName, linearLayoutContainer,
          scrollView, textTitle);
    }
    // Only reachable through a break, so id is the id of the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddContactSameNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddContactSameNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with false yields layout parameters without attaching;
    // addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_contact_same_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
