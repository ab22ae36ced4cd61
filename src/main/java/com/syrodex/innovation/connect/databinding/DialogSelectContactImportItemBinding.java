/*
 * Holds typed references to the ten required child views of one layout: an avatar image, name,
 * title and subtitle texts, a count text, a tag flow layout, an arrow image, background and
 * separator views, and a spacer. An instance comes from inflate, which inflates the layout and
 * hands the root to bind, or from bind on a view that already exists. bind returns only when all
 * ten children are found and otherwise throws with the name of the first missing one.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogSelectContactImportItemBinding implements ViewBinding {
  /**
   * bind casts the view it is given instead of searching for it, so a root that is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Space spacer;

  /**
   * Arguments are stored as given, in the same order bind finds them.
   */
  public DialogSelectContactImportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View backgroundView, @NonNull TextView countText,
      @NonNull View separatorView, @NonNull TagFlowLayout tagLayout, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView avatarImage,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.backgroundView = backgroundView;
    this.countText = countText;
    this.separatorView = separatorView;
    this.tagLayout = tagLayout;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectContactImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so the
    // value passed to bind is always the inflated root and never the parent.
    View root = inflater.inflate(2131493285, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectContactImportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so later views are not
      // searched once one is missing.
      id = 2131296453;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      // backgroundView and separatorView are typed as plain View, so a view of any class carrying
      // these ids is accepted.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = 2131296956;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297057;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131297058;
      // If the view with this id is not a TagFlowLayout, the assignment throws ClassCastException
      // instead of the missing-view exception.
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297272;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297273;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297452;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297981;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new DialogSelectContactImportItemBinding((ConstraintLayout) rootView, arrowIcon,
          backgroundView, countText, separatorView, tagLayout, nameText, titleText, subtitleText,
          avatarImage, spacer);
    }
    // Reached only through a break. For example, if arrowIcon and backgroundView are found but
    // countText is not, id still holds the countText id and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
