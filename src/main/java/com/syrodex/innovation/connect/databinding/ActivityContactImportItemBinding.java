/*
 * Binds a list row layout to typed fields: an avatar image, title and subtitle texts, a tag flow
 * layout, two divider views and an arrow image. Rows are created through inflate, which ends in
 * bind, or by binding an existing root. bind checks children in a fixed order and throws naming
 * the first one absent, so all fields of a returned binding are set. contentLayout is not a
 * separate child; it is the root itself.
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

import com.syrodex.innovation.connect.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityContactImportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Filled from the root by bind, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView arrowImage;

  public ActivityContactImportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TagFlowLayout tagLayout,
      @NonNull TextView subtitleText, @NonNull View bottomDivider, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; use the three-argument form to get layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_import_item, parent, false);
    // Inflating with attachToParent false and adding afterwards means parent must be non-null
    // whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactImportItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The labeled block funnels every failed lookup to the single throw. id records which lookup
    // failed.
    missingId: {
      id = 2131296453;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The avatar lookup runs first, so a missing avatar is reported even when the root is not a
      // ConstraintLayout. After that, a wrong root type fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296956;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297057;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297058;
      // The generic lookup is cast to TagFlowLayout on assignment, so the view under this id must
      // be that class.
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297452;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297981;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The arrow image is looked up last, so its absence is reported only when all earlier views
      // were found.
      id = 2131298079;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      return new ActivityContactImportItemBinding((ConstraintLayout) rootView, avatarImage,
          contentLayout, titleText, divider, tagLayout, subtitleText, bottomDivider, arrowImage);
    }
    // Only a break leads here. The message carries the resource name of the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
