/*
 * Binds a layout whose ConstraintLayout root holds nine TextViews, four ImageViews and one untyped
 * View. inflate loads the layout and hands the root to bind, which can also be used on a tree
 * inflated elsewhere. bind performs fourteen ID lookups in a fixed order, breaks out of the
 * labeled block at the first null result and throws a NullPointerException naming that ID. Only a
 * complete set of views produces a binding, so each public field is non-null and final afterward.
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

public final class FragmentSysFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The text and image fields are all set once, from bind's lookups, and are never reassigned.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * Typed as plain View, so a widget of any type at its ID passes the lookup.
   */
  @NonNull
  public final View plainView;

  /**
   * Fifteen positional arguments, many sharing a type; reordering TextView arguments still
   * compiles but swaps which view each field points to.
   */
  public FragmentSysFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView firstImage, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ImageView secondImage, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull ImageView thirdImage, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull ImageView fourthImage, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull View plainView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstImage = firstImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondImage = secondImage;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.thirdImage = thirdImage;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.fourthImage = fourthImage;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.plainView = plainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSysFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSysFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent is used only for layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493399, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSysFieldBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported: with both secondText and plainView missing,
      // the loop stops at secondText and the message names its ID.
      id = 2131296353;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296505;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296507;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296508;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296932;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131296943;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297201;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131297202;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297203;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131298092;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131298093;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131298094;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // Any view type is accepted here; only a null result breaks out.
      id = 2131298431;
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentSysFieldBinding((ConstraintLayout) rootView, firstText, firstImage,
          secondText, thirdText, secondImage, fourthText, fifthText, thirdImage, sixthText,
          seventhText, fourthImage, eighthText, ninthText, plainView);
    }
    // getResourceName turns the numeric ID into its resource name and itself throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
