/*
 * Binds a small item layout: bind finds two images and a title text by id, takes the
 * ConstraintLayout root itself as contentLayout, and throws with the name of the first missing
 * child. One binding is made per inflated tree, and its fields are final, so it keeps pointing at
 * that tree's views.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainDrawerLeftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * Same object as rootView; bind casts the root because child lookups do not match the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  public ActivityMainDrawerLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView secondImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.contentLayout = contentLayout;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are left unresolved. A caller that will add the
   * item to a container can pass that container to the three-argument form, with attachToParent
   * false, so the parameters are built from it.
   */
  @NonNull
  public static ActivityMainDrawerLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDrawerLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's ConstraintLayout as the returned view; attachToParent is applied by
    // addView afterwards and needs a non-null parent.
    View root = inflater.inflate(2131492998, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding for an inflated item root or throws when a required child is absent.
   */
  @NonNull
  public static ActivityMainDrawerLeftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131297164;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong class fails with ClassCastException
      // only after firstImage has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297420;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The title id is read from an imported field rather than a literal, with the same null
      // check.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityMainDrawerLeftItemBinding((ConstraintLayout) rootView, firstImage,
          contentLayout, secondImage, titleText);
    }
    // id names the lookup that failed; if only the title is missing, the id assigned just before
    // that lookup is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
