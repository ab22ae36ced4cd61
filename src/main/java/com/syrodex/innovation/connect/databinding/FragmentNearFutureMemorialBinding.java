/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. The static inflate methods build the view tree from a fixed layout id and pass
 * it to bind. bind finds each required child by id and either returns a fully populated binding or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNearFutureMemorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentNearFutureMemorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ConstraintLayout container,
      @NonNull ImageView secondImage, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.container = container;
    this.secondImage = secondImage;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearFutureMemorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearFutureMemorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout's own root;
    // inflating attached would return parent instead. parent still supplies the layout params, and
    // the view is added to it afterwards.
    View root = inflater.inflate(2131493385, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearFutureMemorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the value it just tried,
    // so the exception below names exactly that view. For example, if secondImage is absent, the
    // message names the id set just before its lookup.
    missingId: {
      id = 2131296357;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // Taken from rootView itself, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296883;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296884;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131296888;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentNearFutureMemorialBinding((ConstraintLayout) rootView, firstImage,
          container, secondImage, frameContainer, titleText, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
