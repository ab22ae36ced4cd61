/*
 * Gives typed references to the thirty child views of the dialog_personal_center layout and to its
 * ConstraintLayout root. The children are a back label, a header block, six dividers, three
 * labels, a text view, a footer divider, thirteen item texts and a footer text. Callers get an
 * instance from bind with an inflated view, or from an inflate overload that inflates the layout
 * and then calls bind. bind looks up each view in a fixed order and either builds the object from
 * all of them or throws on the first one it cannot find. The fields are final and set once, so an
 * instance always points at the same view objects.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogPersonalCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Typed as plain View, like the dividers and footerDivider, so only generic View methods are
   * reachable here without a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final TextView headerText1;

  @NonNull
  public final TextView headerText2;

  @NonNull
  public final TextView headerText3;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView text1;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final TextView itemText3;

  @NonNull
  public final TextView itemText4;

  @NonNull
  public final TextView itemText5;

  @NonNull
  public final TextView itemText6;

  @NonNull
  public final TextView itemText7;

  @NonNull
  public final TextView itemText8;

  @NonNull
  public final TextView itemText9;

  @NonNull
  public final TextView itemText10;

  @NonNull
  public final TextView itemText11;

  @NonNull
  public final TextView itemText12;

  @NonNull
  public final TextView itemText13;

  @NonNull
  public final TextView footerText;

  public DialogPersonalCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View headerView, @NonNull TextView headerText1, @NonNull TextView headerText2,
      @NonNull TextView headerText3, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull TextView labelText1, @NonNull TextView labelText2,
      @NonNull TextView labelText3, @NonNull TextView text1, @NonNull View footerDivider,
      @NonNull TextView itemText1, @NonNull TextView itemText2, @NonNull TextView itemText3,
      @NonNull TextView itemText4, @NonNull TextView itemText5, @NonNull TextView itemText6,
      @NonNull TextView itemText7, @NonNull TextView itemText8, @NonNull TextView itemText9,
      @NonNull TextView itemText10, @NonNull TextView itemText11, @NonNull TextView itemText12,
      @NonNull TextView itemText13, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.back = back;
    this.headerView = headerView;
    this.headerText1 = headerText1;
    this.headerText2 = headerText2;
    this.headerText3 = headerText3;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.text1 = text1;
    this.footerDivider = footerDivider;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.itemText3 = itemText3;
    this.itemText4 = itemText4;
    this.itemText5 = itemText5;
    this.itemText6 = itemText6;
    this.itemText7 = itemText7;
    this.itemText8 = itemText8;
    this.itemText9 = itemText9;
    this.itemText10 = itemText10;
    this.itemText11 = itemText11;
    this.itemText12 = itemText12;
    this.itemText13 = itemText13;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object held in rootView, so changes made through either reference affect
    // one view.
    return rootView;
  }

  @NonNull
  public static DialogPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false; the
    // root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params; the root is not
    // added until the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_personal_center, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is invoked on parent
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any lookup that returns null breaks out of this block and skips the rest of the lookups and
    // the constructor call. For example, if the fourth divider lookup fails, id still holds that
    // divider's id, the remaining twenty lookups never run, and the throw below reports that id.
    missingId: {
      // Lookups run top to bottom in this order. When several views are absent, only the first one
      // in this order is reported.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296484;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131296491;
      // The generic result is cast to TextView at this assignment. A view that has this id but is
      // not a TextView therefore throws ClassCastException here, and the lookup never reaches the
      // missing-view path.
      TextView headerText1 = ViewBindings.findChildViewById(rootView, id);
      if (headerText1 == null) {
        break missingId;
      }

      id = 2131296492;
      TextView headerText2 = ViewBindings.findChildViewById(rootView, id);
      if (headerText2 == null) {
        break missingId;
      }

      id = 2131296493;
      TextView headerText3 = ViewBindings.findChildViewById(rootView, id);
      if (headerText3 == null) {
        break missingId;
      }

      id = 2131297017;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131297018;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131297019;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131297020;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131297021;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131297022;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131297217;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = 2131297503;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = 2131298088;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131298255;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131298286;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = 2131298288;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = 2131298301;
      TextView itemText3 = ViewBindings.findChildViewById(rootView, id);
      if (itemText3 == null) {
        break missingId;
      }

      id = 2131298303;
      TextView itemText4 = ViewBindings.findChildViewById(rootView, id);
      if (itemText4 == null) {
        break missingId;
      }

      id = 2131298304;
      TextView itemText5 = ViewBindings.findChildViewById(rootView, id);
      if (itemText5 == null) {
        break missingId;
      }

      id = 2131298307;
      TextView itemText6 = ViewBindings.findChildViewById(rootView, id);
      if (itemText6 == null) {
        break missingId;
      }

      id = 2131298308;
      TextView itemText7 = ViewBindings.findChildViewById(rootView, id);
      if (itemText7 == null) {
        break missingId;
      }

      id = 2131298311;
      TextView itemText8 = ViewBindings.findChildViewById(rootView, id);
      if (itemText8 == null) {
        break missingId;
      }

      id = 2131298312;
      TextView itemText9 = ViewBindings.findChildViewById(rootView, id);
      if (itemText9 == null) {
        break missingId;
      }

      id = 2131298316;
      TextView itemText10 = ViewBindings.findChildViewById(rootView, id);
      if (itemText10 == null) {
        break missingId;
      }

      id = 2131298327;
      TextView itemText11 = ViewBindings.findChildViewById(rootView, id);
      if (itemText11 == null) {
        break missingId;
      }

      id = 2131298328;
      TextView itemText12 = ViewBindings.findChildViewById(rootView, id);
      if (itemText12 == null) {
        break missingId;
      }

      id = 2131298329;
      TextView itemText13 = ViewBindings.findChildViewById(rootView, id);
      if (itemText13 == null) {
        break missingId;
      }

      id = 2131298498;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Many parameters share the type TextView or View, so a swapped argument would still compile
      // but bind the wrong view to a field. The argument order must match the constructor's
      // parameter order. The cast requires the layout's root to be a ConstraintLayout.
      return new DialogPersonalCenterBinding((ConstraintLayout) rootView, back, headerView,
          headerText1, headerText2, headerText3, divider1, divider2, divider3, divider4,
          divider5, divider6, labelText1, labelText2, labelText3, text1, footerDivider,
          itemText1, itemText2, itemText3, itemText4, itemText5, itemText6, itemText7,
          itemText8, itemText9, itemText10, itemText11, itemText12, itemText13, footerText);
    }
    // Reached only by a break, so id is the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Wraps a missing layout view as a NullPointerException whose message ends with the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
