/*
 * Binds a ConstraintLayout panel of five texts plus background, overlay, divider and line views,
 * giving each a final typed field. inflate reads the layout and passes its root to bind, which
 * resolves the twelve children by ID in a fixed order before constructing the binding. The first
 * missing child stops the search and raises a NullPointerException naming its ID.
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

import com.lxj.xpopupext.R;

/**
 * @noinspection unused
 */
public final class DialogEchartsTypeBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView arrowText;

  @NonNull public final View background;

  @NonNull public final TextView descriptionText;

  @NonNull public final View divider;

  @NonNull public final View divider2;

  @NonNull public final TextView labelText;

  @NonNull public final View line1;

  @NonNull public final View line3;

  @NonNull public final View overlay;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView valueText;

  /**
   * Parameters are ordered unlike the fields (background and divider come first, titleText last),
   * so direct callers must match this signature; bind passes views in exactly this order.
   */
  public DialogEchartsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View divider, @NonNull TextView arrowText,
      @NonNull View divider2, @NonNull TextView descriptionText, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull View line1, @NonNull View overlay,
      @NonNull View line3, @NonNull TextView valueText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowText = arrowText;
    this.background = background;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.divider2 = divider2;
    this.labelText = labelText;
    this.line1 = line1;
    this.line3 = line3;
    this.overlay = overlay;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEchartsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEchartsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent provides only layout parameters; attaching is done by addView
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(2131493174, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEchartsTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break carries the first missing ID out of the
    // block and the remaining lookups are skipped.
    missingId: {
      // IDs are taken from two library R classes or given as integer literals; every lookup
      // matches only on the integer value.
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      // Views typed as plain View, such as this background, accept any view class with the
      // matching ID.
      if (background == null) {
        break missingId;
      }

      id = 2131296488;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296562;
      TextView arrowText = ViewBindings.findChildViewById(rootView, id);
      if (arrowText == null) {
        break missingId;
      }

      id = 2131296565;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131296599;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297055;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297194;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297276;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = 2131297740;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogEchartsTypeBinding((ConstraintLayout) rootView, background, divider,
          arrowText, divider2, descriptionText, labelText, subtitleText, line1, overlay, line3,
          valueText, titleText);
    }
    // Reached only after a break; getResourceName turns the stored ID into its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
