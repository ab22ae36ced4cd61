/*
 * Holds the views of one dialog layout as final fields so callers reach them without repeated
 * lookups. Both inflate methods end in bind, which callers can also use directly on a tree they
 * already have. bind looks up twelve child views by id in a fixed order, stops at the first
 * missing one and throws with that id's resource name; only when all are found does it build the
 * instance. The object keeps no other state and never searches the tree again after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SwitchButton;

public final class DialogIncrementalBackupBinding implements ViewBinding {
  /**
   * Same view bind received, cast to ConstraintLayout; a root of any other type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final View isOpenSbClick;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView vip;

  /**
   * Stores each argument unchecked; three fields take differently named parameters: container goes
   * to emptyLinear, separator to isOpenSbClick and closeImage to vip.
   */
  public DialogIncrementalBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull View divider,
      @NonNull TextView subtitleText, @NonNull LinearLayout container,
      @NonNull TextView labelText, @NonNull SwitchButton switchButton, @NonNull View separator,
      @NonNull TextView valueText, @NonNull View footerDivider, @NonNull TextView footerText,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.emptyLinear = container;
    this.labelText = labelText;
    this.switchButton = switchButton;
    this.isOpenSbClick = separator;
    this.valueText = valueText;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.vip = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncrementalBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncrementalBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the inflater then uses parent only to build
    // the root's layout params, addView does the attaching, and bind gets the layout's own root
    // instead of the parent.
    View root = inflater.inflate(2131493218, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncrementalBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw below with id still set to that
    // lookup's id; a full run returns from inside, so the throw is reached only on failure.
    missingId: {
      id = R.id.back;
      // Returns null when no descendant of rootView has the id; the target type is inferred, so a
      // view of another class under this id raises ClassCastException instead.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296461;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296462;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296805;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296885;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296891;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297206;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131297207;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297326;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298451;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Argument order must follow the constructor's, because neighbours of the same type would
      // still compile if swapped but bind the wrong views.
      return new DialogIncrementalBackupBinding((ConstraintLayout) rootView, backImage, titleText,
          divider, subtitleText, container, labelText, switchButton, separator, valueText,
          footerDivider, footerText, closeImage);
    }
    // Example: with backImage and titleText found but divider missing, id is 2131296462 and the
    // message carries that resource's name; callers see a NullPointerException, not a custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
