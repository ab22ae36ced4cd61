/*
 * Builds typed references to the views of the dialog_add_city_type layout, either from a fresh
 * inflation through inflate or from a root handed to bind. bind searches the root for each
 * required child in a fixed order and throws, naming the id, at the first one absent. On success
 * every field refers to a view in the same tree, and topItem is the root itself rather than a
 * child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogAddCityTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addCityDesc;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final ImageView topIvCancel;

  @NonNull
  public final FrameLayout topItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView subtitleText;

  public DialogAddCityTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView addCityDesc,
      @NonNull ImageView ivCancel, @NonNull TextView textCancel, @NonNull ImageView topIvCancel,
      @NonNull FrameLayout topItem, @NonNull RecyclerView recyclerView,
      @NonNull TextView bottomText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.addCityDesc = addCityDesc;
    this.ivCancel = ivCancel;
    this.textCancel = textCancel;
    this.topIvCancel = topIvCancel;
    this.topItem = topItem;
    this.recyclerView = recyclerView;
    this.bottomText = bottomText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup writes id first, so after a break id names the child that failed. For example, if
   * no view carries citytype_text_cancel, the search stops there, topIvCancel and the later views
   * are not looked up, and the exception names citytype_text_cancel.
   */
  @NonNull
  public static DialogAddCityTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.addCityDesc;
      TextView addCityDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addCityDesc == null) {
        break missingId;
      }

      id = R.id.citytype_iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.citytype_text_cancel;
      TextView textCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // This id is taken from the androidx.camera.view R class rather than the app's own, but the
      // check and message work the same way.
      id = androidx.camera.view.R.id.back;
      ImageView topIvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topIvCancel == null) {
        break missingId;
      }

      // This step needs no lookup and cannot break: it is the root cast to FrameLayout, which
      // throws ClassCastException if the layout's root is another type.
      FrameLayout topItem = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DialogAddCityTypeBinding((FrameLayout) rootView, addCityDesc, ivCancel,
          textCancel, topIvCancel, topItem, recyclerView, bottomText, subtitleText);
    }
    // Only a break reaches here, so id is always the last id set before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddCityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_city_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
