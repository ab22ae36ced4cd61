/*
 * Binds the layout for one item in the batch-edit list to typed view fields. inflate() inflates
 * the item layout and hands its root to bind(), which looks up each required child by resource ID
 * in a fixed order. bind() stops at the first lookup that returns null and throws with that view's
 * resource name, so a returned binding has no null fields. The root view is stored twice, in
 * rootLayout and itemLayout, and getRoot() returns it.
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
import com.syrodex.innovation.connect.customize.BatchFlowLayout;

/** 批量编辑项布局绑定类。 */
public final class DialogBatchEditListItemBinding implements ViewBinding {
  /** 根布局。 */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView checkImage;

  @NonNull public final View backgroundView;

  /** 列表项容器（与 rootLayout 为同一视图）。 */
  @NonNull public final ConstraintLayout itemLayout;

  @NonNull public final TextView nameText;

  @NonNull public final View dividerView;

  @NonNull public final BatchFlowLayout tagLayout;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final ImageView avatarImage;

  @NonNull public final TextView timeText;

  @NonNull public final ImageView statusImage;

  @NonNull public final ImageView arrowImage;

  @NonNull public final Space spacerOne;

  @NonNull public final Space spacerTwo;

  @NonNull public final Space spacerThree;

  @NonNull public final TextView contentText;

  @NonNull public final TextView valueText;

  /**
   * Copies each view into its field unchecked. Direct callers must pass the same root view for
   * rootLayout and itemLayout to match what bind() produces.
   */
  public DialogBatchEditListItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView checkImage,
      @NonNull View backgroundView,
      @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameText,
      @NonNull View dividerView,
      @NonNull BatchFlowLayout tagLayout,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull ImageView avatarImage,
      @NonNull TextView timeText,
      @NonNull ImageView statusImage,
      @NonNull ImageView arrowImage,
      @NonNull Space spacerOne,
      @NonNull Space spacerTwo,
      @NonNull Space spacerThree,
      @NonNull TextView contentText,
      @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.checkImage = checkImage;
    this.backgroundView = backgroundView;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.dividerView = dividerView;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.timeText = timeText;
    this.statusImage = statusImage;
    this.arrowImage = arrowImage;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
    this.contentText = contentText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBatchEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchEditListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root, which bind() casts.
    // parent still supplies layout params. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131493092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing child throws even though the root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBatchEditListItemBinding bind(@NonNull View rootView) {
    // 定义查找的 ID
    int id;
    // Leaving this block by break skips the return and reaches the throw. The only other exit is
    // the successful constructor call.
    missingId: {
      id = 2131296453;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Cast in the middle of the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException once checkImage and backgroundView have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131296956;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297057;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297058;
      BatchFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297272;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297273;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297420;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297452;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297765;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297981;
      Space spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = 2131297990;
      Space spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = 2131297993;
      Space spacerThree = ViewBindings.findChildViewById(rootView, id);
      if (spacerThree == null) {
        break missingId;
      }

      id = 2131298089;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298090;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootLayout is passed as both the first and fourth arguments. The order must track the
      // constructor's parameters exactly, because several same-typed views, such as the three
      // Space spacers, would still compile if swapped.
      return new DialogBatchEditListItemBinding(rootLayout, checkImage, backgroundView, rootLayout, nameText, dividerView, tagLayout, titleText, subtitleText, avatarImage, timeText, statusImage, arrowImage, spacerOne, spacerTwo, spacerThree, contentText, valueText);
    }
    // Resolves id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
