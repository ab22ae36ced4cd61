/*
 * Holds typed references to the eleven child views of one payment record row layout, together with
 * its ConstraintLayout root; among the children are two Space views and a plain background View.
 * inflate produces the root, and bind looks up each child by ID in a fixed order, throwing on the
 * first one missing. On success, the constructor stores all of them in final fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogPaymentRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bgView is a plain View, so only View methods such as background or visibility setters are
   * available on it without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  /**
   * leftSpace and rightSpace are Space views, which take up room in the layout without drawing
   * anything.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView arrowText;

  /**
   * Parameter order differs from field order, with iconImage and arrowText last; bind matches this
   * signature exactly.
   */
  public DialogPaymentRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView remarkText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull Space leftSpace,
      @NonNull Space rightSpace, @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull TextView arrowText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.leftSpace = leftSpace;
    this.remarkText = remarkText;
    this.rightSpace = rightSpace;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.arrowText = arrowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the root get LayoutParams from that parent
   * without being added to it. Passing true requires a non-null parent, as parent.addView is
   * called directly.
   */
  @NonNull
  public static DialogPaymentRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493256, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRecordItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup jumps out of this block with id left at the ID that failed. For example,
    // if leftSpace (the seventh lookup) is missing, its ID is reported and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131297043;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131297044;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297452;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131297607;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297670;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297990;
      // A child with this ID that is not a Space fails the implicit cast with ClassCastException.
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = 2131297993;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = 2131298118;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298332;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298417;
      TextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      // All eleven children were found, but the root cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogPaymentRecordItemBinding((ConstraintLayout) rootView, bgView, amountText,
          dateText, remarkText, statusText, subtitleText, leftSpace, rightSpace, titleText,
          iconImage, arrowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
