/*
 * Binds a settings dialog layout with three selectable rows, each pairing a text with a check
 * image, to typed, non-null fields. inflate inflates layout 2131493305 and delegates to bind. bind
 * finds eleven children in a fixed order and throws on the first one missing. The constructor then
 * places each view under the field name that callers use.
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

public final class DialogSettingsIntervalBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView oneHourCheck;

  @NonNull
  public final ImageView halfHourCheck;

  @NonNull
  public final ImageView twoHoursCheck;

  @NonNull
  public final TextView intervalText;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView oneHourItem;

  @NonNull
  public final TextView halfHourItem;

  @NonNull
  public final TextView twoHoursItem;

  public DialogSettingsIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textOne, @NonNull ImageView imageOne, @NonNull TextView back,
      @NonNull View background, @NonNull View divider, @NonNull TextView textThree,
      @NonNull ImageView imageThree, @NonNull TextView textFour, @NonNull TextView text2,
      @NonNull TextView textTwo, @NonNull ImageView imageTwo) {
    this.rootView = rootView;
    // closeButton is the view found under the library id R.id.back.
    this.closeButton = back;
    this.background = background;
    this.divider = divider;
    // Each row's text and check come from consecutive lookups with adjacent ids: oneHourItem and
    // oneHourCheck from 2131296422/2131296423, halfHourItem and halfHourCheck from
    // 2131297122/2131297123, and twoHoursItem and twoHoursCheck from 2131298330/2131298331.
    this.oneHourCheck = imageOne;
    this.halfHourCheck = imageThree;
    this.twoHoursCheck = imageTwo;
    // intervalText is the view with id androidx.loader.R.id.text2, and textFour the one with
    // 2131298118.
    this.intervalText = text2;
    this.textFour = textFour;
    this.oneHourItem = textOne;
    this.halfHourItem = textThree;
    this.twoHoursItem = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes stay unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent still provides layout params.
    View root = inflater.inflate(2131493305, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsIntervalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still set to the failing id. The constructor runs only
    // when all eleven are found.
    missingId: {
      id = 2131296422;
      // Lookup order decides which missing view is reported. A view of another class fails with
      // ClassCastException on assignment.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131296423;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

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

      id = 2131296486;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297122;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297123;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298330;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131298331;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Arguments follow lookup order, matching the constructor's parameter list. The cast needs a
      // ConstraintLayout root.
      return new DialogSettingsIntervalBinding((ConstraintLayout) rootView, textOne, imageOne,
          back, background, divider, textThree, imageThree, textFour, text2, textTwo, imageTwo);
    }
    // Reached only by a break. getResourceName throws Resources.NotFoundException for an id
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
