/*
 * Binds a dialog layout with a ConstraintLayout root to typed references for eight of its child
 * views. inflate builds the tree from its layout resource and hands the root to bind, and bind can
 * also be called on an existing tree. bind looks the children up in declaration order and either
 * returns a complete binding or throws, naming the first view it could not find.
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

import com.lihang.ShadowLayout;

public final class DialogChangePhone1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final View divider;

  /**
   * Assigns without validation; only bind guarantees that none of the arguments is null.
   */
  public DialogChangePhone1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView actionText, @NonNull TextView subText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.shadowLayout = shadowLayout;
    this.actionText = actionText;
    this.subText = subText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhone1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static DialogChangePhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which is what bind expects;
    // parent is used only for layout params.
    View root = inflater.inflate(2131493102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhone1Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each missing view breaks out of this block, leaving its own id in id for the message below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The ids for titleText, shadowLayout, actionText and divider are the same values used by
      // the other dialog bindings; each lookup searches only under rootView, so the shared ids do
      // not collide.
      id = 2131297498;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297625;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131298118;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This id comes from a library R class; like every other id here, it only has to exist on a
      // view under this root.
      id = androidx.loader.R.id.text2;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = 2131298255;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; bind on any other root type throws a
      // ClassCastException.
      return new DialogChangePhone1Binding((ConstraintLayout) rootView, back, icon, titleText,
          descriptionText, shadowLayout, actionText, subText, divider);
    }
    // id holds the last value assigned before the break. For example, if descriptionText is
    // missing, id is 2131297625 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
