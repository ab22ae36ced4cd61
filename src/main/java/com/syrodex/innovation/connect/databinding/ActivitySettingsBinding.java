/*
 * Gives typed access to a screen layout whose root is a FrameLayout, holding ten TextViews, one
 * ImageView and one plain View. The inflate overloads build the tree and call bind. bind searches
 * the twelve children in a fixed order and throws with the resource name of the first one missing.
 * Only a complete set of views produces a holder, and its final fields keep it bound to that
 * single tree.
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
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 设置界面Binding对象
 *
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as a plain View, so any view class under its id is accepted, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  /**
   * Only stores the references; bind is the path that checks every view exists before calling
   * this.
   */
  public ActivitySettingsBinding(@NonNull FrameLayout root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView imageView, @NonNull View divider,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelSeven, @NonNull TextView labelEight) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.imageView = imageView;
    this.divider = divider;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater; attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id on the missing view; for
    // example, if both texts and the image are found but the divider is not, the message names the
    // divider's id.
    missingId: {
      id = 2131296280;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296317;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This id is read from the imported R class instead of an inline number; the view carrying
      // it must be an ImageView or the assignment throws ClassCastException.
      id = R.id.back;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296488;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookups run strictly in order, so once one label is missing the later labels are never
      // searched and only the first absent one is reported.
      id = 2131296557;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131296663;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131296919;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131296947;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131297545;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131298058;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131298118;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // Uses a fully qualified R class, which is a different class from the R imported above; the
      // view carrying this id must be a TextView.
      id = androidx.loader.R.id.text2;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new ActivitySettingsBinding((FrameLayout) rootView, firstText, secondText, imageView,
          divider, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
          labelEight);
    }
    // getResourceName gives the failing id's package:type/name form and throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
