/*
 * Gives typed access to the nine child views of dialog_gift_list, whose root is a
 * ConstraintLayout. Inflation goes through one path: the two inflate overloads share the
 * three-argument form, which calls bind. bind resolves every child by id in a fixed order and
 * builds the object only when none is missing. The binding holds only these final references.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_gift_list.xml; every field is non-null once bind returns.
 */
public final class DialogGiftListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView check;

  @NonNull
  public final LinearLayout checkLayout;

  /**
   * A nested ConstraintLayout distinct from rootView; both must be ConstraintLayouts for bind and
   * its root cast to succeed.
   */
  @NonNull
  public final ConstraintLayout clBaseView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Declared and looked up as an ImageView, so the layout view with this id must be an ImageView
   * or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Stores already-found views in parameter order. Three parameters are LinearLayouts, so mixing
   * up checkLayout, emptyLayout and llContainer compiles but binds the wrong views.
   */
  public DialogGiftListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIv, @NonNull TextView check, @NonNull LinearLayout checkLayout, @NonNull ConstraintLayout clBaseView, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout llContainer, @NonNull RecyclerView rvList, @NonNull ImageView tvClose, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.check = check;
    this.checkLayout = checkLayout;
    this.clBaseView = clBaseView;
    this.emptyLayout = emptyLayout;
    this.llContainer = llContainer;
    this.rvList = rvList;
    this.tvClose = tvClose;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params have no container to be built against until the
    // view is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only. false returns the inflated root itself, and
    // addView below attaches it, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The id of the current lookup is stored before the search, so a break leaves it naming the
    // first view not found. A layout lacking rvList reports rvList, and tvClose and tvEmptyText
    // are not looked up.
    missingId: {
      id = R.id.addIv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.clBaseView;
      ConstraintLayout clBaseView = ViewBindings.findChildViewById(rootView, id);
      if (clBaseView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new DialogGiftListBinding((ConstraintLayout) rootView, addIv, check, checkLayout, clBaseView, emptyLayout, llContainer, rvList, tvClose, tvEmptyText);
    }
    // The readable package:type/entry name of the failing id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
