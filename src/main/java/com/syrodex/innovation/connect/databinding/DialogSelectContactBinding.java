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

/**
 * Holds the views of the contact-selection layout, whose root is a FrameLayout. bind looks up 40
 * child views. contentFrame is not one of them: it is filled with the root itself, so all 42
 * fields are non-null after bind.
 */
public final class DialogSelectContactBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RecyclerView letterRecycler;

  @NonNull
  public final View contactDivider;

  /**
   * This is not a separate child view. bind passes the root here as well, so contentFrame and
   * rootView are the same object, and changing one changes the other.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final FrameLayout indexContainer;

  @NonNull
  public final StickyHeadContainer stickyHeader;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final View listDivider;

  @NonNull
  public final RecyclerView contactRecycler;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final ImageView sideIcon;

  @NonNull
  public final View sideDivider;

  @NonNull
  public final TextView sideTitle;

  @NonNull
  public final RecyclerView sideRecycler;

  @NonNull
  public final TextView sideLabel;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView sideSubTitle;

  @NonNull
  public final SideBarLayout sideBar;

  @NonNull
  public final TextView letterTitle;

  @NonNull
  public final TextView letterHint;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerLine;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final TextView footerStatus;

  @NonNull
  public final ImageView footerArrow;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Parameter order must match the call in bind. Long runs of parameters share a type (View,
   * TextView, ImageView), so swapping two of them still compiles and binds the wrong views
   * silently.
   */
  public DialogSelectContactBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIcon,
      @NonNull FrameLayout bodyContainer, @NonNull View topDivider,
      @NonNull RecyclerView letterRecycler, @NonNull View contactDivider,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout searchBar,
      @NonNull FrameLayout indexContainer, @NonNull StickyHeadContainer stickyHeader,
      @NonNull TextView headerText, @NonNull ImageView emptyIcon, @NonNull View listDivider,
      @NonNull RecyclerView contactRecycler, @NonNull ImageView clearIcon,
      @NonNull View searchDivider, @NonNull ImageView closeButton, @NonNull TextView hintText,
      @NonNull TextView emptyText, @NonNull EditText searchInput, @NonNull ImageView searchIcon,
      @NonNull RecyclerView resultRecycler, @NonNull ImageView sideIcon,
      @NonNull View sideDivider, @NonNull TextView sideTitle, @NonNull RecyclerView sideRecycler,
      @NonNull TextView sideLabel, @NonNull TextView sideText, @NonNull TextView sideSubTitle,
      @NonNull SideBarLayout sideBar, @NonNull TextView letterTitle, @NonNull TextView letterHint,
      @NonNull TextView tipText, @NonNull View headerDivider, @NonNull TextView footerText,
      @NonNull View footerLine, @NonNull TextView footerLabel, @NonNull ImageView footerIcon,
      @NonNull TextView footerStatus, @NonNull ImageView footerArrow,
      @NonNull View footerDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bodyContainer = bodyContainer;
    this.topDivider = topDivider;
    this.letterRecycler = letterRecycler;
    this.contactDivider = contactDivider;
    this.contentFrame = contentFrame;
    this.searchBar = searchBar;
    this.indexContainer = indexContainer;
    this.stickyHeader = stickyHeader;
    this.headerText = headerText;
    this.emptyIcon = emptyIcon;
    this.listDivider = listDivider;
    this.contactRecycler = contactRecycler;
    this.clearIcon = clearIcon;
    this.searchDivider = searchDivider;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.resultRecycler = resultRecycler;
    this.sideIcon = sideIcon;
    this.sideDivider = sideDivider;
    this.sideTitle = sideTitle;
    this.sideRecycler = sideRecycler;
    this.sideLabel = sideLabel;
    this.sideText = sideText;
    this.sideSubTitle = sideSubTitle;
    this.sideBar = sideBar;
    this.letterTitle = letterTitle;
    this.letterHint = letterHint;
    this.tipText = tipText;
    this.headerDivider = headerDivider;
    this.footerText = footerText;
    this.footerLine = footerLine;
    this.footerLabel = footerLabel;
    this.footerIcon = footerIcon;
    this.footerStatus = footerStatus;
    this.footerArrow = footerArrow;
    this.footerDivider = footerDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating; the view is added afterwards and only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493281, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds 40 views in this fixed order, and the first missing one is named in the exception. A
   * view found under an id but of another class throws ClassCastException when assigned.
   */
  @NonNull
  public static DialogSelectContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from a library's R class. The layout's back view must carry the same id, and
      // it must be an ImageView.
      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296515;
      FrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = 2131296522;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131296523;
      RecyclerView letterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (letterRecycler == null) {
        break missingId;
      }

      id = 2131296530;
      View contactDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactDivider == null) {
        break missingId;
      }

      // This cast has no lookup of its own and sits between lookups. If the root is not a
      // FrameLayout, it throws ClassCastException instead of the missing-view exception, and only
      // once the first five lookups have passed. The result fills both rootView and contentFrame.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = 2131296662;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131296666;
      FrameLayout indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      // The id is read from a library R class, and the view it finds must be a
      // StickyHeadContainer, or the assignment throws.
      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = 2131296684;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = 2131297647;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      // This library R id must mark a RecyclerView in this layout.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView contactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactRecycler == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297848;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131297851;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297852;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The same id value also names closeIcon in the company dialog. Each lookup searches only
      // under its own root, so the two layouts do not collide.
      id = 2131297854;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = 2131297891;
      ImageView sideIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideIcon == null) {
        break missingId;
      }

      id = 2131297892;
      View sideDivider = ViewBindings.findChildViewById(rootView, id);
      if (sideDivider == null) {
        break missingId;
      }

      id = 2131297893;
      TextView sideTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideTitle == null) {
        break missingId;
      }

      id = 2131297902;
      RecyclerView sideRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sideRecycler == null) {
        break missingId;
      }

      id = 2131297906;
      TextView sideLabel = ViewBindings.findChildViewById(rootView, id);
      if (sideLabel == null) {
        break missingId;
      }

      id = 2131297910;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = 2131297911;
      TextView sideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideSubTitle == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131298232;
      TextView letterTitle = ViewBindings.findChildViewById(rootView, id);
      if (letterTitle == null) {
        break missingId;
      }

      id = 2131298239;
      TextView letterHint = ViewBindings.findChildViewById(rootView, id);
      if (letterHint == null) {
        break missingId;
      }

      id = 2131298247;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131298253;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = 2131298333;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298335;
      View footerLine = ViewBindings.findChildViewById(rootView, id);
      if (footerLine == null) {
        break missingId;
      }

      id = 2131298339;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = 2131298340;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = 2131298342;
      TextView footerStatus = ViewBindings.findChildViewById(rootView, id);
      if (footerStatus == null) {
        break missingId;
      }

      id = 2131298343;
      ImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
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

      // frameLayout is passed twice, once as the root and once as contentFrame.
      return new DialogSelectContactBinding(frameLayout, backIcon, bodyContainer, topDivider,
          letterRecycler, contactDivider, frameLayout, searchBar, indexContainer, stickyHeader,
          headerText, emptyIcon, listDivider, contactRecycler, clearIcon, searchDivider,
          closeButton, hintText, emptyText, searchInput, searchIcon, resultRecycler, sideIcon,
          sideDivider, sideTitle, sideRecycler, sideLabel, sideText, sideSubTitle, sideBar,
          letterTitle, letterHint, tipText, headerDivider, footerText, footerLine, footerLabel,
          footerIcon, footerStatus, footerArrow, footerDivider, bottomDivider);
    }
    // Only a break reaches this point, so id is the lookup that failed, and its resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
