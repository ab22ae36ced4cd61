/*
 * Binds a layout rooted in a FrameLayout whose only required child is one image. inflate creates
 * the layout from a fixed resource id and then calls bind. bind finds the image by id and either
 * returns a binding with both fields set or throws a NullPointerException that names the missing
 * id.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogToDoItemGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  public DialogToDoItemGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToDoItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToDoItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it supplies layout params only. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(2131493326, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToDoItemGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that is missing.
    int id;
    missingId: {
      id = 2131297119;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the image lookup
      // has succeeded.
      return new DialogToDoItemGuideBinding((FrameLayout) rootView, image);
    }
    // id can only be the image's id at this point, because that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
