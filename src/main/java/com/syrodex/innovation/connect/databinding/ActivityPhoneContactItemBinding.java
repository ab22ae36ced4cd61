/*
 * Binds one layout rooted at a ConstraintLayout to final fields: text views, two images and three
 * plain View children. Either inflate overload builds the tree and delegates to bind. bind
 * resolves twelve child ids one after another and returns a binding only if all of them are found.
 * Otherwise it throws a NullPointerException naming the first id that was absent. getRoot hands
 * back the root so a caller can attach or display it.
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

import com.lxj.xpopupext.R;

public final class ActivityPhoneContactItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * bg, divider and line are typed as plain View, so any view class at those ids satisfies the
   * lookup, but callers get only View methods.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView color;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView editText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textDensity;

  @NonNull
  public final TextView textJustify;

  @NonNull
  public final TextView textOffset;

  @NonNull
  public final ImageView translation;

  public ActivityPhoneContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull View bg, @NonNull TextView color, @NonNull View divider,
      @NonNull TextView editText, @NonNull View line, @NonNull TextView number,
      @NonNull TextView textColor, @NonNull TextView textDensity,
      @NonNull TextView textJustify, @NonNull TextView textOffset,
      @NonNull ImageView translation) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.color = color;
    this.divider = divider;
    this.editText = editText;
    this.line = line;
    this.number = number;
    this.textColor = textColor;
    this.textDensity = textDensity;
    this.textJustify = textJustify;
    this.textOffset = textOffset;
    this.translation = translation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the XML root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand when
    // asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493026, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneContactItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Each lookup sets id and then searches. A null result breaks out, so the exception below
    // reports that exact id.
    missingId: {
      id = 2131296453;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // R in this file is a different imported class from the R used by the sibling bindings, so
      // R.id.bg is read from that class.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131296956;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = 2131296978;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297272;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297421;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131297452;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = 2131297625;
      TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = 2131297628;
      TextView textDensity = ViewBindings.findChildViewById(rootView, id);
      if (textDensity == null) {
        break missingId;
      }

      id = 2131297824;
      TextView textJustify = ViewBindings.findChildViewById(rootView, id);
      if (textJustify == null) {
        break missingId;
      }

      id = 2131297825;
      TextView textOffset = ViewBindings.findChildViewById(rootView, id);
      if (textOffset == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast requires a ConstraintLayout root and
      // throws ClassCastException for any other type.
      return new ActivityPhoneContactItemBinding((ConstraintLayout) rootView, back, bg, color,
          divider, editText, line, number, textColor, textDensity, textJustify, textOffset,
          translation);
    }
    // The id left by the failed step is turned into its resource name, so the message names the
    // absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
