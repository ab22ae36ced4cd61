/*
 * Binds a FrameLayout row holding two images and four texts to typed fields, used for one entry of
 * a date list. Inflating goes through bind, which finds the six children by ID in a fixed order
 * and fails on the first one that is absent. Once built, the binding only exposes final fields and
 * getRoot, so it can be reused for the row's lifetime.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class DialogDateListItemBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  @NonNull public final ImageView actionImage;

  @NonNull public final ImageView icon;

  @NonNull public final TextView label;

  @NonNull public final TextView timeText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView valueText;

  /**
   * Parameter order differs from field order (label comes before icon here), so direct callers
   * must follow this signature; bind passes the views in exactly this order.
   */
  public DialogDateListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionImage,
      @NonNull TextView label, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.icon = icon;
    this.label = label;
    this.timeText = timeText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only shapes layout parameters; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131493170, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so breaking out keeps the ID of the first view not
    // found; for example, if the label text is missing, the image was already found and the error
    // names the label's ID.
    missingId: {
      id = 2131298058;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131298071;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // These two IDs come from the androidx.loader R class while the others are literal integers;
      // every lookup matches on the integer value alone.
      id = R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298214;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131298219;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new DialogDateListItemBinding((FrameLayout) rootView, actionImage, label, timeText,
          titleText, icon, valueText);
    }
    // Reached only through a break; getResourceName maps the stored ID to its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
