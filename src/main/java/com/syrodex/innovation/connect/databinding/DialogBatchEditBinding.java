/*
 * Binds the batch-edit dialog layout to typed view fields. inflate() inflates the layout and
 * passes its root to bind(), which finds each required child by resource ID in a fixed order and
 * stops at the first one that is absent. bind() therefore either returns a binding with every
 * field set or throws with the missing view's resource name. The root is kept in rootLayout and
 * returned by getRoot().
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** 批量编辑弹窗布局绑定类。 */
public final class DialogBatchEditBinding implements ViewBinding {
  /** 根布局。 */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView addGroup;

  @NonNull public final TextView addLabel;

  @NonNull public final ImageView back;

  @NonNull public final View bg;

  @NonNull public final View bottomBg;

  @NonNull public final TextView clearList;

  @NonNull public final TextView deleteContact;

  @NonNull public final TextView deleteGroup;

  @NonNull public final TextView deleteLabel;

  @NonNull public final TextView empty;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView selectCount;

  @NonNull public final TextView topCenterTv;

  /**
   * Assigns the views as given with no validation. Only bind() checks that each one was actually
   * found under the root.
   */
  public DialogBatchEditBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView addGroup,
      @NonNull TextView addLabel,
      @NonNull ImageView back,
      @NonNull View bg,
      @NonNull View bottomBg,
      @NonNull TextView clearList,
      @NonNull TextView deleteContact,
      @NonNull TextView deleteGroup,
      @NonNull TextView deleteLabel,
      @NonNull TextView empty,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView selectCount,
      @NonNull TextView topCenterTv) {
    this.rootLayout = rootLayout;
    this.addGroup = addGroup;
    this.addLabel = addLabel;
    this.back = back;
    this.bg = bg;
    this.bottomBg = bottomBg;
    this.clearList = clearList;
    this.deleteContact = deleteContact;
    this.deleteGroup = deleteGroup;
    this.deleteLabel = deleteLabel;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.selectCount = selectCount;
    this.topCenterTv = topCenterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBatchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind() expects, and
    // parent only supplies layout params. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(2131493091, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before binding, so a missing child still throws after the view
    // is already attached.
    return bind(root);
  }

  @NonNull
  public static DialogBatchEditBinding bind(@NonNull View rootView) {
    // 定义查找的 ID
    int id;
    missingId: {
      id = 2131296354;
      TextView addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = 2131296358;
      TextView addLabel = ViewBindings.findChildViewById(rootView, id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131296514;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = 2131296618;
      TextView clearList = ViewBindings.findChildViewById(rootView, id);
      if (clearList == null) {
        break missingId;
      }

      id = 2131296797;
      TextView deleteContact = ViewBindings.findChildViewById(rootView, id);
      if (deleteContact == null) {
        break missingId;
      }

      id = 2131296798;
      TextView deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = 2131296800;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = 2131296875;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297894;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      id = 2131298232;
      TextView topCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all thirteen children were found. A
      // root of another type therefore fails with ClassCastException rather than the missing-view
      // exception.
      return new DialogBatchEditBinding((ConstraintLayout) rootView, addGroup, addLabel, back, bg, bottomBg, clearList, deleteContact, deleteGroup, deleteLabel, empty, recyclerView, selectCount, topCenterTv);
    }
    // Reached only through a break. The message is "Missing required view with ID: " followed by
    // the resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
