/*
 * Holds final references to the views of a layout whose root is a ConstraintLayout, including a
 * RecyclerView and several text and image views. Both inflate overloads feed the inflated root
 * into bind. bind checks each required child in a fixed order and either builds the binding or
 * throws, naming the first missing id. The root appears in two fields, rootView and clBaseView,
 * because bind passes the one cast object for both. Once built, every field is final, so a holder
 * can keep the binding for the life of the view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for one layout. rootView and clBaseView are the same ConstraintLayout
 * object.
 */
public final class ActivityEventLabelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final ConstraintLayout clBaseView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View line1View;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same root for rootView and clBaseView; a direct caller could pass two
   * different layouts, and nothing here checks that.
   */
  public ActivityEventLabelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImage, @NonNull ImageView addIv,
      @NonNull ConstraintLayout clBaseView, @NonNull FrameLayout frameLayout,
      @NonNull TextView nameText, @NonNull ImageView iconImage, @NonNull TextView countText,
      @NonNull TextView actionText, @NonNull View line1View, @NonNull View dividerView,
      @NonNull ImageView arrowImage, @NonNull RecyclerView recyclerView,
      @NonNull ImageView closeImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.addIv = addIv;
    this.clBaseView = clBaseView;
    this.frameLayout = frameLayout;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.countText = countText;
    this.actionText = actionText;
    this.line1View = line1View;
    this.dividerView = dividerView;
    this.arrowImage = arrowImage;
    this.recyclerView = recyclerView;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a parent and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately below.
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131492977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventLabelListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks out with id still set to the failing id, which the code after the block
    // turns into the error message. For example, if actionImage and addIv are found but the
    // FrameLayout lookup fails, id is 2131296790 at the break, and the message names that
    // resource.
    missingId: {
      id = 2131297854;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131296357;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      // The root layout is exposed a second time under its own id.
      ConstraintLayout clBaseView = (ConstraintLayout) rootView;

      // clBaseView is taken from the root by a cast, not a lookup, because findChildViewById
      // searches only the root's descendants. A non-ConstraintLayout root throws
      // ClassCastException here.
      id = 2131296790;
      // Because the root cast runs after the first two lookups, a root that lacks actionImage or
      // addIv reports the missing id before its type is ever checked.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296794;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296793;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296795;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298232;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = 2131297276;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297383;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      // The declared type of each local fixes the generic return of findChildViewById, so a view
      // that has this id but is of a different class throws ClassCastException instead of breaking
      // out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296791;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root object fills both rootView and clBaseView, so a change through either field
      // shows in the other.
      return new ActivityEventLabelListBinding(clBaseView, actionImage, addIv, clBaseView,
          frameLayout, nameText, iconImage, countText, actionText, line1View, dividerView,
          arrowImage, recyclerView, closeImage, titleText);
    }
    // getResourceName gives the package:type/entry form used in the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
