/*
 * Binds a ConstraintLayout root holding six plain Views. The inflate overloads build the tree and
 * pass it to bind. bind takes the root as cl, then looks up v1 through v6 in order and throws on
 * the first one that is missing. The views are typed only as View, so callers get no
 * widget-specific methods without casting.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  public FragmentCalendarTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4, @NonNull View v5, @NonNull View v6) {
    this.rootView = rootView;
    this.cl = cl;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(2131493352, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each of the six lookups can break out of this block; the views are checked from v1 to v6, so
    // if v3 is missing, v4 through v6 are never looked up.
    missingId: {
      // The root is cast, not looked up, so this step checks no id; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = 2131298431;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = 2131298433;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = 2131298434;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = 2131298435;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = 2131298436;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = 2131298438;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      // The cast root is passed again beside cl, so rootView and cl refer to one view.
      return new FragmentCalendarTestBinding((ConstraintLayout) rootView, cl, v1, v2, v3, v4, v5,
          v6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
