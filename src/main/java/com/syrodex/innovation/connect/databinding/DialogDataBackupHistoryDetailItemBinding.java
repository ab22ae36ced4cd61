/*
 * Binds a list-item layout that shows an avatar, name and content text, three thumbnail images, a
 * tag row, a rating star view, a switch and a title. A caller gets the binding from inflate, or
 * from bind on an existing view, and then uses the final fields to reach each child. bind resolves
 * the ten children in declaration order and aborts at the first missing one with a
 * NullPointerException naming its resource, so it never returns a binding with missing views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SwitchButton;
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView;

public final class DialogDataBackupHistoryDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  /**
   * The three thumbnails are separate fields rather than a collection, so code that fills them
   * addresses each one by name.
   */
  @NonNull
  public final ShapeableImageView thumbOne;

  @NonNull
  public final ShapeableImageView thumbTwo;

  @NonNull
  public final ShapeableImageView thumbThree;

  /**
   * A plain LinearLayout, unlike the TagFlowLayout in the cycle list item, so tags here are added
   * as ordinary child views.
   */
  @NonNull
  public final LinearLayout tagLayout;

  /**
   * RatingStarView and SwitchButton are this app's own widget classes; a child with the matching
   * ID but another class fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RatingStarView ratingStar;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  public DialogDataBackupHistoryDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView nameText, @NonNull TextView contentText,
      @NonNull ShapeableImageView thumbOne, @NonNull ShapeableImageView thumbTwo,
      @NonNull ShapeableImageView thumbThree, @NonNull LinearLayout tagLayout,
      @NonNull RatingStarView ratingStar, @NonNull SwitchButton switchButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.contentText = contentText;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
    this.thumbThree = thumbThree;
    this.tagLayout = tagLayout;
    this.ratingStar = ratingStar;
    this.switchButton = switchButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBackupHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBackupHistoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(2131493166, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBackupHistoryDetailItemBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, which is the one reported when a break
    // occurs.
    int id;
    missingId: {
      id = 2131296643;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296646;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // R here is the imported package's R class, while the title lookup further down uses a
      // different package's R; both are plain ints at runtime.
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The thumbnails are checked one after another; if thumbTwo is absent, the already-found
      // thumbOne is discarded along with everything else when the method throws.
      id = 2131297165;
      ShapeableImageView thumbOne = ViewBindings.findChildViewById(rootView, id);
      if (thumbOne == null) {
        break missingId;
      }

      id = 2131297166;
      ShapeableImageView thumbTwo = ViewBindings.findChildViewById(rootView, id);
      if (thumbTwo == null) {
        break missingId;
      }

      id = 2131297167;
      ShapeableImageView thumbThree = ViewBindings.findChildViewById(rootView, id);
      if (thumbThree == null) {
        break missingId;
      }

      id = 2131297171;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297707;
      RatingStarView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = 2131298080;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast is the last check and throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogDataBackupHistoryDetailItemBinding((ConstraintLayout) rootView, avatar,
          nameText, contentText, thumbOne, thumbTwo, thumbThree, tagLayout, ratingStar, switchButton,
          titleText);
    }
    // The message names only the first missing view in lookup order, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
