/*
 * Wraps a layout with a FrameLayout root and a single TextView child. inflate builds the tree and
 * delegates to bind. bind throws a NullPointerException naming the id if the TextView is absent,
 * and the cast throws ClassCastException if the root is not a FrameLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepGiftDayItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView itemText;

  public DialogPrepGiftDayItemBinding(@NonNull FrameLayout rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepGiftDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepGiftDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent's LayoutParams type shape the inflated
    // root.
    View root = inflater.inflate(2131493264, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepGiftDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = androidx.loader.R.id.text;
      // findChildViewById searches below rootView, so a root that itself carries this id does not
      // satisfy the lookup.
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new DialogPrepGiftDayItemBinding((FrameLayout) rootView, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
