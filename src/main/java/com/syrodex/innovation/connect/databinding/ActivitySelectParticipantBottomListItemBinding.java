/*
 * Gives typed access to a list row layout whose root is a FrameLayout and which holds one image
 * view and one text view. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up both children, stops at the first one that is absent, and wraps the views in one holder
 * whose getRoot returns the top view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 选择参与者底部列表item Binding对象
 *
 */
public final class ActivitySelectParticipantBottomListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ActivitySelectParticipantBottomListItemBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectParticipantBottomListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a container, so root layout
    // attributes that need a parent are not applied, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParticipantBottomListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493034, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParticipantBottomListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the id being searched, so the exception names the first missing view.
    missingId: {
      id = 2131296453;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296956;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another type fails here
      // with ClassCastException.
      return new ActivitySelectParticipantBottomListItemBinding((FrameLayout) rootView, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
