/*
 * Gives typed access to the eight child views of the payment record dialog layout, including a
 * RecyclerView, plus its ConstraintLayout root. inflate passes the inflated root to bind. bind
 * finds each child by ID, throws on the first one missing, and otherwise builds the binding
 * through the constructor.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaymentRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final View dividerView;

  /**
   * listLayout and recyclerView are exposed as their concrete classes, so their class-specific
   * methods can be used without a cast.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments follow this order, not the field declaration order, and bind passes them this way.
   */
  public DialogPaymentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout listLayout, @NonNull TextView titleText, @NonNull TextView amountText,
      @NonNull TextView timeText, @NonNull RecyclerView recyclerView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.amountText = amountText;
    this.timeText = timeText;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static DialogPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that this call returns its own root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(2131493255, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A null result breaks out of this block, skipping the constructor call, and id then holds the
    // ID that failed. For example, with listLayout absent the message names the third lookup's ID,
    // and the last five lookups are never tried.
    missingId: {
      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296885;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131296889;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296890;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296891;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      // A view with this ID that is not a RecyclerView fails the implicit cast with
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new DialogPaymentRecordBinding((ConstraintLayout) rootView, backImage, closeImage,
          listLayout, titleText, amountText, timeText, recyclerView, dividerView);
    }
    // getResourceName throws Resources.NotFoundException if the ID does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
