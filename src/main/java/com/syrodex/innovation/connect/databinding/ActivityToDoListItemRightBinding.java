/*
 * Binds the right-hand to-do item layout, a LinearLayout holding two TextViews exposed as left and
 * top. inflate creates the view tree and passes its root to bind. bind looks up both children,
 * left first, and either builds the binding or throws, naming the first absent ID.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivityToDoListItemRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView top;

  public ActivityToDoListItemRightBinding(@NonNull LinearLayout rootView, @NonNull TextView left,
      @NonNull TextView top) {
    this.rootView = rootView;
    this.left = left;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToDoListItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToDoListItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens below,
    // so the item root, not the parent, reaches bind.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_to_do_list_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToDoListItemRightBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // On success the block returns. A break leaves id on the ID that was not found; for example,
    // it holds top's ID when left exists but top does not.
    missingId: {
      id = com.syrodex.innovation.connect.R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityToDoListItemRightBinding((LinearLayout) rootView, left, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
