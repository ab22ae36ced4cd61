/*
 * Binds the child views of one inflated list item layout to typed public fields. Both inflate
 * overloads build the root from a fixed layout resource and pass it to bind. bind looks up twelve
 * required children by id and hands them, with the FrameLayout root, to the constructor. So an
 * instance made through inflate or bind only exists when every lookup succeeded. All fields are
 * final and set only in the constructor, so a binding keeps the same views for its whole life.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SwitchButton;
import com.syrodex.innovation.connect.customize.TagFlowLayout2;
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView;

public final class ActivityContactListItem2FieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TagFlowLayout2 tagLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label4;

  @NonNull
  public final RatingStarView ratingStar;

  @NonNull
  public final SwitchButton switchToggle;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Stores the views as given and checks nothing; bind is the path that makes sure each one was
   * found.
   */
  public ActivityContactListItem2FieldBinding(@NonNull FrameLayout rootFrame,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull View divider,
      @NonNull TextView label3, @NonNull ImageView avatarImage, @NonNull TagFlowLayout2 tagLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView label4,
      @NonNull RatingStarView ratingStar, @NonNull SwitchButton switchToggle,
      @NonNull TextView label5, @NonNull TextView label6) {
    this.rootFrame = rootFrame;
    this.label1 = label1;
    this.label2 = label2;
    this.divider = divider;
    this.label3 = label3;
    this.avatarImage = avatarImage;
    this.tagLayout = tagLayout;
    this.contentLayout = contentLayout;
    this.label4 = label4;
    this.ratingStar = ratingStar;
    this.switchToggle = switchToggle;
    this.label5 = label5;
    this.label6 = label6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that bind cast to FrameLayout, so this is the view a caller adds to
    // a list or container.
    return rootFrame;
  }

  @NonNull
  public static ActivityContactListItem2FieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the new root detached, and it gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListItem2FieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. The parent still supplies layout
    // params, but with true LayoutInflater would return the parent instead of the new root, and
    // bind needs the root. Attaching is then done by hand just below.
    View root = inflater.inflate(2131492960, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListItem2FieldBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each step stores the id it is about to look up before calling the lookup. So when a break
    // leaves the block, id still holds the view that failed. Lookups run in a fixed order: if
    // label2 and label5 are both absent, the error names label2's resource.
    missingId: {
      id = 2131297269;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131297795;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297796;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297797;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131297798;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297800;
      TagFlowLayout2 tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297801;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297802;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131297803;
      RatingStarView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = 2131297804;
      SwitchButton switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = 2131297805;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131298022;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. Any other root type throws
      // ClassCastException here, even when all twelve children were found.
      return new ActivityContactListItem2FieldBinding((FrameLayout) rootView, label1, label2,
          divider, label3, avatarImage, tagLayout, contentLayout, label4, ratingStar, switchToggle,
          label5, label6);
    }
    // Reached only through a break. It turns the last stored id into its resource name so the
    // message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
