/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root with a back icon,
 * title, search and clear icons, a RecyclerView, a side bar, three more texts and a shadowed
 * confirm area. Both inflate overloads lead into bind, which looks up each child by id in a fixed
 * order and passes the results to the constructor. Because every field is final, the holder does
 * not change after construction. A missing child makes bind throw rather than return a partial
 * binding, so any instance bind returns has every field set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.syrodex.innovation.connect.customize.SideBarLayout;

public final class FragmentSelectParticipantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View dividerView;

  /**
   * Not a separate child: bind fills this with the root view cast to FrameLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ShadowLayout confirmShadow;

  @NonNull
  public final SideBarLayout sideBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final View bottomView;

  /**
   * Stores the views exactly as given and does no lookup or checking, so a caller other than bind
   * must pass views that match the layout, in this parameter order.
   */
  public FragmentSelectParticipantBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull View dividerView, @NonNull FrameLayout containerLayout,
      @NonNull TextView titleText, @NonNull ImageView searchIcon, @NonNull RecyclerView participantList,
      @NonNull ImageView clearIcon, @NonNull ShadowLayout confirmShadow,
      @NonNull SideBarLayout sideBar, @NonNull TextView tipText, @NonNull TextView countText,
      @NonNull TextView confirmText, @NonNull View bottomView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.participantList = participantList;
    this.clearIcon = clearIcon;
    this.confirmShadow = confirmShadow;
    this.sideBar = sideBar;
    this.tipText = tipText;
    this.countText = countText;
    this.confirmText = confirmText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSelectParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view; attaching is done explicitly below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131493389, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectParticipantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks to the code after it, where id still holds the id
    // that failed. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView rather than rootView itself and
      // returns null when nothing matches; the assignment casts the result to ImageView.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296514;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Not looked up: the root is reused here, and this cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = 2131296656;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296715;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout confirmShadow = ViewBindings.findChildViewById(rootView, id);
      if (confirmShadow == null) {
        break missingId;
      }

      id = 2131297949;
      // Uses the same id as the side bar in the participants binding below.
      SideBarLayout sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = 2131298232;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131298239;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298247;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131298253;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new FragmentSelectParticipantBinding((FrameLayout) rootView, backButton, dividerView,
          containerLayout, titleText, searchIcon, participantList, clearIcon, confirmShadow,
          sideBar, tipText, countText, confirmText, bottomView);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
