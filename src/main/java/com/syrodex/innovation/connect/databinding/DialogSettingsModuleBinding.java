/*
 * Binds a settings dialog layout with five selectable rows, each a text plus a check image, to
 * typed, non-null fields. inflate inflates layout 2131493306 and passes the root to bind. bind
 * finds fifteen children in a fixed order, throwing on the first one missing, and the constructor
 * renames each view into the field callers use. Fields are final and set only in the constructor.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSettingsModuleBinding implements ViewBinding {
  /**
   * The root bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView zeroModulesCheck;

  @NonNull
  public final ImageView fourModulesCheck;

  @NonNull
  public final ImageView twoModulesCheck;

  @NonNull
  public final ImageView oneModuleCheck;

  @NonNull
  public final ImageView threeModulesCheck;

  @NonNull
  public final TextView moduleCountText;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView zeroModulesItem;

  @NonNull
  public final TextView fourModulesItem;

  @NonNull
  public final TextView twoModulesItem;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView oneModuleItem;

  @NonNull
  public final TextView threeModulesItem;

  public DialogSettingsModuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View background, @NonNull View divider, @NonNull TextView textFive,
      @NonNull ImageView imageFive, @NonNull TextView textFour, @NonNull ImageView imageFour,
      @NonNull TextView textOne, @NonNull ImageView imageOne, @NonNull TextView textThree,
      @NonNull ImageView imageThree, @NonNull TextView textSix, @NonNull TextView text2,
      @NonNull TextView textTwo, @NonNull ImageView imageTwo) {
    this.rootView = rootView;
    // Fields are filled from parameters with other names, so trace these assignments. closeButton
    // is the view under R.id.back.
    this.closeButton = back;
    this.background = background;
    this.divider = divider;
    // Each row's text and check come from adjacent ids found one after the other: zeroModules from
    // 2131296988/2131296989, fourModules from 2131297004/2131297005, twoModules from
    // 2131297927/2131297928, oneModule from 2131297953/2131297954, and threeModules from
    // 2131298155/2131298156.
    this.zeroModulesCheck = imageFive;
    this.fourModulesCheck = imageFour;
    this.twoModulesCheck = imageOne;
    this.oneModuleCheck = imageThree;
    this.threeModulesCheck = imageTwo;
    // moduleCountText is the view with androidx.loader.R.id.text2, and textSix the one with
    // 2131298118.
    this.moduleCountText = text2;
    this.zeroModulesItem = textFive;
    this.fourModulesItem = textFour;
    this.twoModulesItem = textOne;
    this.textSix = textSix;
    this.oneModuleItem = textThree;
    this.threeModulesItem = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes remain unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and a non-null parent still generates its
    // layout params.
    View root = inflater.inflate(2131493306, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsModuleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any failed lookup breaks out with id holding the id that failed. Only a complete pass
    // reaches the constructor.
    missingId: {
      // Order matters for reporting: if back and the divider are both missing, the message names
      // back.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The divider id 2131296486 is also used by the interval dialog binding, and each bind
      // searches only its own root.
      id = 2131296486;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296988;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131296989;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131297004;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297005;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131297927;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297928;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297953;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297954;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298155;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131298156;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Arguments follow lookup order, matching the constructor's parameters. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogSettingsModuleBinding((ConstraintLayout) rootView, back, background, divider,
          textFive, imageFive, textFour, imageFour, textOne, imageOne, textThree, imageThree,
          textSix, text2, textTwo, imageTwo);
    }
    // Reached only after a break. The failing id becomes its resource name, and getResourceName
    // throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
