/*
 * Gives typed access to the views of one search screen layout whose root is a ConstraintLayout.
 * Either inflate method builds the view tree from a fixed layout resource and passes its root to
 * bind. bind looks up fifteen child views by id in a fixed order and hands them to the
 * constructor, and it can also be called on a root that was inflated elsewhere. All fields are
 * final, so a binding keeps the same views for its whole life. A missing view stops binding with a
 * NullPointerException that names the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchEventBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView cancelText;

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
  public final TextView resultCount;

  @NonNull
  public final NestedScrollView labelLayout;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagFlowLayout labelFlowLayout;

  /**
   * Only stores the references and checks nothing, so a caller that skips bind must make sure the
   * arguments are non-null views from one tree.
   */
  public ActivitySearchEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView clear,
      @NonNull LinearLayout historyLayout, @NonNull TextView clearText,
      @NonNull TagFlowLayout labelFlowLayout, @NonNull NestedScrollView labelLayout,
      @NonNull TextView emptyText, @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull TextView resultCount, @NonNull EditText searchEt, @NonNull TextView cancelText,
      @NonNull View bottomDivider, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.clear = clear;
    this.historyLayout = historyLayout;
    this.clearText = clearText;
    this.labelFlowLayout = labelFlowLayout;
    this.labelLayout = labelLayout;
    this.emptyText = emptyText;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.resultCount = resultCount;
    this.searchEt = searchEt;
    this.cancelText = cancelText;
    this.bottomDivider = bottomDivider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When the binding was inflated without attaching, a caller adds this root to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivitySearchEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater returns the parent rather than the
    // inflated root, and bind needs the root; passing parent still lets the root's layout params
    // be built from it.
    View root = inflater.inflate(2131493029, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the failing id. For
      // example, if backButton and titleText are found but clear is not, id keeps the value set
      // just before the clear lookup.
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

      id = 2131296884;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = 2131297240;
      TagFlowLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowLayout == null) {
        break missingId;
      }

      id = 2131297241;
      NestedScrollView labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = 2131297242;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297789;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = 2131297860;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131298227;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131298240;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySearchEventBinding((ConstraintLayout) rootView, backButton, titleText,
          clear, historyLayout, clearText, labelFlowLayout, labelLayout, emptyText, divider,
          recyclerView, resultCount, searchEt, cancelText, bottomDivider, footerDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message can name
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
