/*
 * Binds the batch-delete-contact dialog layout to typed view fields. inflate() inflates the layout
 * resource and hands its root to bind(), which looks up each required child by resource ID and
 * passes the results to the constructor. The lookups run in a fixed order and stop at the first
 * missing view, so bind() either returns a binding with every field set or throws. The root view
 * fills both rootLayout and dialogLayout, and getRoot() returns it so callers can place the dialog
 * content in a window or parent.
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

import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/** 批量删除联系人弹窗布局绑定类。 */
public final class DialogBatchDeleteContactBinding implements ViewBinding {
  /** 根布局。 */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView selectAllImage;

  @NonNull public final TextView selectAllText;

  @NonNull public final ImageView backImage;

  @NonNull public final View divider;

  /** 根布局（与 rootLayout 为同一视图）。 */
  @NonNull public final ConstraintLayout dialogLayout;

  @NonNull public final StickyHeadContainer stickyHeader;

  @NonNull public final TextView confirmText;

  @NonNull public final TextView countText;

  @NonNull public final ImageView emptyImage;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyText;

  @NonNull public final RecyclerView contactList;

  @NonNull public final ImageView searchIconImage;

  @NonNull public final ImageView searchBackImage;

  @NonNull public final TextView cancelText;

  @NonNull public final EditText searchInput;

  @NonNull public final ImageView clearImage;

  @NonNull public final RecyclerView searchResultList;

  @NonNull public final SideBarLayout sideBar;

  @NonNull public final TextView titleText;

  /**
   * Stores the views exactly as given, with no lookup or checks. bind() is the path that ensures
   * each argument was found under the inflated root, so code calling this directly must supply
   * matching views itself and pass the root view twice, once for rootLayout and once for
   * dialogLayout.
   */
  public DialogBatchDeleteContactBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView selectAllImage,
      @NonNull TextView selectAllText,
      @NonNull ImageView backImage,
      @NonNull View divider,
      @NonNull ConstraintLayout dialogLayout,
      @NonNull StickyHeadContainer stickyHeader,
      @NonNull TextView confirmText,
      @NonNull TextView countText,
      @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyText,
      @NonNull RecyclerView contactList,
      @NonNull ImageView searchIconImage,
      @NonNull ImageView searchBackImage,
      @NonNull TextView cancelText,
      @NonNull EditText searchInput,
      @NonNull ImageView clearImage,
      @NonNull RecyclerView searchResultList,
      @NonNull SideBarLayout sideBar,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.selectAllImage = selectAllImage;
    this.selectAllText = selectAllText;
    this.backImage = backImage;
    this.divider = divider;
    this.dialogLayout = dialogLayout;
    this.stickyHeader = stickyHeader;
    this.confirmText = confirmText;
    this.countText = countText;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.contactList = contactList;
    this.searchIconImage = searchIconImage;
    this.searchBackImage = searchBackImage;
    this.cancelText = cancelText;
    this.searchInput = searchInput;
    this.clearImage = clearImage;
    this.searchResultList = searchResultList;
    this.sideBar = sideBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBatchDeleteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchDeleteContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so LayoutInflater returns the layout's own root rather than
    // parent, which bind() then casts to ConstraintLayout. parent is still passed so the root's
    // layout params are generated for that container.
    View root = inflater.inflate(2131493090, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown even though
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogBatchDeleteContactBinding bind(@NonNull View rootView) {
    // 定义查找的 ID
    int id;
    // A break skips the return at the end of this block and falls through to the throw. The only
    // normal exit is the constructor call.
    missingId: {
      id = 2131296417;
      ImageView selectAllImage = ViewBindings.findChildViewById(rootView, id);
      if (selectAllImage == null) {
        break missingId;
      }

      id = 2131296418;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296514;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first four children have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = 2131296684;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131296796;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView searchIconImage = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImage == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView searchBackImage = ViewBindings.findChildViewById(rootView, id);
      if (searchBackImage == null) {
        break missingId;
      }

      id = 2131297850;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, not field order. Many parameters
      // share a type such as TextView or ImageView, so swapping two of them would still compile
      // but bind the wrong widgets.
      return new DialogBatchDeleteContactBinding(rootLayout, selectAllImage, selectAllText, backImage, divider, rootLayout, stickyHeader, confirmText, countText, emptyImage, emptyLayout, emptyText, contactList, searchIconImage, searchBackImage, cancelText, searchInput, clearImage, searchResultList, sideBar, titleText);
    }
    // getResourceName turns the integer ID into its package:type/name string for the message. If
    // the ID itself is unknown to the resources, that call throws Resources.NotFoundException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
