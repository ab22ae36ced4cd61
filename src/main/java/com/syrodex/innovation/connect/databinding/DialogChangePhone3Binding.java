/*
 * Wraps a dialog layout with a ConstraintLayout root and exposes twelve of its child views as
 * typed final fields. inflate builds the tree from its layout resource and then calls bind; bind
 * can also wrap a tree that already exists. bind finds each child by id under the root in
 * declaration order, stops at the first one that is absent, and throws with that view's resource
 * name. Only when every lookup succeeds does it call the constructor, so a returned binding never
 * holds a null field.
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

import com.syrodex.innovation.connect.customize.PhoneNumEditText;

public final class DialogChangePhone3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The view with this id must be a PhoneNumEditText or a subclass; a plain EditText under this id
   * would fail the lookup.
   */
  @NonNull
  public final PhoneNumEditText phoneInput;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  /**
   * Stores each view without checks; only a binding obtained through bind is guaranteed to be
   * complete.
   */
  public DialogChangePhone3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View line, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull TextView firstLabel, @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull PhoneNumEditText phoneInput, @NonNull TextView actionText, @NonNull TextView subText,
      @NonNull View divider, @NonNull EditText input) {
    this.rootView = rootView;
    this.back = back;
    this.line = line;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstLabel = firstLabel;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.phoneInput = phoneInput;
    this.actionText = actionText;
    this.subText = subText;
    this.divider = divider;
    this.input = input;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a container.
   */
  @NonNull
  public static DialogChangePhone3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent together with a null parent throws a NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static DialogChangePhone3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is this layout's own root and can be handed
    // straight to bind.
    View root = inflater.inflate(2131493104, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhone3Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so breaking out of this block always leaves the missing view's id
    // behind.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookup order follows declaration order. For example, if line and phoneInput are both
      // absent, only line is reported, because it is checked earlier.
      id = 2131296485;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296641;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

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

      // The result is cast to PhoneNumEditText at assignment, so a view of another class here
      // throws a ClassCastException instead of reaching the null check.
      id = 2131297630;
      PhoneNumEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131298118;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The id comes from a library R class, but like the others it must exist under this root.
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

      id = 2131298421;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogChangePhone3Binding((ConstraintLayout) rootView, back, line, firstIcon,
          secondIcon, firstLabel, titleText, descriptionText, phoneInput, actionText, subText,
          divider, input);
    }
    // Converts the failing id into its resource name. For example, if the view with 2131297630 is
    // missing, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an exception rather than a null return, so callers of inflate and
    // bind never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
