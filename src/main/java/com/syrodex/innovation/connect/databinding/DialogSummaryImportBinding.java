/*
 * Binds a layout rooted at a ConstraintLayout: three text buttons, background and close images, a
 * FrameLayout panel, three text labels and a name field of type WMEditText from an external view
 * library. The inflate overloads inflate the layout and pass its root to bind; bind looks each of
 * the ten children up in a fixed order and returns a binding only if all are found, otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

import widemouthlibrary.wmview.WMEditText;

public final class DialogSummaryImportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout panel;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final WMEditText nameInput;

  /**
   * Assigns the views unchecked; bind is the route that ensures each was found under the root.
   */
  public DialogSummaryImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull ImageView background,
      @NonNull ImageView closeIcon, @NonNull FrameLayout panel, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull WMEditText nameInput) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.background = background;
    this.closeIcon = closeIcon;
    this.panel = panel;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root that bind needs rather than the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493318, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryImportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Ids here come partly from library R class constants and partly from integer literals; the
      // lookup compares only the integer values, within this root.
      id = R.id.add;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = 2131296350;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131296453;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131296637;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131296869;
      FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131296919;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // Declared as TextView, so the view found here may be a TextView or any subclass of it,
      // EditText included.
      id = 2131297452;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131298118;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      // The found view takes the variable's type on assignment, so the view at this id must be a
      // WMEditText or a ClassCastException is thrown.
      WMEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      return new DialogSummaryImportBinding((ConstraintLayout) rootView, addButton, cancelButton,
          confirmButton, background, closeIcon, panel, labelOne, labelTwo, labelThree, nameInput);
    }
    // Reached only through a break; id holds the first id without a view, e.g. a missing panel
    // means the three buttons and both images were found and the labels and name field were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
