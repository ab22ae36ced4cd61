/*
 * Binds the contact-list screen's layout to typed fields. inflate() inflates fragment_contact_list
 * without attaching, optionally adds it to a parent, and hands the root to bind(). bind() looks up
 * each child by ID in a fixed order and fills final public fields. Among them are two
 * RecyclerViews, a sticky header container, a side bar and a blur view. bind() needs a
 * ConstraintLayout root and every listed child present. The first missing child ends the binding
 * with a NullPointerException naming its resource, and a child of an unexpected type ends it with
 * a ClassCastException.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

import net.center.blurview.ShapeBlurView;

/**
 * An instance only wraps views that already exist. Creating one changes nothing in the hierarchy:
 * no listeners, adapters or text are set.
 */
public final class FragmentContactListBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot() and also stored in contactListLayout
   * when built through bind().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ShapeBlurView chage;

  /**
   * Not looked up. bind() assigns the root itself here, so this and rootView refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contactListLayout;

  /**
   * Typed as the project's StickyHeadContainer. If the view under this ID is a plain layout
   * instead, bind() fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final StickyHeadContainer contanier;

  @NonNull
  public final TextView contanierName;

  @NonNull
  public final ImageView content10;

  @NonNull
  public final ImageView content11;

  @NonNull
  public final FrameLayout content12;

  @NonNull
  public final TextView content12Tv;

  @NonNull
  public final ImageView content15;

  @NonNull
  public final ImageView content16;

  @NonNull
  public final ImageView content20;

  @NonNull
  public final ImageView content21;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final TextView emptyTx;

  @NonNull
  public final TextView footerTx;

  @NonNull
  public final ImageView invite;

  @NonNull
  public final ImageView inviteList;

  @NonNull
  public final ImageView multipSelect;

  @NonNull
  public final TextView mutipTx;

  /**
   * The binding only holds this reference. bind() sets no adapter or layout manager on it, so any
   * such setup is left to the caller.
   */
  @NonNull
  public final RecyclerView multipTypeRcl;

  /**
   * Declared as plain View, so any type of view under this ID satisfies the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View multipTypeView;

  @NonNull
  public final ImageView newHead11;

  @NonNull
  public final FrameLayout newMultipLayout;

  /**
   * Project-specific side bar type. Its lookup, like the others, fails if the found view is of a
   * different class.
   */
  @NonNull
  public final SideBarLayout sideBarLayout;

  @NonNull
  public final ImageView sureImg;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final ImageView userHead;

  /**
   * As with multipTypeRcl, this RecyclerView is bound as found, with nothing configured by the
   * binding.
   */
  @NonNull
  public final RecyclerView userListRcl;

  @NonNull
  public final View userRecyclerDivider;

  @NonNull
  public final View vCanMerge;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View vv;

  /**
   * Assigns every field directly without null or type checks. Callers bypassing bind() are
   * responsible for passing the right views.
   */
  public FragmentContactListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull ShapeBlurView chage, @NonNull ConstraintLayout contactListLayout,
      @NonNull StickyHeadContainer contanier, @NonNull TextView contanierName,
      @NonNull ImageView content10, @NonNull ImageView content11, @NonNull FrameLayout content12,
      @NonNull TextView content12Tv, @NonNull ImageView content15, @NonNull ImageView content16,
      @NonNull ImageView content20, @NonNull ImageView content21,
      @NonNull LinearLayout contentLayout, @NonNull ImageView empty, @NonNull TextView emptyTx,
      @NonNull TextView footerTx, @NonNull ImageView invite, @NonNull ImageView inviteList,
      @NonNull ImageView multipSelect, @NonNull TextView mutipTx,
      @NonNull RecyclerView multipTypeRcl, @NonNull View multipTypeView,
      @NonNull ImageView newHead11, @NonNull FrameLayout newMultipLayout,
      @NonNull SideBarLayout sideBarLayout, @NonNull ImageView sureImg, @NonNull TextView tvName2,
      @NonNull TextView tvName4, @NonNull ImageView userHead,
      @NonNull RecyclerView userListRcl, @NonNull View userRecyclerDivider,
      @NonNull View vCanMerge, @NonNull View viewLine1, @NonNull View vv) {
    this.rootView = rootView;
    this.add = add;
    this.chage = chage;
    this.contactListLayout = contactListLayout;
    this.contanier = contanier;
    this.contanierName = contanierName;
    this.content10 = content10;
    this.content11 = content11;
    this.content12 = content12;
    this.content12Tv = content12Tv;
    this.content15 = content15;
    this.content16 = content16;
    this.content20 = content20;
    this.content21 = content21;
    this.contentLayout = contentLayout;
    this.empty = empty;
    this.emptyTx = emptyTx;
    this.footerTx = footerTx;
    this.invite = invite;
    this.inviteList = inviteList;
    this.multipSelect = multipSelect;
    this.mutipTx = mutipTx;
    this.multipTypeRcl = multipTypeRcl;
    this.multipTypeView = multipTypeView;
    this.newHead11 = newHead11;
    this.newMultipLayout = newMultipLayout;
    this.sideBarLayout = sideBarLayout;
    this.sureImg = sureImg;
    this.tvName2 = tvName2;
    this.tvName4 = tvName4;
    this.userHead = userHead;
    this.userListRcl = userListRcl;
    this.userRecyclerDivider = userRecyclerDivider;
    this.vCanMerge = vCanMerge;
    this.viewLine1 = viewLine1;
    this.vv = vv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers get the specific root type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's root, not the
    // parent. A non-null parent is still used to create the root's layout params.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_contact_list, parent, false);
    // Attaching requires a non-null parent. The root is added as its last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is reported only once the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below, and the first null result leaves the block. When several
    // views are missing, the error names whichever comes first in this sequence.
    missingId: {
      id = 2131296349;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to ImageView on assignment, so a wrong view type throws here instead of returning
      // null.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131296510;
      ShapeBlurView chage = ViewBindings.findChildViewById(rootView, id);
      if (chage == null) {
        break missingId;
      }

      // The root takes this field's place with no lookup. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout contactListLayout = (ConstraintLayout) rootView;

      id = R.id.container;
      StickyHeadContainer contanier = ViewBindings.findChildViewById(rootView, id);
      if (contanier == null) {
        break missingId;
      }

      id = 2131296684;
      TextView contanierName = ViewBindings.findChildViewById(rootView, id);
      if (contanierName == null) {
        break missingId;
      }

      id = 2131296734;
      ImageView content10 = ViewBindings.findChildViewById(rootView, id);
      if (content10 == null) {
        break missingId;
      }

      id = 2131296736;
      ImageView content11 = ViewBindings.findChildViewById(rootView, id);
      if (content11 == null) {
        break missingId;
      }

      id = 2131296737;
      FrameLayout content12 = ViewBindings.findChildViewById(rootView, id);
      if (content12 == null) {
        break missingId;
      }

      id = 2131296741;
      TextView content12Tv = ViewBindings.findChildViewById(rootView, id);
      if (content12Tv == null) {
        break missingId;
      }

      id = 2131296999;
      ImageView content15 = ViewBindings.findChildViewById(rootView, id);
      if (content15 == null) {
        break missingId;
      }

      id = 2131297093;
      ImageView content16 = ViewBindings.findChildViewById(rootView, id);
      if (content16 == null) {
        break missingId;
      }

      id = 2131297119;
      ImageView content20 = ViewBindings.findChildViewById(rootView, id);
      if (content20 == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView content21 = ViewBindings.findChildViewById(rootView, id);
      if (content21 == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.loading;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297316;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = 2131297317;
      TextView emptyTx = ViewBindings.findChildViewById(rootView, id);
      if (emptyTx == null) {
        break missingId;
      }

      id = 2131297509;
      TextView footerTx = ViewBindings.findChildViewById(rootView, id);
      if (footerTx == null) {
        break missingId;
      }

      id = 2131297510;
      ImageView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = 2131297511;
      ImageView inviteList = ViewBindings.findChildViewById(rootView, id);
      if (inviteList == null) {
        break missingId;
      }

      id = 2131297553;
      ImageView multipSelect = ViewBindings.findChildViewById(rootView, id);
      if (multipSelect == null) {
        break missingId;
      }

      id = 2131297554;
      TextView mutipTx = ViewBindings.findChildViewById(rootView, id);
      if (mutipTx == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView multipTypeRcl = ViewBindings.findChildViewById(rootView, id);
      if (multipTypeRcl == null) {
        break missingId;
      }

      id = 2131297736;
      View multipTypeView = ViewBindings.findChildViewById(rootView, id);
      if (multipTypeView == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView newHead11 = ViewBindings.findChildViewById(rootView, id);
      if (newHead11 == null) {
        break missingId;
      }

      id = 2131297929;
      FrameLayout newMultipLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMultipLayout == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = 2131298109;
      ImageView sureImg = ViewBindings.findChildViewById(rootView, id);
      if (sureImg == null) {
        break missingId;
      }

      id = R.id.top;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = 2131298226;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = 2131298243;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = 2131298245;
      RecyclerView userListRcl = ViewBindings.findChildViewById(rootView, id);
      if (userListRcl == null) {
        break missingId;
      }

      id = 2131298431;
      View userRecyclerDivider = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerDivider == null) {
        break missingId;
      }

      id = 2131298433;
      View vCanMerge = ViewBindings.findChildViewById(rootView, id);
      if (vCanMerge == null) {
        break missingId;
      }

      id = 2131298434;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = 2131298434;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field.
      return new FragmentContactListBinding((ConstraintLayout) rootView, add, chage,
          contactListLayout, contanier, contanierName, content10, content11, content12,
          content12Tv, content15, content16, content20, content21, contentLayout, empty, emptyTx,
          footerTx, invite, inviteList, multipSelect, mutipTx, multipTypeRcl, multipTypeView,
          newHead11, newMultipLayout, sideBarLayout, sureImg, tvName2, tvName4, userHead, userListRcl,
          userRecyclerDivider, vCanMerge, viewLine1, vv);
    }
    // id still holds the value tried last, which is the one that returned null. getResourceName
    // converts it to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal that the inflated layout lacks a view this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
