/*
 * Binds the child views of one inflated dialog layout to typed, non-null fields. inflate inflates
 * layout 2131493303 and delegates to bind, and bind can also be called on an existing root. bind
 * finds twelve children in a fixed order, stopping with an exception at the first one missing,
 * then builds the binding through the constructor. The fields are final and set only there, so
 * each instance reflects one view tree.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettingsEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final View background;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  public DialogSettingsEventBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View background, @NonNull TextView textEight, @NonNull TextView textFive,
      @NonNull TextView textFour, @NonNull TextView textNine, @NonNull TextView textOne,
      @NonNull TextView textSeven, @NonNull TextView textSix, @NonNull TextView textTen,
      @NonNull TextView textThree, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    // Parameter names do not match field names, so trace the assignments. textOne gets bind's
    // textEight (id 2131297199), textFour gets textNine (id 2131297243), and textTen gets textTwo
    // (id 2131298123).
    this.textOne = textEight;
    this.textTwo = textFive;
    this.textThree = textFour;
    this.textFour = textNine;
    this.textFive = textOne;
    this.textSix = textSeven;
    this.textSeven = textSix;
    this.textEight = textTen;
    this.textNine = textThree;
    this.textTen = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root while still letting parent create its
    // layout params.
    View root = inflater.inflate(2131493303, parent, false);
    if (attachToParent) {
      // Manual attach after inflation. attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any failed lookup breaks out with id left at the failing id. Only a full pass reaches the
    // constructor.
    missingId: {
      id = R.id.back;
      // The order of these checks sets which missing view the exception names first.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131297199;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131297200;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297233;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297243;
      // Several ids here, such as 2131297243 and 2131298118, also occur in the contact dialog
      // binding. Each bind searches only the root it is given.
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131297753;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297764;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131298123;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Arguments follow lookup order, matching the constructor's parameters. The cast fails if
      // the root is not a ConstraintLayout.
      return new DialogSettingsEventBinding((ConstraintLayout) rootView, back, background,
          textEight, textFive, textFour, textNine, textOne, textSeven, textSix, textTen, textThree,
          textTwo);
    }
    // Reached only by a break. The failing id becomes a resource name for the message, and
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
