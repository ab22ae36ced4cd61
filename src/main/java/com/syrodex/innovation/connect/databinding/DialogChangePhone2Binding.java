/*
 * Gives typed access to ten child views of a dialog layout rooted in a ConstraintLayout. Instances
 * come from inflate, which inflates the layout resource and calls bind on the result, or from bind
 * on a tree that already exists. bind checks the children one at a time in declaration order; it
 * returns a binding only when all ten are present and otherwise throws with the resource name of
 * the first one missing. Each field is final, so the binding always refers to the views of the one
 * tree it was built from.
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

public final class DialogChangePhone2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here back is a TextView, not the ImageView used by the key and first phone bindings, so the
   * view with this id in this layout must be a TextView.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView subText;

  /**
   * Declared as plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  /**
   * Accepts the views without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public DialogChangePhone2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ImageView firstIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView actionText,
      @NonNull TextView subText, @NonNull View divider, @NonNull EditText input) {
    this.rootView = rootView;
    this.back = back;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.subText = subText;
    this.divider = divider;
    this.input = input;
  }

  /**
   * Returns the ConstraintLayout type itself, so no cast is needed to use it as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static DialogChangePhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root for bind; parent
    // only supplies matching layout params.
    View root = inflater.inflate(2131493103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhone2Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup jumps past the constructor call to the shared error path.
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported. For example, a
      // layout lacking both divider and input reports only divider, because input is checked last.
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296641;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296805;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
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

      id = 2131298118;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The id is taken from a library R class; it must still resolve to a TextView under this
      // root.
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

      // Reached only when all ten lookups succeed; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogChangePhone2Binding((ConstraintLayout) rootView, back, firstIcon,
          firstLabel, secondLabel, titleText, descriptionText, actionText, subText, divider, input);
    }
    // Because id is always assigned before its lookup, it holds the id of the view that was not
    // found when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
