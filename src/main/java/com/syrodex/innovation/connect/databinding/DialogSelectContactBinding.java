/*
 * Binds a larger layout whose root is a FrameLayout. Forty child views are looked up by id, and
 * the root itself is stored twice, as rootView and as contentFrame. inflate passes the inflated
 * root to bind, which checks each child in a fixed order and either builds the binding or throws,
 * naming the first missing id. Two children use the project's own view classes, SideBarLayout and
 * StickyHeadContainer, so a different class under those ids fails with a cast error instead. The
 * binding holds references only; it sets no listeners or view state.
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
 * Every public field is final and set once by the constructor, from the forty-two arguments taken
 * in declaration order.
 */
public final class DialogSelectContactBinding implements ViewBinding {
  /**
   * The FrameLayout root; bind also passes this same object as contentFrame.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Declared as plain View, as are bottomView, popupBg, searchEmptyBg, selectAllLine, topView,
   * typeBg and both typeMiddleLine fields, so any view class under those ids binds without a cast
   * failure.
   */
  @NonNull
  public final View bottomRecyclerLeft;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final View bottomView;

  /**
   * Not looked up by id: bind passes the cast root here, so contentFrame and rootView are the same
   * object, and a change made through either field affects that one view.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout contactEmpty;

  /**
   * Typed as StickyHeadContainer, so bind requires a view of this class or a subclass under its
   * id.
   */
  @NonNull
  public final StickyHeadContainer container;

  @NonNull
  public final TextView containerLetter;

  @NonNull
  public final ImageView elevator;

  @NonNull
  public final View popupBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final View searchEmptyBg;

  @NonNull
  public final ImageView searchEmptyIv;

  @NonNull
  public final TextView searchEmptyTv1;

  @NonNull
  public final TextView searchEmptyTv2;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final ImageView selectAllIv;

  @NonNull
  public final View selectAllLine;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final RecyclerView selectRecyclerView;

  @NonNull
  public final TextView selectTextTv;

  @NonNull
  public final TextView selectType;

  @NonNull
  public final TextView selectTypeCount;

  /**
   * Same rule as container: the view under this id must be a SideBarLayout or a subclass.
   */
  @NonNull
  public final SideBarLayout sideBarLayout;

  @NonNull
  public final TextView topCenterTv;

  @NonNull
  public final TextView topLeftTv;

  @NonNull
  public final TextView topRightTv;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView typeAll;

  @NonNull
  public final View typeBg;

  @NonNull
  public final TextView typeCompany;

  @NonNull
  public final ImageView typeCompanyArrow;

  @NonNull
  public final TextView typeGroup;

  @NonNull
  public final ImageView typeGroupArrow;

  @NonNull
  public final View typeMiddleLine1;

  @NonNull
  public final View typeMiddleLine2;

  /**
   * Parameter order must match the argument order in bind exactly; many neighbours share a type
   * (TextView, View, ImageView, RecyclerView), so swapping two still compiles but binds views to
   * the wrong fields.
   */
  public DialogSelectContactBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout bottomLayout, @NonNull View bottomRecyclerLeft,
      @NonNull RecyclerView bottomRecyclerView, @NonNull View bottomView,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout contactEmpty, @NonNull StickyHeadContainer container,
      @NonNull TextView containerLetter, @NonNull ImageView elevator, @NonNull View popupBg,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchClear,
      @NonNull View searchEmptyBg, @NonNull ImageView searchEmptyIv, @NonNull TextView searchEmptyTv1,
      @NonNull TextView searchEmptyTv2, @NonNull EditText searchEt, @NonNull ImageView searchIv,
      @NonNull RecyclerView searchRecyclerView, @NonNull ImageView selectAllIv,
      @NonNull View selectAllLine, @NonNull TextView selectAllTv, @NonNull RecyclerView selectRecyclerView,
      @NonNull TextView selectTextTv, @NonNull TextView selectType, @NonNull TextView selectTypeCount,
      @NonNull SideBarLayout sideBarLayout, @NonNull TextView topCenterTv, @NonNull TextView topLeftTv,
      @NonNull TextView topRightTv, @NonNull View topView, @NonNull TextView typeAll,
      @NonNull View typeBg, @NonNull TextView typeCompany, @NonNull ImageView typeCompanyArrow,
      @NonNull TextView typeGroup, @NonNull ImageView typeGroupArrow,
      @NonNull View typeMiddleLine1, @NonNull View typeMiddleLine2) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.bottomRecyclerLeft = bottomRecyclerLeft;
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomView = bottomView;
    this.contentFrame = contentFrame;
    this.constraintLayout = constraintLayout;
    this.contactEmpty = contactEmpty;
    this.container = container;
    this.containerLetter = containerLetter;
    this.elevator = elevator;
    this.popupBg = popupBg;
    this.recyclerView = recyclerView;
    this.searchClear = searchClear;
    this.searchEmptyBg = searchEmptyBg;
    this.searchEmptyIv = searchEmptyIv;
    this.searchEmptyTv1 = searchEmptyTv1;
    this.searchEmptyTv2 = searchEmptyTv2;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchRecyclerView = searchRecyclerView;
    this.selectAllIv = selectAllIv;
    this.selectAllLine = selectAllLine;
    this.selectAllTv = selectAllTv;
    this.selectRecyclerView = selectRecyclerView;
    this.selectTextTv = selectTextTv;
    this.selectType = selectType;
    this.selectTypeCount = selectTypeCount;
    this.sideBarLayout = sideBarLayout;
    this.topCenterTv = topCenterTv;
    this.topLeftTv = topLeftTv;
    this.topRightTv = topRightTv;
    this.topView = topView;
    this.typeAll = typeAll;
    this.typeBg = typeBg;
    this.typeCompany = typeCompany;
    this.typeCompanyArrow = typeCompanyArrow;
    this.typeGroup = typeGroup;
    this.typeGroupArrow = typeGroupArrow;
    this.typeMiddleLine1 = typeMiddleLine1;
    this.typeMiddleLine2 = typeMiddleLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout params from a
   * container; the caller places getRoot into a view tree.
   */
  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the inflater returns the layout's own root
    // rather than parent, and bind can search beneath that root.
    View root = inflater.inflate(2131493281, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before binding, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. rootView must be a FrameLayout with all forty ids
   * among its descendants, since findChildViewById does not match rootView itself.
   */
  @NonNull
  public static DialogSelectContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere inside jumps past the return to the resource-name lookup below; the block
    // ends in return, so success never reaches that code.
    missingId: {
      // The id comes from the imported androidx.camera.view R class; container and recyclerView
      // below use the com.lxj.xpopupext R class. All are matched the same way as the literal ids.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Example: if back is found and bottomLayout is not, id already holds this value when break
      // runs, so the exception names bottomLayout's resource, not back's.
      id = 2131296515;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296522;
      View bottomRecyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerLeft == null) {
        break missingId;
      }

      id = 2131296523;
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = 2131296530;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root is cast only after five lookups. If back, bottomLayout, bottomRecyclerLeft,
      // bottomRecyclerView or bottomView is missing, the missing-id error is reported even when
      // the root is the wrong class. From here on, a root that is not a FrameLayout throws
      // ClassCastException first.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = 2131296662;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296666;
      FrameLayout contactEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contactEmpty == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.container;
      // The generic result is cast to StickyHeadContainer at this assignment, so a different view
      // class under this id throws ClassCastException instead of taking the missing-id path.
      StickyHeadContainer container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296684;
      TextView containerLetter = ViewBindings.findChildViewById(rootView, id);
      if (containerLetter == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView elevator = ViewBindings.findChildViewById(rootView, id);
      if (elevator == null) {
        break missingId;
      }

      id = 2131297647;
      View popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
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

      id = 2131297848;
      View searchEmptyBg = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyBg == null) {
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

      id = 2131297852;
      TextView searchEmptyTv2 = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTv2 == null) {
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

      id = 2131297891;
      ImageView selectAllIv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIv == null) {
        break missingId;
      }

      id = 2131297892;
      View selectAllLine = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLine == null) {
        break missingId;
      }

      id = 2131297893;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = 2131297902;
      RecyclerView selectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerView == null) {
        break missingId;
      }

      id = 2131297906;
      TextView selectTextTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTextTv == null) {
        break missingId;
      }

      id = 2131297910;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = 2131297911;
      TextView selectTypeCount = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeCount == null) {
        break missingId;
      }

      id = 2131297949;
      // As with container, a view of another class under this id ends bind with
      // ClassCastException, not the missing-id message.
      SideBarLayout sideBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = 2131298232;
      TextView topCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTv == null) {
        break missingId;
      }

      id = 2131298239;
      TextView topLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (topLeftTv == null) {
        break missingId;
      }

      id = 2131298247;
      TextView topRightTv = ViewBindings.findChildViewById(rootView, id);
      if (topRightTv == null) {
        break missingId;
      }

      id = 2131298253;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131298333;
      TextView typeAll = ViewBindings.findChildViewById(rootView, id);
      if (typeAll == null) {
        break missingId;
      }

      id = 2131298335;
      View typeBg = ViewBindings.findChildViewById(rootView, id);
      if (typeBg == null) {
        break missingId;
      }

      id = 2131298339;
      TextView typeCompany = ViewBindings.findChildViewById(rootView, id);
      if (typeCompany == null) {
        break missingId;
      }

      id = 2131298340;
      ImageView typeCompanyArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeCompanyArrow == null) {
        break missingId;
      }

      id = 2131298342;
      TextView typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = 2131298343;
      ImageView typeGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeGroupArrow == null) {
        break missingId;
      }

      id = 2131298348;
      View typeMiddleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (typeMiddleLine1 == null) {
        break missingId;
      }

      id = 2131298349;
      // Last of the forty lookups; only when it succeeds does control reach the constructor call.
      View typeMiddleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (typeMiddleLine2 == null) {
        break missingId;
      }

      // frameLayout is passed twice, first as rootView and again as contentFrame; the other
      // arguments follow the field order, and each was checked for null above.
      return new DialogSelectContactBinding(frameLayout, back, bottomLayout, bottomRecyclerLeft,
          bottomRecyclerView, bottomView, frameLayout, constraintLayout, contactEmpty, container,
          containerLetter, elevator, popupBg, recyclerView, searchClear, searchEmptyBg,
          searchEmptyIv, searchEmptyTv1, searchEmptyTv2, searchEt, searchIv, searchRecyclerView, selectAllIv,
          selectAllLine, selectAllTv, selectRecyclerView, selectTextTv, selectType, selectTypeCount, sideBarLayout,
          topCenterTv, topLeftTv, topRightTv, topView, typeAll, typeBg, typeCompany,
          typeCompanyArrow, typeGroup, typeGroupArrow, typeMiddleLine1, typeMiddleLine2);
    }
    // id now holds the first of the forty lookups that failed, in the order they run above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no partly bound object reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
