/*
 * Binds a guide overlay rooted in a ConstraintLayout that holds three steps, each made of an
 * ImageView and a separate View paired with it. inflate builds the layout from a fixed resource id
 * and then calls bind. bind looks up the six children pair by pair (guide1, guide1NextClick,
 * guide2, and so on) and throws on the first one it cannot find. A returned binding therefore
 * always holds all six references plus the root.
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

public final class DialogToDoTopRightGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guide1;

  @NonNull
  public final ImageView guide2;

  @NonNull
  public final ImageView guide3;

  /**
   * Typed as plain View, so any view type at this id is accepted. guide2NextClick and
   * guide3NextClick follow the same rule.
   */
  @NonNull
  public final View guide1NextClick;

  @NonNull
  public final View guide2NextClick;

  @NonNull
  public final View guide3NextClick;

  /**
   * Parameters alternate between image and view: guide1, guide1NextClick, guide2, guide2NextClick, guide3, guide3NextClick. An ImageView
   * passed into a View slot still compiles, so a misordered call can go unnoticed.
   */
  public DialogToDoTopRightGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guide1, @NonNull View guide1NextClick, @NonNull ImageView guide2, @NonNull View guide2NextClick,
      @NonNull ImageView guide3, @NonNull View guide3NextClick) {
    // Fields are assigned in the same pairwise order as the parameters, so each image sits next to
    // its companion view.
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide1NextClick = guide1NextClick;
    this.guide2 = guide2;
    this.guide2NextClick = guide2NextClick;
    this.guide3 = guide3;
    this.guide3NextClick = guide3NextClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, because false is passed. The attach is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(2131493330, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297093;
      // Each ImageView lookup throws ClassCastException through the generic return if a non-image
      // view holds the id. That happens before any missing-view message.
      ImageView guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = 2131297096;
      View guide1NextClick = ViewBindings.findChildViewById(rootView, id);
      if (guide1NextClick == null) {
        break missingId;
      }

      id = 2131297098;
      ImageView guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = 2131297100;
      View guide2NextClick = ViewBindings.findChildViewById(rootView, id);
      if (guide2NextClick == null) {
        break missingId;
      }

      id = 2131297101;
      ImageView guide3 = ViewBindings.findChildViewById(rootView, id);
      if (guide3 == null) {
        break missingId;
      }

      id = 2131297103;
      View guide3NextClick = ViewBindings.findChildViewById(rootView, id);
      if (guide3NextClick == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A non-ConstraintLayout root then
      // throws ClassCastException.
      return new DialogToDoTopRightGuideBinding((ConstraintLayout) rootView, guide1, guide1NextClick, guide2, guide2NextClick,
          guide3, guide3NextClick);
    }
    // id is the last id tried. For example, if guide1 through guide2NextClick exist but guide3
    // does not, the message names guide3's id and guide3NextClick is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
