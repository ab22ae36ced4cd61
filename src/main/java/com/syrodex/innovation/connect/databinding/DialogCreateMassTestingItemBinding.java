/*
 * Binds the views of one list-row layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree from a fixed layout resource and passes it to bind. bind finds six
 * children by id in order and uses the root itself as item. A missing child stops bind at the
 * first gap, with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCreateMassTestingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * item is the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView tvCurrentRegion;

  @NonNull
  public final TextView tvRegionCode;

  @NonNull
  public final TextView tvRegionName;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView tvTotalRegions;

  public DialogCreateMassTestingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull ConstraintLayout item,
      @NonNull TextView tvCurrentRegion, @NonNull TextView tvRegionCode,
      @NonNull TextView tvRegionName, @NonNull ImageView arrowIcon,
      @NonNull TextView tvTotalRegions) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.item = item;
    this.tvCurrentRegion = tvCurrentRegion;
    this.tvRegionCode = tvRegionCode;
    this.tvRegionName = tvRegionName;
    this.arrowIcon = arrowIcon;
    this.tvTotalRegions = tvTotalRegions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateMassTestingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateMassTestingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's LayoutParams; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(2131493158, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateMassTestingItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296453;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup never returns the root;
      // a root of another type throws ClassCastException after only ivCheck has been found.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = 2131296906;
      TextView tvCurrentRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRegion == null) {
        break missingId;
      }

      id = 2131296956;
      TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionCode == null) {
        break missingId;
      }

      id = 2131297452;
      TextView tvRegionName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionName == null) {
        break missingId;
      }

      id = 2131297765;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment,
      // not the missing-view exception.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131298174;
      TextView tvTotalRegions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRegions == null) {
        break missingId;
      }

      // item is passed for both the rootView and the item parameters, which keeps getRoot() and
      // item pointing at the same view.
      return new DialogCreateMassTestingItemBinding(item, ivCheck, item, tvCurrentRegion,
          tvRegionCode, tvRegionName, arrowIcon, tvTotalRegions);
    }
    // id still holds the lookup that broke out, so the message names the first missing view, not
    // the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
