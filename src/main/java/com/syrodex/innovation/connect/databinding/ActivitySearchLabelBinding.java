/*
 * Gives typed access to the views of one search screen layout whose root is a ConstraintLayout.
 * The inflate methods inflate a fixed layout resource and pass its root to bind. bind finds ten
 * required child views by id in a fixed order and passes them to the constructor, or it fails with
 * a NullPointerException that names the first missing id. The references are final and set once
 * per binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchLabelBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView titleText;

  /**
   * Does no lookup or check of its own; bind is the path that ensures every argument was actually
   * found.
   */
  public ActivitySearchLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView clear,
      @NonNull TextView clearText, @NonNull LinearLayout historyLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt, @NonNull View divider,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.clear = clear;
    this.clearText = clearText;
    this.historyLayout = historyLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.divider = divider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, which bind needs;
    // with true it would return the parent.
    View root = inflater.inflate(2131493030, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before searching, so a break leaves id at the first failure. If
      // the first three views exist but clearText does not, the message names clearText's id.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = 2131296879;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = 2131298227;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298240;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Only reached after all ten views were found; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivitySearchLabelBinding((ConstraintLayout) rootView, backButton, titleText,
          clear, clearText, historyLayout, emptyText, recyclerView, searchEt, divider,
          footerDivider);
    }
    // Converts the failing id to its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps a binding from ever holding a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
