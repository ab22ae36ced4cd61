/*
 * Binds an inflated layout whose root is a FrameLayout to typed references for five required
 * children: two image views, a nested FrameLayout and two text views. inflate inflates the layout
 * and passes its root to bind; bind resolves the children in a fixed order and aborts at the first
 * missing one with a NullPointerException that names its id. The root is cast to FrameLayout only
 * when the binding is built, after every lookup has succeeded.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView message;

  public DialogWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout container, @NonNull ImageView image, @NonNull TextView label,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.image = image;
    this.label = label;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens through addView
    // below and only when attachToParent is true.
    View root = inflater.inflate(2131493333, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297009;
      // Here container is a separate child frame found by id, distinct from rootView.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297134;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297135;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails on this cast with ClassCastException, but only
      // after all five children were found.
      return new DialogWebBinding((FrameLayout) rootView, backButton, container, image, label,
          message);
    }
    // id still holds the failed lookup's id: if every lookup up to label succeeds and the last one
    // fails, the message names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
