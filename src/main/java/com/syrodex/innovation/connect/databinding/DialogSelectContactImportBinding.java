/*
 * Holds typed references to the views of one layout: a search field with its own result list and
 * empty-state views, a main list with a sticky letter header and side bar, select-all controls and
 * several action texts. Callers get an instance from inflate, which inflates the layout and passes
 * its root to bind, or from bind on a view tree that already exists. bind resolves each required
 * child once, in a fixed order. It returns a fully populated instance only when every view is
 * present, and otherwise throws an exception naming the first view it could not find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/**
 * Every field is final and set once by the constructor, and bind creates instances only when all
 * of its lookups succeed, so callers can use any field without a null check.
 */
public final class DialogSelectContactImportBinding implements ViewBinding {
  /**
   * For instances built by bind, this is the same object as contentLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView allSelectIv;

  @NonNull
  public final TextView allSelectTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShadowLayout bottomBg;

  @NonNull
  public final TextView cancelCycle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout contactEmpty;

  @NonNull
  public final StickyHeadContainer container;

  @NonNull
  public final TextView containerLetter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchEmptyIv;

  @NonNull
  public final TextView searchEmptyTv1;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView setCycle;

  @NonNull
  public final SideBarLayout sideBarLayout;

  @NonNull
  public final TextView topCenterTv;

  /**
   * Stores the given views without checking them, so a caller that uses this constructor directly
   * must supply non-null views from the same layout.
   */
  public DialogSelectContactImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allSelectIv, @NonNull TextView allSelectTv, @NonNull ImageView back,
      @NonNull ShadowLayout bottomBg, @NonNull TextView cancelCycle,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout contactEmpty,
      @NonNull StickyHeadContainer container, @NonNull TextView containerLetter,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchClear,
      @NonNull ImageView searchEmptyIv, @NonNull TextView searchEmptyTv1, @NonNull EditText searchEt,
      @NonNull ImageView searchIv, @NonNull RecyclerView searchRecyclerView,
      @NonNull TextView searchTv, @NonNull TextView setCycle, @NonNull SideBarLayout sideBarLayout,
      @NonNull TextView topCenterTv) {
    this.rootView = rootView;
    this.allSelectIv = allSelectIv;
    this.allSelectTv = allSelectTv;
    this.back = back;
    this.bottomBg = bottomBg;
    this.cancelCycle = cancelCycle;
    this.contentLayout = contentLayout;
    this.contactEmpty = contactEmpty;
    this.container = container;
    this.containerLetter = containerLetter;
    this.recyclerView = recyclerView;
    this.searchClear = searchClear;
    this.searchEmptyIv = searchEmptyIv;
    this.searchEmptyTv1 = searchEmptyTv1;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchRecyclerView = searchRecyclerView;
    this.searchTv = searchTv;
    this.setCycle = setCycle;
    this.sideBarLayout = sideBarLayout;
    this.topCenterTv = topCenterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout params from a container and
   * is returned unattached.
   */
  @NonNull
  public static DialogSelectContactImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which is what bind needs;
    // passing attachToParent through would return parent instead, and bind would search the wrong
    // tree. A non-null parent still supplies layout params. When attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(2131493284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a freshly inflated layout goes through the same
    // missing-view check as a tree passed to bind directly.
    return bind(root);
  }

  /**
   * The root is cast, not looked up, because findChildViewById searches only below rootView. A
   * root that is not a ConstraintLayout therefore fails with ClassCastException before the
   * remaining lookups run. Each step writes id before it searches, so after a failed lookup id
   * still holds the id that was not found.
   */
  @NonNull
  public static DialogSelectContactImportBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block, skips the return and falls through to
    // the single throw at the end.
    missingId: {
      id = 2131296417;
      // findChildViewById is generic, so a view that has this id but a different class causes a
      // ClassCastException on assignment rather than the missing-view exception.
      ImageView allSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectIv == null) {
        break missingId;
      }

      id = 2131296418;
      TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296514;
      ShadowLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = 2131296566;
      TextView cancelCycle = ViewBindings.findChildViewById(rootView, id);
      if (cancelCycle == null) {
        break missingId;
      }

      // The root layout is also exposed under its own id
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296666;
      FrameLayout contactEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contactEmpty == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296684;
      TextView containerLetter = ViewBindings.findChildViewById(rootView, id);
      if (containerLetter == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView searchEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyIv == null) {
        break missingId;
      }

      id = 2131297851;
      TextView searchEmptyTv1 = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTv1 == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = 2131297858;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = 2131297926;
      TextView setCycle = ViewBindings.findChildViewById(rootView, id);
      if (setCycle == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = 2131298232;
      TextView topCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTv == null) {
        break missingId;
      }

      // contentLayout is passed twice, as the root and as its own field, so both fields refer to
      // one view.
      return new DialogSelectContactImportBinding(contentLayout, allSelectIv, allSelectTv,
          back, bottomBg, cancelCycle, contentLayout, contactEmpty, container, containerLetter,
          recyclerView, searchClear, searchEmptyIv, searchEmptyTv1, searchEt, searchIv, searchRecyclerView,
          searchTv, setCycle, sideBarLayout, topCenterTv);
    }
    // Reached only through a break. For example, if every lookup up to searchIv succeeds but
    // searchEt is absent, id still holds the searchEt id, getResourceName turns it into a resource
    // name and the exception message names that view; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
