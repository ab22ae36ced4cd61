/*
 * Holds typed references to the views of one row layout: an icon, index and value text views, a
 * line view, a bottom text view and a top Space inside a root ConstraintLayout that is also
 * exposed as item. inflate creates the row from its layout resource and hands the root to bind,
 * which resolves each child by ID in order and throws naming the first missing one.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivityEchartsInteractiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView bottom;

  /**
   * Same instance as rootView, taken by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemIdx;

  @NonNull
  public final TextView itemVal;

  @NonNull
  public final Space top;

  public ActivityEchartsInteractiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull TextView bottom, @NonNull ConstraintLayout item,
      @NonNull View itemLine, @NonNull TextView itemIdx, @NonNull TextView itemVal,
      @NonNull Space top) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.bottom = bottom;
    this.item = item;
    this.itemLine = itemLine;
    this.itemIdx = itemIdx;
    this.itemVal = itemVal;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEchartsInteractiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEchartsInteractiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root; when attachToParent is
    // true the row is added through addView, which needs a non-null parent.
    View root = inflater.inflate(2131492974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEchartsInteractiveItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // The first null lookup breaks out with id holding that view's ID, so the exception names
    // exactly that view.
    missingId: {
      id = 2131296453;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, 2131296453);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; it runs after the
      // itemIcon and bottom lookups, so those are reported missing first.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = 2131296710;
      View itemLine = ViewBindings.findChildViewById(rootView, 2131296710);
      if (itemLine == null) {
        break missingId;
      }

      id = 2131296711;
      TextView itemIdx = ViewBindings.findChildViewById(rootView, 2131296711);
      if (itemIdx == null) {
        break missingId;
      }

      id = 2131297452;
      TextView itemVal = ViewBindings.findChildViewById(rootView, 2131297452);
      if (itemVal == null) {
        break missingId;
      }

      id = R.id.top;
      Space top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        break missingId;
      }

      // The cast root is passed as both rootView and item.
      return new ActivityEchartsInteractiveItemBinding(item, itemIcon, bottom, item, itemLine,
          itemIdx, itemVal, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
