/*
 * Holds typed references to the views of one inflated layout. inflate loads the layout resource
 * and passes its root to bind, which looks up four required descendants by id and then either
 * builds the binding or throws an error naming the first id it could not find. Callers read the
 * public final fields and use getRoot as the view to display.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class ActivityAboutUsBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ShadowLayout shadowLayout;

@NonNull
public final ImageView logoImage;

@NonNull
public final View dividerView;

@NonNull
public final TextView titleText;

public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
    @NonNull ShadowLayout shadowLayout, @NonNull ImageView logoImage, @NonNull View dividerView,
    @NonNull TextView titleText) {
  // Only stores the references given. The existence checks happen in bind, so a direct caller must
  // pass real views itself.
  this.rootView = rootView;
  this.shadowLayout = shadowLayout;
  this.logoImage = logoImage;
  this.dividerView = dividerView;
  this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut with no parent, so the root gets no parent layout params and is never attached.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates with attach set to false even when attaching is requested, then adds the root by hand
  // below. A non-null parent still supplies layout params. When attachToParent is true, parent
  // must not be null, or addView throws NullPointerException.
  View root = inflater.inflate(2131492920, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAboutUsBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block to the error below.
  int id;
  // Lookups run in this fixed order, so when several views are absent the error names the first
  // one reached. id always holds the value of the lookup that failed.
  missingId: {
    id = 2131297929;
    ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
    if (shadowLayout == null) {
      break missingId;
    }

    id = 2131298157;
    ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
    if (logoImage == null) {
      break missingId;
    }

    id = 2131298227;
    View dividerView = ViewBindings.findChildViewById(rootView, id);
    if (dividerView == null) {
      break missingId;
    }

    id = 2131298423;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivityAboutUsBinding((ConstraintLayout) rootView, shadowLayout, logoImage,
        dividerView, titleText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
