/*
 * Binds the web screen layout, a FrameLayout root with a back image, a FrameLayout container, an
 * icon image and two text views. inflate builds the tree and passes its root to bind. bind looks
 * the five children up in order and throws, naming the first missing ID. Several fields are named
 * differently from the IDs they are read from, and the constructor maps them one to one.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as FrameLayout, so callers can add child views to it directly. bind throws
   * ClassCastException if the view with ID container is another type.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Filled from the view with ID menuBut.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the view with ID subhead.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter names follow the layout IDs but the field names do not: backBut goes to backButton,
   * menuBut to iconImage, subhead to labelText and title to titleText.
   */
  public ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBut,
      @NonNull FrameLayout container, @NonNull ImageView menuBut, @NonNull TextView subhead,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backBut;
    this.container = container;
    this.iconImage = menuBut;
    this.labelText = subhead;
    this.titleText = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only. The root is attached by hand below, so
    // bind always receives the web layout's own root.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // Returns from inside the block on success. A break leaves id on the lookup that failed; for
    // example, if back and container exist but menuBut does not, the message names menuBut.
    missingId: {
      id = R.id.back;
      ImageView backBut = ViewBindings.findChildViewById(rootView, id);
      if (backBut == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.menuBut;
      ImageView menuBut = ViewBindings.findChildViewById(rootView, id);
      if (menuBut == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.subhead;
      TextView subhead = ViewBindings.findChildViewById(rootView, id);
      if (subhead == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityWebBinding((FrameLayout) rootView, backBut, container, menuBut, subhead,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
