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
 * Holds direct references to the views of the contact import dialog layout. Every field is
 * required: bind() either finds all of them or throws, so an instance built by bind() never has a
 * null field.
 */
public final class DialogSelectContactImportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final StickyHeadContainer stickyHeader;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchClearIcon;

  @NonNull
  public final RecyclerView indexList;

  @NonNull
  public final TextView letterHint;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SideBarLayout sideBar;

  @NonNull
  public final TextView footerText;

  public DialogSelectContactImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView confirmText, @NonNull ImageView backIcon,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tipText,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull StickyHeadContainer stickyHeader, @NonNull TextView emptyText,
      @NonNull RecyclerView contactList, @NonNull ImageView clearIcon,
      @NonNull ImageView closeIcon, @NonNull TextView hintText, @NonNull EditText searchInput,
      @NonNull ImageView searchClearIcon, @NonNull RecyclerView indexList,
      @NonNull TextView letterHint, @NonNull TextView titleText, @NonNull SideBarLayout sideBar,
      @NonNull TextView footerText) {
    // Stores the references as given, without null checks. Callers other than bind() must pass
    // non-null views themselves.
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.confirmText = confirmText;
    this.backIcon = backIcon;
    this.shadowLayout = shadowLayout;
    this.tipText = tipText;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.stickyHeader = stickyHeader;
    this.emptyText = emptyText;
    this.contactList = contactList;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.hintText = hintText;
    this.searchInput = searchInput;
    this.searchClearIcon = searchClearIcon;
    this.indexList = indexList;
    this.letterHint = letterHint;
    this.titleText = titleText;
    this.sideBar = sideBar;
    this.footerText = footerText;
  }

  /**
   * When built through bind(), this is the same object as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout file are not resolved
   * against any container.
   */
  @NonNull
  public static DialogSelectContactImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the view below instead. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(2131493284, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectContactImportBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first missing view. Only that one is reported,
    // even when several are absent.
    missingId: {
      id = 2131296417;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131296418;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296514;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131296566;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root layout is also exposed under its own id
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296666;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = 2131296684;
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
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297851;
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
      ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = 2131297858;
      TextView letterHint = ViewBindings.findChildViewById(rootView, id);
      if (letterHint == null) {
        break missingId;
      }

      id = 2131297926;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView and contentLayout get the same object, the cast root. findChildViewById searches
      // the root's children, not the root itself, so the root is cast instead of looked up. If the
      // layout root is not a ConstraintLayout, that cast throws ClassCastException.
      return new DialogSelectContactImportBinding(contentLayout, checkIcon, confirmText,
          backIcon, shadowLayout, tipText, contentLayout, frameContainer, stickyHeader, emptyText,
          contactList, clearIcon, closeIcon, hintText, searchInput, searchClearIcon, indexList,
          letterHint, titleText, sideBar, footerText);
    }
    // If the id has no entry in these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so handlers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
