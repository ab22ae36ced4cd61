/*
 * Holds the views of one dialog layout: two SwitchButton toggles, several plain View children, and
 * rows of text and image views. inflate builds the layout from a fixed resource and passes its
 * root to bind. bind searches for each of 31 children by id in a fixed order and builds the
 * binding only when all are present. The first absent one ends binding with a NullPointerException
 * naming its resource. Two fields take constructor arguments under other names: clickSwitch holds
 * divider5 and holidaySwitchClick holds divider6.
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

import com.syrodex.innovation.connect.customize.SwitchButton;

public final class DialogSettingsCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it from the view passed in, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so any view class at this id is accepted; the same holds for divider2 to
   * divider4 and for the two View fields further down.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * SwitchButton is the app's own class from the customize package; bind checks only that a view
   * exists at this id and assigns it as that type.
   */
  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View divider4;

  /**
   * Filled from the constructor argument divider5, which bind finds by its own id; it is a plain
   * View like the dividers.
   */
  @NonNull
  public final View clickSwitch;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  /**
   * Bound the same way as firstSwitch, by id with an existence check.
   */
  @NonNull
  public final SwitchButton secondSwitch;

  /**
   * Filled from the constructor argument divider6; like clickSwitch, it is typed as a plain View.
   */
  @NonNull
  public final View holidaySwitchClick;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  /**
   * Two parameter names differ from the fields they fill, so the assignments below decide which
   * field receives each view. Passing arguments in another order at a call site would put
   * different views into clickSwitch and holidaySwitchClick.
   */
  public DialogSettingsCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull SwitchButton firstSwitch, @NonNull TextView textView7,
      @NonNull View divider4, @NonNull View divider5, @NonNull TextView textView10,
      @NonNull ImageView imageView11, @NonNull TextView textView12, @NonNull ImageView imageView13,
      @NonNull TextView textView14, @NonNull ImageView imageView15, @NonNull TextView textView16,
      @NonNull ImageView imageView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull SwitchButton secondSwitch, @NonNull View divider6, @NonNull TextView textView21,
      @NonNull ImageView imageView22, @NonNull TextView textView23, @NonNull ImageView imageView24,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull TextView textView31) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.firstSwitch = firstSwitch;
    this.textView7 = textView7;
    this.divider4 = divider4;
    this.clickSwitch = divider5;
    this.textView10 = textView10;
    this.imageView11 = imageView11;
    this.textView12 = textView12;
    this.imageView13 = imageView13;
    this.textView14 = textView14;
    this.imageView15 = imageView15;
    this.textView16 = textView16;
    this.imageView17 = imageView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.secondSwitch = secondSwitch;
    this.holidaySwitchClick = divider6;
    this.textView21 = textView21;
    this.imageView22 = imageView22;
    this.textView23 = textView23;
    this.imageView24 = imageView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
  }

  /**
   * Satisfies ViewBinding; callers attach or show this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static DialogSettingsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a non-null parent only supplies layout params and the layout's own
    // root comes back.
    View root = inflater.inflate(2131493300, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup errors from bind surface here, after inflation has already succeeded.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and that holds all 31 ids below the root.
   */
  @NonNull
  public static DialogSettingsCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before searching, which is how the code after the block knows which lookup
    // failed.
    missingId: {
      // titleText is found with the androidx.camera.view back id; a view at that id that is not a
      // TextView throws ClassCastException at this assignment.
      id = R.id.back;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is taken from the com.lxj.xpopupext R class; the search treats it as a plain int.
      id = com.lxj.xpopupext.R.id.bg;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131296484;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131296488;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The generic lookup takes SwitchButton from the variable type; the null check guards only
      // against absence, not against the wrong class.
      id = 2131296556;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131296557;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131296558;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // This view ends up in the clickSwitch field.
      id = 2131296633;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131296778;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131296779;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = 2131296780;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131296781;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = 2131296782;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131296783;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = 2131296785;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131296786;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = 2131297136;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131297137;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131297138;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // This view ends up in the holidaySwitchClick field.
      id = 2131297139;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131298026;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131298027;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = 2131298028;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131298029;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = 2131298031;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = 2131298033;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // DialogSettingsCollatorBinding also searches this id, as does the id for textView29 below;
      // matches are made per tree, so sharing is harmless.
      id = 2131298118;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      // Another id from a library R class, here androidx.loader's, used as a plain int.
      id = androidx.loader.R.id.text2;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = 2131298122;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = 2131298123;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = 2131298124;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; divider5 and divider6 fill the slots
      // that the constructor stores as clickSwitch and holidaySwitchClick.
      return new DialogSettingsCalendarBinding((ConstraintLayout) rootView, titleText, divider1,
          divider2, divider3, firstSwitch, textView7, divider4, divider5, textView10, imageView11,
          textView12, imageView13, textView14, imageView15, textView16, imageView17, textView18,
          textView19, secondSwitch, divider6, textView21, imageView22, textView23, imageView24,
          textView25, textView26, textView27, textView28, textView29, textView30, textView31);
    }
    // getResourceName gives the full resource name of the failing id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException rather than returning a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
