/*
 * Binds the views of the activity_event_list_item layout to typed final fields, one per required
 * view plus the root. inflate builds the layout from its resource and can add it to a parent. bind
 * looks up every required child in a fixed order and fails on the first one that is absent. When
 * all are found, it passes them to the constructor, which only stores them. The root has to be a
 * ConstraintLayout, and one field, clBg, is taken from the root itself rather than found as a
 * child.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.customize.FlowLayout;

public final class ActivityEventListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addSign;

  @NonNull
  public final LinearLayout catePresentparent;

  @NonNull
  public final View bg;

  @NonNull
  public final View bgCopy;

  /**
   * clBg is the same object as rootView. bind fills it from the root by a cast, not by a child
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Found through a numeric id literal in bind rather than an R.id field, so its presence depends
   * on that number matching the view's id in the inflated layout.
   */
  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final TextView disableSign;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView joinedTag;

  @NonNull
  public final TextView link;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final View viewSp;

  @NonNull
  public final ImageView startSign;

  @NonNull
  public final TextView vipViewTv;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView watchSign;

  @NonNull
  public final TextView watchSignTv;

  @NonNull
  public final TextView watchTv;

  /**
   * Arguments are positional, and many share a type (TextView, ImageView, Space, View). A swapped
   * pair still compiles but leaves two fields pointing at each other's views, so the order has to
   * match bind's call and the assignments below.
   */
  public ActivityEventListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addSign, @NonNull LinearLayout catePresentparent,
      @NonNull View bg, @NonNull View bgCopy,
      @NonNull ConstraintLayout clBg, @NonNull ShapeableImageView shapeableImage,
      @NonNull TextView disableSign, @NonNull TextView content, @NonNull ImageView coverIv,
      @NonNull TextView hint, @NonNull TextView joinedTag, @NonNull TextView link,
      @NonNull FlowLayout flowLayout, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull View hideView, @NonNull ImageView mark,
      @NonNull ImageView ico, @NonNull TextView num, @NonNull TextView priceTv,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull Space space4,
      @NonNull Space space5, @NonNull View viewSp, @NonNull ImageView startSign,
      @NonNull TextView vipViewTv, @NonNull ImageView vipIv, @NonNull TextView time,
      @NonNull ImageView watchSign, @NonNull TextView watchSignTv, @NonNull TextView watchTv) {
    this.rootView = rootView;
    this.addSign = addSign;
    this.catePresentparent = catePresentparent;
    this.bg = bg;
    this.bgCopy = bgCopy;
    this.clBg = clBg;
    this.shapeableImage = shapeableImage;
    this.disableSign = disableSign;
    this.content = content;
    this.coverIv = coverIv;
    this.hint = hint;
    this.joinedTag = joinedTag;
    this.link = link;
    this.flowLayout = flowLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.hideView = hideView;
    this.mark = mark;
    this.ico = ico;
    this.num = num;
    this.priceTv = priceTv;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.space4 = space4;
    this.space5 = space5;
    this.viewSp = viewSp;
    this.startSign = startSign;
    this.vipViewTv = vipViewTv;
    this.vipIv = vipIv;
    this.time = time;
    this.watchSign = watchSign;
    this.watchSignTv = watchSignTv;
    this.watchTv = watchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is built with parent's layout
    // params and then added explicitly, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_event_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any addView, so a failed bind can leave the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every break jumps past the constructor call to the error path with id set to the lookup that
    // failed. For example, if addSign exists but catePresentparent does not, id holds
    // R.id.catePresentparent and the message names it.
    missingId: {
      id = R.id.addSign;
      // Each typed local is cast on assignment, so a child with this id but the wrong class throws
      // ClassCastException rather than the missing-view error.
      TextView addSign = ViewBindings.findChildViewById(rootView, id);
      if (addSign == null) {
        break missingId;
      }

      id = R.id.catePresentparent;
      LinearLayout catePresentparent = ViewBindings.findChildViewById(rootView, id);
      if (catePresentparent == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_copy;
      View bgCopy = ViewBindings.findChildViewById(rootView, id);
      if (bgCopy == null) {
        break missingId;
      }

      // The cast happens before the lookups that follow, so a root that is not a ConstraintLayout
      // fails here with ClassCastException even when later children would be missing.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // This id is a literal int, and the error path names it through getResourceName like any
      // other id. The lookup succeeds only if the layout's ShapeableImageView carries exactly this
      // value.
      id = 2131296643;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.disableSign;
      TextView disableSign = ViewBindings.findChildViewById(rootView, id);
      if (disableSign == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.joinedTag;
      TextView joinedTag = ViewBindings.findChildViewById(rootView, id);
      if (joinedTag == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // image1, image2 and image3 are checked one by one, so a missing image2 is reported as
      // image2 even when the other two exist.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.hideView;
      View hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The Space views are required too: removing one from the layout makes bind fail even though
      // it draws nothing.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.viewSp;
      View viewSp = ViewBindings.findChildViewById(rootView, id);
      if (viewSp == null) {
        break missingId;
      }

      id = R.id.start_sign;
      ImageView startSign = ViewBindings.findChildViewById(rootView, id);
      if (startSign == null) {
        break missingId;
      }

      id = R.id.vipViewTv;
      TextView vipViewTv = ViewBindings.findChildViewById(rootView, id);
      if (vipViewTv == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The last three lookups run only after every earlier view is found, so a layout lacking
      // watchTv still passes all earlier checks before failing.
      id = R.id.watchSign;
      ImageView watchSign = ViewBindings.findChildViewById(rootView, id);
      if (watchSign == null) {
        break missingId;
      }

      id = R.id.watchSignTv;
      TextView watchSignTv = ViewBindings.findChildViewById(rootView, id);
      if (watchSignTv == null) {
        break missingId;
      }

      id = R.id.watchTv;
      TextView watchTv = ViewBindings.findChildViewById(rootView, id);
      if (watchTv == null) {
        break missingId;
      }

      // The root is cast a second time here; clBg and rootView receive the same reference.
      return new ActivityEventListItemBinding((ConstraintLayout) rootView, addSign,
          catePresentparent, bg, bgCopy, clBg, shapeableImage, disableSign, content, coverIv,
          hint, joinedTag, link, flowLayout, image1, image2, image3, hideView, mark, ico, num,
          priceTv, spaceBottom, spaceTop, space4, space5, viewSp, startSign, vipViewTv, vipIv,
          time, watchSign, watchSignTv, watchTv);
    }
    // getResourceName resolves the failing id to its package:type/entry name, giving a readable
    // message instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
