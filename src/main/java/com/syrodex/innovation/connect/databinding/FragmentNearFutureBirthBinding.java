/*
 * Exposes the views of the fragment_near_future_birth layout as fields, including a
 * StickyHeadContainer from the app's own customize package and a RecyclerView. inflate creates the
 * view tree, attaches it to the parent only on request, and returns bind's result. bind requires
 * eight children, looked up in a fixed sequence, and fails fast on the first missing one. The root
 * is cast to ConstraintLayout only after every lookup has succeeded.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

public final class FragmentNearFutureBirthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as the app's StickyHeadContainer, so the view found under the container id must be of
   * that class for the generic findChildViewById result to be assigned here.
   */
  @NonNull
  public final StickyHeadContainer stickyContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentNearFutureBirthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull StickyHeadContainer stickyContainer,
      @NonNull TextView countText, @NonNull TextView subtitleText, @NonNull ImageView arrowImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView dateText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.stickyContainer = stickyContainer;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.linearLayout = linearLayout;
    this.dateText = dateText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearFutureBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearFutureBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching. When attachToParent is true, addView
    // attaches it, and parent must then be non-null.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_near_future_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearFutureBirthBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup. A break after a null result therefore leaves
    // the exception naming exactly the view that was missing.
    missingId: {
      id = 2131296584;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container id and the recyclerView id both come from the imported library R class,
      // while the layout resource comes from the app's R class.
      id = R.id.container;
      StickyHeadContainer stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      id = 2131296684;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296805;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several TextView parameters could
      // be swapped without a compile error, so the order matters when this changes.
      return new FragmentNearFutureBirthBinding((ConstraintLayout) rootView, titleText,
          stickyContainer, countText, subtitleText, arrowImage, linearLayout, dateText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
