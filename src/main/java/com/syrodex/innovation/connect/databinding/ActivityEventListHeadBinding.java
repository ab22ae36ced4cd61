/*
 * Binds a layout with a ConstraintLayout root, four plain views and one text view, and exposes the
 * root a second time as layout. Both inflate overloads pass the inflated root to bind. bind looks
 * up each child in order, casts the root once and hands that object in as both rootView and
 * layout. A missing child stops bind with a NullPointerException naming that child's resource.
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

public final class ActivityEventListHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View startView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View endView;

  /**
   * bind passes the same root for rootView and layout; nothing here checks that the two match.
   */
  public ActivityEventListHeadBinding(@NonNull ConstraintLayout rootView, @NonNull View startView,
      @NonNull ConstraintLayout layout, @NonNull View firstView, @NonNull View secondView,
      @NonNull View thirdView, @NonNull TextView titleText, @NonNull View endView) {
    this.rootView = rootView;
    this.startView = startView;
    this.layout = layout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.titleText = titleText;
    this.endView = endView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is attached below on request, and a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(2131492981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventListHeadBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // Each null lookup leaves its id in id and exits the block; for example, a missing secondView
    // leaves 2131297562 there, and later views are not checked.
    missingId: {
      id = 2131296516;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // The root layout is exposed a second time under its own id.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The root cast runs after the startView lookup, so a root of the wrong type that also lacks
      // startView fails with NullPointerException rather than ClassCastException.
      id = 2131297561;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131297562;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = 2131297563;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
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

      // One cast object fills both rootView and layout, so getRoot() and layout always refer to
      // the same view.
      return new ActivityEventListHeadBinding(layout, startView, layout, firstView, secondView,
          thirdView, titleText, endView);
    }
    // getResourceName supplies the package:type/entry text and throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
