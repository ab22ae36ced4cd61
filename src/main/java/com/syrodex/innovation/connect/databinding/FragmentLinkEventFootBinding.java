/*
 * Binds the small fragment_link_event_foot layout, whose root is a ConstraintLayout holding one
 * required ImageView. inflate creates the layout, optionally attaches it, and calls bind. bind
 * returns the binding or throws if that image is absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLinkEventFootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView footImage;

  public FragmentLinkEventFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView footImage) {
    this.rootView = rootView;
    this.footImage = footImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkEventFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkEventFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_link_event_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkEventFootBinding bind(@NonNull View rootView) {
    missingId: {
      // With only one lookup, the id is written as a literal instead of being held in a variable.
      // The same literal is repeated on the error path below, so the two must be kept equal.
      ImageView footImage = ViewBindings.findChildViewById(rootView, 2131297164);
      if (footImage == null) {
        break missingId;
      }
      return new FragmentLinkEventFootBinding((ConstraintLayout) rootView, footImage);
    }
    // This path is reached only when the single lookup returned null. The resource name of that id
    // is then put into the exception message.
    String missingId = rootView.getResources().getResourceName(2131297164);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
