package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** 批量编辑弹窗布局绑定类。 */
public final class DialogBatchEditBinding implements ViewBinding {
  /** 根布局。 */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView textOne;

  @NonNull public final TextView textTwo;

  @NonNull public final ImageView backImage;

  @NonNull public final View bgView;

  @NonNull public final View divider;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView textThree;

  @NonNull public final TextView textFour;

  @NonNull public final TextView textFive;

  @NonNull public final TextView textSix;

  @NonNull public final RecyclerView itemList;

  @NonNull public final TextView confirmText;

  @NonNull public final TextView titleText;

  /**
   * All fourteen arguments are positional, and several share the TextView type. A swapped pair in
   * the call from bind still compiles and binds the wrong views.
   */
  public DialogBatchEditBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textOne,
      @NonNull TextView textTwo,
      @NonNull ImageView backImage,
      @NonNull View bgView,
      @NonNull View divider,
      @NonNull TextView subtitleText,
      @NonNull TextView textThree,
      @NonNull TextView textFour,
      @NonNull TextView textFive,
      @NonNull TextView textSix,
      @NonNull RecyclerView itemList,
      @NonNull TextView confirmText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.backImage = backImage;
    this.bgView = bgView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.itemList = itemList;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBatchEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; parent only shapes its layout params.
    View root = inflater.inflate(2131493091, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchEditBinding bind(@NonNull View rootView) {
    // 定义查找的 ID
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id naming
    // the first missing view.
    missingId: {
      id = 2131296354;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131296358;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131296514;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296618;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296797;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131296798;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131296800;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131296875;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131297894;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A wrong root type surfaces
      // as ClassCastException, not as a missing-view error.
      return new DialogBatchEditBinding((ConstraintLayout) rootView, textOne, textTwo, backImage, bgView, divider, subtitleText, textThree, textFour, textFive, textSix, itemList, confirmText, titleText);
    }
    // This is only reached through a break; an id absent from these resources makes
    // getResourceName throw Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
