/*
 * Gives typed access to the six child views of the dialog_gift_history_list layout, whose root is
 * a FrameLayout. Both inflate overloads build the view tree from that layout resource and pass its
 * root to bind. bind looks up each child by id and calls the constructor only when all six are
 * found. The object holds nothing but these view references, and getRoot returns the root.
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

/**
 * Typed references to the views of dialog_gift_history_list.xml; every field is non-null once bind returns.
 */
public final class DialogGiftHistoryListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores views that bind has already found; it does no lookup or null check itself, so a caller
   * using it directly must pass views from the same tree.
   */
  public DialogGiftHistoryListBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn, @NonNull ImageView emptyIv, @NonNull TextView emptyTv, @NonNull RecyclerView recyclerView, @NonNull View statusBarView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout params in the XML are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's kind.
    // Passing false keeps the inflated root as the return value, and attaching is done below
    // instead. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_gift_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftHistoryListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so at a break it holds the id that was not found. For example,
    // if emptyTv is absent, id keeps its id, and recyclerView, statusBarView and titleView are
    // never looked up.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emptyIv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException after all lookups succeed.
      return new DialogGiftHistoryListBinding((FrameLayout) rootView, closeBtn, emptyIv, emptyTv, recyclerView, statusBarView, titleView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like ":id/emptyTv" for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
