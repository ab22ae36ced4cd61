/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout,
 * including a PatternLockerView, two images and three text views. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws on the first id it cannot find. Callers then reach the views
 * through the final fields, and getRoot returns the root for use as screen content.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ihsg.patternlocker.PatternLockerView;

public final class ActivityPatternLockerBinding implements ViewBinding {
  /**
   * The same object that bind received. The other fields are views found beneath it, and all of
   * them are set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PatternLockerView locker;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView top;

  public ActivityPatternLockerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView icon, @NonNull PatternLockerView locker, @NonNull TextView name,
      @NonNull TextView notice, @NonNull TextView top) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.locker = locker;
    this.name = name;
    this.notice = notice;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params during inflation and
    // attaching is done by hand below. Passing attachToParent as true therefore needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(2131493024, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternLockerBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Each step stores the id before searching and leaves the block on null. Success returns from
    // inside the block, so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131297603;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297604;
      PatternLockerView locker = ViewBindings.findChildViewById(rootView, id);
      if (locker == null) {
        break missingId;
      }

      id = 2131297675;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131297786;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityPatternLockerBinding((ConstraintLayout) rootView, back, icon, locker, name,
          notice, top);
    }
    // Converts the numeric id into its resource name, so the exception names the absent view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
