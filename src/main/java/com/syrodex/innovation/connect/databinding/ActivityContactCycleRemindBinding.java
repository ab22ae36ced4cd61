/*
 * Binds the activity_contact_cycle_remind layout to typed fields. Its ConstraintLayout root holds
 * images, text views and a RecyclerView. inflate builds the view tree and passes it to bind. bind
 * finds the eleven children by id, in a fixed order. It then returns a binding where the root
 * fills both rootView and progressBarLayout; if any child is missing, it throws a
 * NullPointerException naming the id.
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

import com.syrodex.innovation.connect.R;

public final class ActivityContactCycleRemindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCycleRemind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerCycleRemind;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDesc;

  /**
   * Receives the root twice, as rootView and as progressBarLayout; bind passes the same
   * ConstraintLayout for both.
   */
  public ActivityContactCycleRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvCycleRemind, @NonNull ImageView ivBack,
      @NonNull TextView tvTip, @NonNull ConstraintLayout progressBarLayout,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvTitle,
      @NonNull RecyclerView recyclerCycleRemind, @NonNull ImageView ivInfo,
      @NonNull TextView tvValue, @NonNull ImageView ivMore, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvCycleRemind = tvCycleRemind;
    this.ivBack = ivBack;
    this.tvTip = tvTip;
    this.progressBarLayout = progressBarLayout;
    this.ivArrowRight = ivArrowRight;
    this.tvTitle = tvTitle;
    this.recyclerCycleRemind = recyclerCycleRemind;
    this.ivInfo = ivInfo;
    this.tvValue = tvValue;
    this.ivMore = ivMore;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCycleRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCycleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps root as the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_contact_cycle_remind, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCycleRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before every lookup so that the break path can name the first child that is
      // missing in this order.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_cycle_remind;
      TextView tvCycleRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleRemind == null) {
        break missingId;
      }

      // ivBack is found under the id back.
      id = R.id.back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This is a cast of the root, not a child search, so it needs no id check; a root that is
      // not a ConstraintLayout throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout progressBarLayout = (ConstraintLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The list is found under the recyclerView id; no adapter is attached here.
      id = R.id.recyclerView;
      RecyclerView recyclerCycleRemind = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCycleRemind == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast root is passed twice, so rootView and progressBarLayout refer to the same object.
      return new ActivityContactCycleRemindBinding(progressBarLayout, ivArrow, tvCycleRemind,
          ivBack, tvTip, progressBarLayout, ivArrowRight, tvTitle, recyclerCycleRemind, ivInfo,
          tvValue, ivMore, tvDesc);
    }
    // getResourceName turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
