/*
 * Binds the views of one inflated dialog layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves each
 * required child by id in a fixed order. It then either builds the instance with all of the
 * children or throws, naming the first id it could not find. Every field is final and set once in
 * the constructor, so an instance always holds the views of the tree it was built from.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class DialogContactFilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in clContent, since bind casts the
   * root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionFilterGuide;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView followFilterGuide;

  @NonNull
  public final ImageView ivFilterEraser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stickFilterGuide;

  @NonNull
  public final ImageView stickSelectStatusImg;

  @NonNull
  public final ShadowLayout stickSl;

  @NonNull
  public final TextView tagFilterGuide;

  /**
   * Takes views that are already resolved; bind is the path that checks none of them is null
   * before calling this.
   */
  public DialogContactFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionFilterGuide, @NonNull ConstraintLayout clContent,
      @NonNull TextView followFilterGuide, @NonNull ImageView ivFilterEraser,
      @NonNull RecyclerView recyclerView, @NonNull TextView stickFilterGuide,
      @NonNull ImageView stickSelectStatusImg, @NonNull ShadowLayout stickSl,
      @NonNull TextView tagFilterGuide) {
    this.rootView = rootView;
    this.actionFilterGuide = actionFilterGuide;
    this.clContent = clContent;
    this.followFilterGuide = followFilterGuide;
    this.ivFilterEraser = ivFilterEraser;
    this.recyclerView = recyclerView;
    this.stickFilterGuide = stickFilterGuide;
    this.stickSelectStatusImg = stickSelectStatusImg;
    this.stickSl = stickSl;
    this.tagFilterGuide = tagFilterGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(2131493139, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296562;
      TextView actionFilterGuide = ViewBindings.findChildViewById(rootView, id);
      if (actionFilterGuide == null) {
        break missingId;
      }

      // clContent needs no lookup because the root itself is reused, so this cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later view is
      // checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = 2131296655;
      TextView followFilterGuide = ViewBindings.findChildViewById(rootView, id);
      if (followFilterGuide == null) {
        break missingId;
      }

      id = 2131297105;
      ImageView ivFilterEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterEraser == null) {
        break missingId;
      }

      // This id is resolved through the imported R class rather than written as a literal, and it
      // must still match an id that exists under this root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297786;
      TextView stickFilterGuide = ViewBindings.findChildViewById(rootView, id);
      if (stickFilterGuide == null) {
        break missingId;
      }

      id = 2131297829;
      ImageView stickSelectStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (stickSelectStatusImg == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout stickSl = ViewBindings.findChildViewById(rootView, id);
      if (stickSl == null) {
        break missingId;
      }

      id = R.id.top;
      TextView tagFilterGuide = ViewBindings.findChildViewById(rootView, id);
      if (tagFilterGuide == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // rootView field.
      return new DialogContactFilterBinding((ConstraintLayout) rootView, actionFilterGuide,
          clContent, followFilterGuide, ivFilterEraser, recyclerView, stickFilterGuide,
          stickSelectStatusImg, stickSl, tagFilterGuide);
    }
    // Turns the numeric id still held in id into its resource name for a readable message; for
    // example, if the fourth lookup fails, id holds the recycler view's id and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
