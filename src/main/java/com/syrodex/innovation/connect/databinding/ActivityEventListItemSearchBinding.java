/*
 * Binds the views of the activity_event_list_item_search layout to typed final fields for callers
 * that fill a search result row. inflate builds the layout and can add it to a parent, and both
 * inflate forms finish in bind. bind finds each required child by id in a fixed order and throws
 * on the first missing one. The constructor only stores what bind found. The root must be a
 * ConstraintLayout, and the fields cover a smaller set of views than ActivityEventListItemBinding
 * while adding vipView.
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

public final class ActivityEventListItemSearchBinding implements ViewBinding {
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
   * Filled from a lookup by numeric literal id in bind, the same literal
   * ActivityEventListItemBinding uses, so both layouts must give their ShapeableImageView that id.
   */
  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView coverIv;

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
  public final TextView priceTv;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final View viewSp;

  @NonNull
  public final ImageView startSign;

  /**
   * Typed as plain View, so any view with this id satisfies bind whatever its class.
   */
  @NonNull
  public final View vipView;

  @NonNull
  public final TextView vipViewTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView watchSign;

  @NonNull
  public final TextView watchSignTv;

  /**
   * Parameters are positional, with several runs of the same type, so the argument order in bind's
   * call has to match these assignments or fields end up bound to the wrong views without a
   * compile error.
   */
  public ActivityEventListItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addSign, @NonNull LinearLayout catePresentparent,
      @NonNull View bg, @NonNull View bgCopy,
      @NonNull ShapeableImageView shapeableImage, @NonNull TextView content,
      @NonNull ImageView coverIv, @NonNull FlowLayout flowLayout, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull View hideView,
      @NonNull ImageView mark, @NonNull ImageView ico, @NonNull TextView priceTv,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull View viewSp,
      @NonNull ImageView startSign, @NonNull View vipView, @NonNull TextView vipViewTv,
      @NonNull TextView time, @NonNull ImageView watchSign, @NonNull TextView watchSignTv) {
    this.rootView = rootView;
    this.addSign = addSign;
    this.catePresentparent = catePresentparent;
    this.bg = bg;
    this.bgCopy = bgCopy;
    this.shapeableImage = shapeableImage;
    this.content = content;
    this.coverIv = coverIv;
    this.flowLayout = flowLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.hideView = hideView;
    this.mark = mark;
    this.ico = ico;
    this.priceTv = priceTv;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.viewSp = viewSp;
    this.startSign = startSign;
    this.vipView = vipView;
    this.vipViewTv = vipViewTv;
    this.time = time;
    this.watchSign = watchSign;
    this.watchSignTv = watchSignTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-appropriate layout params. The
    // explicit addView below does the attaching, so true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_event_list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the view may already be added, so a failed bind does not undo the addView.
    return bind(root);
  }

  @NonNull
  public static ActivityEventListItemSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break carries id out of this block to the error path. Lookups go top to bottom, so if both
    // bg and time are missing, bg is the one reported.
    missingId: {
      id = R.id.addSign;
      // The result is cast to the declared local type on assignment. A matching id on a view of
      // another class throws ClassCastException instead of reaching the missing-view message.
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

      // Unlike the neighbouring lookups, this id is a literal int. It still goes through the same
      // missing-view path, where getResourceName names whatever resource holds that value.
      id = 2131296643;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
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

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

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

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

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

      // vipView is a required lookup here; removing it from this layout makes every bind fail.
      id = R.id.vipView;
      View vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.vipViewTv;
      TextView vipViewTv = ViewBindings.findChildViewById(rootView, id);
      if (vipViewTv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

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

      // The root is cast only once all children are found, so a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new ActivityEventListItemSearchBinding((ConstraintLayout) rootView, addSign,
          catePresentparent, bg, bgCopy, shapeableImage, content, coverIv, flowLayout, image1,
          image2, image3, hideView, mark, ico, priceTv, spaceBottom, spaceTop, viewSp, startSign,
          vipView, vipViewTv, time, watchSign, watchSignTv);
    }
    // getResourceName maps the failing int id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
