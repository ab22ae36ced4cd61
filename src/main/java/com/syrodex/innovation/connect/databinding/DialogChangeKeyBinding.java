/*
 * Wraps a dialog layout whose root is a ConstraintLayout and gives callers typed references to
 * fifteen of its child views. Callers get an instance in one of two ways: inflate builds the
 * layout resource and then passes its root to bind, or bind is called directly on a view tree that
 * already exists. bind resolves each child by id inside that root in a fixed order, and it
 * constructs the binding only after every child is found; otherwise it throws before any object is
 * created. The fields are final and set once in the constructor, so a binding stays tied to the
 * single view tree it was built from.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class DialogChangeKeyBinding implements ViewBinding {
  /**
   * getRoot returns this view, and every other field is a descendant of it that bind located.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * The view with this id must be a ShadowLayout or a subclass, or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the views as given, without checks; only bind guarantees that each argument was found
   * and is non-null, so direct callers must ensure that themselves.
   */
  public DialogChangeKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView hintText, @NonNull ImageView inputIcon, @NonNull EditText firstInput,
      @NonNull TextView titleText, @NonNull EditText secondInput, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView actionText, @NonNull View divider) {
    this.rootView = rootView;
    this.back = back;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.hintText = hintText;
    this.inputIcon = inputIcon;
    this.firstInput = firstInput;
    this.titleText = titleText;
    this.secondInput = secondInput;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.shadowLayout = shadowLayout;
    this.actionText = actionText;
    this.divider = divider;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater has no container
   * from which to build layout params for the root.
   */
  @NonNull
  public static DialogChangeKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static DialogChangeKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than parent;
    // passing parent still lets LayoutInflater create layout params that suit it.
    View root = inflater.inflate(2131493101, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeKeyBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path; only a pass
    // through all the checks reaches the return.
    missingId: {
      // Each id is stored before its lookup so that after a break, id names exactly the missing
      // view. For example, if back is found but 2131296621 is not, id is left at 2131296621 and
      // the exception names that resource.
      id = R.id.back;
      // The generic result type is inferred from the variable, so a view with this id but the
      // wrong class fails here with a ClassCastException instead of reaching the null check.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296621;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296622;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131297003;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297491;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = 2131297493;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131297498;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297530;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131297697;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297698;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297750;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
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

      id = 2131298255;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a ConstraintLayout; any other root type throws
      // a ClassCastException even when every child is present.
      return new DialogChangeKeyBinding((ConstraintLayout) rootView, back, firstIcon, secondIcon,
          thirdIcon, hintText, inputIcon, firstInput, titleText, secondInput, labelOne, labelTwo,
          labelThree, shadowLayout, actionText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception instead of a null return, so inflate and bind yield
    // either a fully populated binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
