/*
 * Gives callers typed, final references to the views of one inflated layout whose root is a
 * ConstraintLayout, so they need no casts or repeated lookups. Either inflate overload inflates
 * the layout resource and passes the root to bind. bind looks up each required child id in a fixed
 * order and constructs the binding only once every lookup has succeeded. A failed lookup makes
 * bind throw a NullPointerException naming the id that was missing, so no partial binding is ever
 * returned. Apart from its final fields the object keeps no state.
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

/**
 * One instance per inflated view tree; every field is set once by the constructor and none can be
 * reassigned, so a new tree needs a new binding.
 */
public final class DialogSelectRelationshipBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind fills it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as rootView: bind takes it by casting the root rather than by a
   * lookup, so it is never the view reported missing.
   */
  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final StickyHeadContainer container;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstSection;

  @NonNull
  public final StickyHeadContainer headerContainerSecond;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up with the same id constant that DialogSelectSummaryBinding uses for selectTypeName.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final View searchLine;

  @NonNull
  public final ImageView searchReturn;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ImageView shuffling;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageView shufflingFirst;

  @NonNull
  public final TextView shufflingImage;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final TextView thirdSection;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final SideBarLayout shufflingBar;

  @NonNull
  public final SideBarLayout shufflingTwo;

  @NonNull
  public final View top;

  /**
   * Bound from the same numeric id that DialogSelectSummaryBinding uses for its title field.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final View tvWhite;

  @NonNull
  public final TextView txInviteRequest;

  @NonNull
  public final ImageView txShufflingTwo;

  @NonNull
  public final TextView txThin;

  @NonNull
  public final ImageView txWait;

  @NonNull
  public final View txWhite;

  @NonNull
  public final View viewLine;

  public DialogSelectRelationshipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView firstList, @NonNull View divider,
      @NonNull ConstraintLayout iconContainer, @NonNull FrameLayout headerContainer,
      @NonNull StickyHeadContainer container, @NonNull TextView firstName,
      @NonNull TextView firstSection, @NonNull StickyHeadContainer headerContainerSecond,
      @NonNull ImageView icon, @NonNull RecyclerView recyclerView, @NonNull ImageView searchImage,
      @NonNull View searchLine, @NonNull ImageView searchReturn, @NonNull TextView searchText,
      @NonNull EditText searchView, @NonNull ImageView shuffling,
      @NonNull RecyclerView secondList, @NonNull ImageView shufflingFirst,
      @NonNull TextView shufflingImage, @NonNull RecyclerView thirdList,
      @NonNull TextView thirdName, @NonNull TextView thirdSection, @NonNull TextView tvAddLabel,
      @NonNull SideBarLayout shufflingBar,
      @NonNull SideBarLayout shufflingTwo, @NonNull View top, @NonNull TextView tvTitle,
      @NonNull TextView tvWait, @NonNull View tvWhite, @NonNull TextView txInviteRequest,
      @NonNull ImageView txShufflingTwo, @NonNull TextView txThin, @NonNull ImageView txWait,
      @NonNull View txWhite, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.contentFrame = contentFrame;
    this.firstList = firstList;
    this.divider = divider;
    this.iconContainer = iconContainer;
    this.headerContainer = headerContainer;
    this.container = container;
    this.firstName = firstName;
    this.firstSection = firstSection;
    this.headerContainerSecond = headerContainerSecond;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.searchImage = searchImage;
    this.searchLine = searchLine;
    this.searchReturn = searchReturn;
    this.searchText = searchText;
    this.searchView = searchView;
    this.shuffling = shuffling;
    this.secondList = secondList;
    this.shufflingFirst = shufflingFirst;
    this.shufflingImage = shufflingImage;
    this.thirdList = thirdList;
    this.thirdName = thirdName;
    this.thirdSection = thirdSection;
    this.tvAddLabel = tvAddLabel;
    this.shufflingBar = shufflingBar;
    this.shufflingTwo = shufflingTwo;
    this.top = top;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
    this.tvWhite = tvWhite;
    this.txInviteRequest = txInviteRequest;
    this.txShufflingTwo = txShufflingTwo;
    this.txThin = txThin;
    this.txWait = txWait;
    this.txWhite = txWhite;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers reach layout-specific methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build params
   * from, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static DialogSelectRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, if asked, adds the root itself, so what bind
   * receives is the layout root rather than parent. A non-null parent still supplies layout params
   * during inflation. When attachToParent is true, parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static DialogSelectRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493289, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. Each lookup
   * searches the descendants of rootView, returns the first match in child order and never matches
   * rootView itself. A root that is not a ViewGroup finds nothing, so the first lookup fails.
   */
  @NonNull
  public static DialogSelectRelationshipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and lands at the error code after it;
    // only a full pass of lookups reaches the return inside.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296515;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296523;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131296530;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup or null check here; the cast throws ClassCastException at once if the root is
      // not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout iconContainer = (ConstraintLayout) rootView;

      id = 2131296666;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Only the int value of the constant matters at runtime, whichever R class it is read from.
      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296684;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = 2131296685;
      TextView firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = 2131296686;
      StickyHeadContainer headerContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerSecond == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131297848;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView searchReturn = ViewBindings.findChildViewById(rootView, id);
      if (searchReturn == null) {
        break missingId;
      }

      id = 2131297851;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView shuffling = ViewBindings.findChildViewById(rootView, id);
      if (shuffling == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131297891;
      ImageView shufflingFirst = ViewBindings.findChildViewById(rootView, id);
      if (shufflingFirst == null) {
        break missingId;
      }

      id = 2131297893;
      TextView shufflingImage = ViewBindings.findChildViewById(rootView, id);
      if (shufflingImage == null) {
        break missingId;
      }

      id = 2131297902;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = 2131297906;
      TextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = 2131297910;
      TextView thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = 2131297911;
      TextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a SideBarLayout fails with ClassCastException instead of the missing-view error;
      // the same holds for every typed lookup.
      id = 2131297949;
      SideBarLayout shufflingBar = ViewBindings.findChildViewById(rootView, id);
      if (shufflingBar == null) {
        break missingId;
      }

      id = 2131297950;
      SideBarLayout shufflingTwo = ViewBindings.findChildViewById(rootView, id);
      if (shufflingTwo == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131298232;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298333;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = 2131298335;
      View tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      id = 2131298339;
      TextView txInviteRequest = ViewBindings.findChildViewById(rootView, id);
      if (txInviteRequest == null) {
        break missingId;
      }

      id = 2131298340;
      ImageView txShufflingTwo = ViewBindings.findChildViewById(rootView, id);
      if (txShufflingTwo == null) {
        break missingId;
      }

      id = 2131298342;
      TextView txThin = ViewBindings.findChildViewById(rootView, id);
      if (txThin == null) {
        break missingId;
      }

      id = 2131298343;
      ImageView txWait = ViewBindings.findChildViewById(rootView, id);
      if (txWait == null) {
        break missingId;
      }

      id = 2131298348;
      View txWhite = ViewBindings.findChildViewById(rootView, id);
      if (txWhite == null) {
        break missingId;
      }

      // Last required lookup; passing it means every field below has a non-null view.
      id = 2131298349;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and iconContainer end up as the same
      // object.
      return new DialogSelectRelationshipBinding((ConstraintLayout) rootView, back, contentFrame,
          firstList, divider, iconContainer, headerContainer, container, firstName, firstSection,
          headerContainerSecond, icon, recyclerView, searchImage, searchLine, searchReturn,
          searchText, searchView, shuffling, secondList, shufflingFirst, shufflingImage, thirdList,
          thirdName, thirdSection, tvAddLabel, shufflingBar, shufflingTwo, top, tvTitle,
          tvWait, tvWhite, txInviteRequest, txShufflingTwo, txThin, txWait, txWhite, viewLine);
    }
    // Reached only through a break, with id set to the lookup that failed; getResourceName turns
    // it into the package:type/name form. For example, if the view for searchView is absent, the
    // message names the id assigned just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the @NonNull result holds for every caller; the text is
    // the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
