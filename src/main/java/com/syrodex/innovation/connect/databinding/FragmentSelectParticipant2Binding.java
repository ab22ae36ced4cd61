/*
 * Collects the root of a FrameLayout-rooted layout and 37 child views into non-null final fields.
 * The children include four RecyclerViews, a custom SideBarLayout and StickyHeadContainer, an
 * EditText, and many image, text and divider views. inflate builds the tree from a fixed layout id
 * and delegates to bind. bind looks up each child by id in a fixed sequence, stops at the first
 * one absent and throws, naming it. The constructor runs only after every lookup succeeds, so a
 * caller gets either every field populated or an exception and no binding.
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

import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

public final class FragmentSelectParticipant2Binding implements ViewBinding {
  /**
   * Root of the layout. bind requires it to be a FrameLayout, and rootFrame refers to the same
   * object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * headerContainer and overlayContainer are FrameLayouts found by id; they are distinct from the
   * root, which is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout headerContainer;

  /**
   * One of four RecyclerViews here, together with participantList, selectedList and groupList;
   * each is found under its own id.
   */
  @NonNull
  public final RecyclerView headerList;

  /**
   * Divider fields are typed as plain View, so their lookups can fail only by being absent, never
   * by a wrong class.
   */
  @NonNull
  public final View headerDivider;

  /**
   * Alias of rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Custom container type. The view found under its id must be a StickyHeadContainer, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StickyHeadContainer stickyHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final View sortDivider;

  /**
   * Bound to the library recyclerView id, the same constant the other bindings use for their
   * single RecyclerView.
   */
  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final View clearDivider;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * Shares its numeric id with searchInput in FragmentSearchParticipantBinding; each binding
   * resolves that id only within its own layout.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final TextView groupSubtitle;

  /**
   * Custom SideBarLayout, so the layout must place exactly that class, or a subclass, under this
   * id.
   */
  @NonNull
  public final SideBarLayout sideBar;

  @NonNull
  public final TextView sideBarHint;

  @NonNull
  public final View sideBarDivider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View emptyDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageView footerAction;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Public and positional, with many arguments of the same type: eleven TextViews, nine
   * ImageViews, seven Views and four RecyclerViews. The argument order must match the field order
   * exactly, because a swap within one type still compiles. The constructor checks nothing itself;
   * the non-null guarantee comes from bind, so a direct caller must pass real views.
   */
  public FragmentSelectParticipant2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout headerContainer,
      @NonNull RecyclerView headerList, @NonNull View headerDivider, @NonNull FrameLayout rootFrame,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout overlayContainer,
      @NonNull StickyHeadContainer stickyHeader, @NonNull TextView titleText,
      @NonNull ImageView filterIcon, @NonNull ImageView sortIcon, @NonNull View sortDivider,
      @NonNull RecyclerView participantList, @NonNull ImageView clearIcon,
      @NonNull View clearDivider, @NonNull ImageView searchIcon, @NonNull TextView countText,
      @NonNull TextView hintText, @NonNull EditText searchInput, @NonNull ImageView closeIcon,
      @NonNull RecyclerView selectedList, @NonNull ImageView addIcon, @NonNull TextView addText,
      @NonNull RecyclerView groupList, @NonNull TextView groupTitle, @NonNull TextView groupCount,
      @NonNull TextView groupSubtitle, @NonNull SideBarLayout sideBar,
      @NonNull TextView sideBarHint, @NonNull View sideBarDivider, @NonNull TextView emptyText,
      @NonNull View emptyDivider, @NonNull TextView footerText, @NonNull ImageView footerIcon,
      @NonNull TextView footerLabel, @NonNull ImageView footerAction, @NonNull View footerDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerContainer = headerContainer;
    this.headerList = headerList;
    this.headerDivider = headerDivider;
    this.rootFrame = rootFrame;
    this.contentLayout = contentLayout;
    this.overlayContainer = overlayContainer;
    this.stickyHeader = stickyHeader;
    this.titleText = titleText;
    this.filterIcon = filterIcon;
    this.sortIcon = sortIcon;
    this.sortDivider = sortDivider;
    this.participantList = participantList;
    this.clearIcon = clearIcon;
    this.clearDivider = clearDivider;
    this.searchIcon = searchIcon;
    this.countText = countText;
    this.hintText = hintText;
    this.searchInput = searchInput;
    this.closeIcon = closeIcon;
    this.selectedList = selectedList;
    this.addIcon = addIcon;
    this.addText = addText;
    this.groupList = groupList;
    this.groupTitle = groupTitle;
    this.groupCount = groupCount;
    this.groupSubtitle = groupSubtitle;
    this.sideBar = sideBar;
    this.sideBarHint = sideBarHint;
    this.sideBarDivider = sideBarDivider;
    this.emptyText = emptyText;
    this.emptyDivider = emptyDivider;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.footerLabel = footerLabel;
    this.footerAction = footerAction;
    this.footerDivider = footerDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Declared to return FrameLayout, narrowing ViewBinding's View return type, so callers need no
    // cast to use FrameLayout methods.
    return rootView;
  }

  @NonNull
  public static FragmentSelectParticipant2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectParticipant2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own view; parent, when given, only supplies
    // layout params until the optional addView below.
    View root = inflater.inflate(2131493390, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectParticipant2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the value just tried. If,
    // say, headerList is missing, id holds headerList's id, the lookups after it are skipped, and
    // the message names headerList. The lookups run in the order written, so when several views
    // are missing only the first of them is reported.
    missingId: {
      // The id comes from a library R class rather than a literal; findChildViewById uses only its
      // int value.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296515;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131296523;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = 2131296530;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // A cast of the root, placed among the lookups but never able to break out. A root that is
      // not a FrameLayout throws ClassCastException here instead of the missing-id error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = 2131296662;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296666;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // The id is the library container constant, but the found view must be a StickyHeadContainer
      // or this assignment throws ClassCastException.
      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = 2131296684;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = 2131297119;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = 2131297647;
      View sortDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortDivider == null) {
        break missingId;
      }

      // The shared library recyclerView id is bound here to participantList, not to any of the
      // other three RecyclerViews.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297848;
      View clearDivider = ViewBindings.findChildViewById(rootView, id);
      if (clearDivider == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131297851;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297852;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = 2131297891;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131297893;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = 2131297902;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = 2131297906;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = 2131297910;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = 2131297911;
      TextView groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = 2131297949;
      // The generic lookup casts to SideBarLayout at this assignment, so a wrong class under this
      // id fails here and not later.
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131298232;
      TextView sideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (sideBarHint == null) {
        break missingId;
      }

      id = 2131298253;
      View sideBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (sideBarDivider == null) {
        break missingId;
      }

      id = 2131298333;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131298335;
      View emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      id = 2131298339;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298340;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = 2131298342;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = 2131298343;
      ImageView footerAction = ViewBindings.findChildViewById(rootView, id);
      if (footerAction == null) {
        break missingId;
      }

      id = 2131298348;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131298349;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The root is cast again for the
      // rootView argument, so rootView and rootFrame end up as the same object.
      return new FragmentSelectParticipant2Binding((FrameLayout) rootView, backButton,
          headerContainer, headerList, headerDivider, rootFrame, contentLayout, overlayContainer,
          stickyHeader, titleText, filterIcon, sortIcon, sortDivider, participantList, clearIcon,
          clearDivider, searchIcon, countText, hintText, searchInput, closeIcon, selectedList,
          addIcon, addText, groupList, groupTitle, groupCount, groupSubtitle, sideBar, sideBarHint,
          sideBarDivider, emptyText, emptyDivider, footerText, footerIcon, footerLabel,
          footerAction, footerDivider, bottomDivider);
    }
    // id holds whichever lookup was assigned last before the break. For example, it is
    // footerDivider's id if only that view is missing, and getResourceName turns it into the full
    // resource name carried by the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
