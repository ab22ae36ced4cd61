/*
 * Binds a left drawer item layout: a FrameLayout root holding two images, two text views, a plain
 * View and a Space. inflate builds the tree from the layout and hands the root to bind. bind looks
 * up the six children in a fixed order, image through arrow. It either calls the constructor or
 * throws, naming the first ID it could not find. The fields are final, so each binding always
 * refers to the views of the one tree it was built from.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdialogLeftDrawerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View view;

  @NonNull
  public final TextView versionView;

  /**
   * Typed as android.widget.Space. If the view with ID view2 is some other type in the layout,
   * bind throws ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final Space view2;

  @NonNull
  public final ImageView arrow;

  /**
   * Parameters arrive in the same order bind looks the views up, and each is stored in the field
   * of the same name.
   */
  public AdialogLeftDrawerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView titleView, @NonNull View view, @NonNull TextView versionView,
      @NonNull Space view2, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.image = image;
    this.titleView = titleView;
    this.view = view;
    this.versionView = versionView;
    this.view2 = view2;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdialogLeftDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdialogLeftDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done afterwards, so the drawer item
    // root, not the parent, is what bind wraps.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.adialog_left_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdialogLeftDrawerItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // On success the block returns, so the code after it runs only after a break. For example,
    // with image, titleView and view present but versionView absent, id still holds versionView's
    // ID at the break and the message names it.
    missingId: {
      id = com.syrodex.innovation.connect.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.versionView;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.view2;
      Space view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new AdialogLeftDrawerItemBinding((FrameLayout) rootView, image, titleView, view,
          versionView, view2, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
