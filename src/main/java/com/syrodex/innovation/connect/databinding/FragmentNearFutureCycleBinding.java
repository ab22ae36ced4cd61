/*
 * Binds the fragment_near_future_cycle layout: an icon ImageView, two TextViews, an arrow
 * ImageView, a date TextView and a RecyclerView, with the root also exposed as contentLayout.
 * inflate creates the layout, optionally attaches it to a parent, and then calls bind. bind looks
 * up the children in order, casts the root partway through, and throws with a resource name as
 * soon as a lookup fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentNearFutureCycleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This is the same object as rootView, because bind assigns the cast root rather than a located
   * child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentNearFutureCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView arrowImage,
      @NonNull TextView dateText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.arrowImage = arrowImage;
    this.dateText = dateText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearFutureCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearFutureCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching at inflate time. The addView below
    // attaches the view only on request, and needs a non-null parent when it does.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_near_future_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearFutureCycleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id first, so a break carries the failing id to the error path
    // below.
    missingId: {
      id = 2131296357;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296408;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296466;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast comes after three lookups. A missing icon or either of the first two TextViews is
      // therefore reported as a missing view, while a non-ConstraintLayout root with those present
      // throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296883;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296888;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The RecyclerView's id is read from the imported library R class.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast again here for rootView, which makes it the same object as contentLayout.
      // The arguments must stay in constructor order.
      return new FragmentNearFutureCycleBinding((ConstraintLayout) rootView, iconImage, titleText,
          subtitleText, contentLayout, arrowImage, dateText, recyclerView);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
