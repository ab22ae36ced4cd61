/*
 * Builds typed references to the views of the dialog_add_company layout. inflate inflates the
 * layout and then delegates to bind, and bind also accepts a root inflated elsewhere. bind looks
 * up nine children in a fixed order, and the first missing one ends the search with an exception
 * naming its id. center is not a child but the root itself, and several ids come from library R
 * classes, under ids whose names differ from the fields they fill.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogAddCompanyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout center;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView fifthIvCancel;

  @NonNull
  public final ImageView fourthbackImage;

  @NonNull
  public final TextView thirdTextCancel;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView secondbackImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancel2;

  public DialogAddCompanyBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull FrameLayout center, @NonNull TextView companyName, @NonNull ImageView fifthIvCancel,
      @NonNull ImageView fourthbackImage, @NonNull TextView thirdTextCancel,
      @NonNull ImageView ivCancel, @NonNull ImageView secondbackImage,
      @NonNull TextView tvCancel, @NonNull TextView tvCancel2) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.center = center;
    this.companyName = companyName;
    this.fifthIvCancel = fifthIvCancel;
    this.fourthbackImage = fourthbackImage;
    this.thirdTextCancel = thirdTextCancel;
    this.ivCancel = ivCancel;
    this.secondbackImage = secondbackImage;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each search, so when a check breaks out of the labeled block id still
   * names the absent child. For example, if fourth_back_image is missing, the search ends there,
   * position and the later ids are never tried, and the message names fourth_back_image.
   */
  @NonNull
  public static DialogAddCompanyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The back id comes from the androidx.camera.view R class and is read as an ImageView.
      id = androidx.camera.view.R.id.back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // center is the root cast to FrameLayout, so it needs no null check and is the same object
      // as rootView.
      FrameLayout center = (FrameLayout) rootView;

      id = R.id.company_name;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.fifth_iv_cancel;
      ImageView fifthIvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthIvCancel == null) {
        break missingId;
      }

      id = R.id.fourth_back_image;
      ImageView fourthbackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthbackImage == null) {
        break missingId;
      }

      // thirdTextCancel is found under the position id from the com.lxj.xpopupext R class and must
      // be a TextView.
      id = com.lxj.xpopupext.R.id.position;
      TextView thirdTextCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextCancel == null) {
        break missingId;
      }

      id = R.id.iv_company_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.second_back_image;
      ImageView secondbackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondbackImage == null) {
        break missingId;
      }

      // tvCancel uses the top id from the same library R class, while tvCancel2 below uses
      // tv_title.
      id = com.lxj.xpopupext.R.id.top;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvCancel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      return new DialogAddCompanyBinding((FrameLayout) rootView, backImage, center, companyName,
          fifthIvCancel, fourthbackImage, thirdTextCancel, ivCancel, secondbackImage, tvCancel,
          tvCancel2);
    }
    // Reached only by a break, so id holds the id of the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout parameters without attaching; the addView below
    // performs attachment only when asked.
    View root = inflater.inflate(R.layout.dialog_add_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
