/*
 * Binds a ConstraintLayout-rooted layout with two TextViews and two ImageViews, so callers get
 * typed final references instead of repeated lookups. inflate creates the layout from its resource
 * and hands the root to bind. bind checks the four children in order and throws
 * NullPointerException naming the first absent one. If all are present, bind builds the binding,
 * and getRoot returns the root.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFamousBrandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  public DialogFamousBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull ImageView badgeImage, @NonNull ImageView logoImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.badgeImage = badgeImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamousBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamousBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root, not parent. With attachToParent true,
    // parent must be non-null for the manual addView.
    View root = inflater.inflate(2131493195, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamousBrandBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding its ID. For example, if badgeImage and
    // labelText are found but logoImage is not, nameText is never searched and the message names
    // logoImage's resource.
    missingId: {
      id = 2131296562;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297164;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297169;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131297452;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. A root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new DialogFamousBrandBinding((ConstraintLayout) rootView, labelText, badgeImage,
          logoImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
