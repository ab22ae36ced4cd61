/*
 * Gives typed access to a row layout whose root is a ConstraintLayout, holding sixteen child views
 * found by id plus the root. The inflate overloads build the tree and delegate to bind. bind
 * searches the children in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. Only when every lookup succeeds is the holder built, and each
 * inflated row gets its own instance of final references.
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

/**
 * 选择参与者列表item Binding对象
 *
 */
public final class ActivitySelectParticipantListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View bg;

  /**
   * Holds the same ConstraintLayout object as root, because bind takes it from the root view
   * instead of a lookup; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Space spacerStart;

  @NonNull
  public final Space spacerMiddle;

  @NonNull
  public final Space spacerEnd;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Only stores the references and does no lookups or checks; bind is the path that confirms every
   * view exists before calling this.
   */
  public ActivitySelectParticipantListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull View bg, @NonNull ConstraintLayout container,
      @NonNull TextView textView, @NonNull View view, @NonNull TagFlowLayout tagLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView avatarImage,
      @NonNull TextView detailText, @NonNull ImageView checkImage, @NonNull ImageView arrowImage,
      @NonNull Space spacerStart, @NonNull Space spacerMiddle, @NonNull Space spacerEnd,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.imageView = imageView;
    this.bg = bg;
    this.container = container;
    this.textView = textView;
    this.view = view;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.detailText = detailText;
    this.checkImage = checkImage;
    this.arrowImage = arrowImage;
    this.spacerStart = spacerStart;
    this.spacerMiddle = spacerMiddle;
    this.spacerEnd = spacerEnd;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectParticipantListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParticipantListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParticipantListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id at the view being searched; for example, if
    // imageView and bg are found but the text view is not, id holds the text view's id and the
    // message names it.
    missingId: {
      id = 2131296453;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the imported R class instead of an inline
      // number.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root itself serves as container, so this step needs no lookup or null check and leaves
      // id unchanged; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296956;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297057;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131297058;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // raises ClassCastException instead of the missing-view error.
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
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
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131297765;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The three Space views are required like the rest; a layout that drops any spacer makes
      // bind throw, even though spacers hold no content.
      id = 2131297981;
      Space spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = 2131297990;
      Space spacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spacerMiddle == null) {
        break missingId;
      }

      id = 2131297993;
      Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      id = 2131298089;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131298090;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the second root cast cannot fail, because
      // the same cast for container already passed.
      return new ActivitySelectParticipantListItemBinding((ConstraintLayout) rootView, imageView,
          bg, container, textView, view, tagLayout, titleText, subtitleText, avatarImage,
          detailText, checkImage, arrowImage, spacerStart, spacerMiddle, spacerEnd, primaryText,
          secondaryText);
    }
    // getResourceName turns the failing id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
