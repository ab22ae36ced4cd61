/*
 * Binds a layout with a ConstraintLayout root containing three plain views and one text view.
 * Callers get an instance from inflate or bind. bind searches the root's descendants for the four
 * ids in order and either builds the binding or throws NullPointerException with the missing
 * view's resource name. All fields are final references into the one view tree returned by
 * getRoot.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEventListHead2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View startView;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View endView;

  /**
   * Keeps the references as passed; bind is the path that ensures each was found.
   */
  public ActivityEventListHead2Binding(@NonNull ConstraintLayout rootView, @NonNull View startView,
      @NonNull View firstView, @NonNull TextView titleText, @NonNull View endView) {
    this.rootView = rootView;
    this.startView = startView;
    this.firstView = firstView;
    this.titleText = titleText;
    this.endView = endView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens below. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(2131492982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListHead2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks out with id still holding the failing id. For example, if startView is
    // found but firstView is not, id is 2131297561 at the break, and the message names that
    // resource.
    missingId: {
      id = 2131296516;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = 2131297561;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298240;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // four children were found.
      return new ActivityEventListHead2Binding((ConstraintLayout) rootView, startView, firstView,
          titleText, endView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
