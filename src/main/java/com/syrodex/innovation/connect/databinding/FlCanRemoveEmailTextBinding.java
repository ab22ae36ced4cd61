/*
 * Binds an inflated FrameLayout-rooted layout to typed references for five required children: two
 * plain views, two image views and an EditText. inflate inflates the layout and passes its root to
 * bind, which resolves the children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The binding, with its final fields, is built only after every lookup
 * succeeds, and the root is cast to FrameLayout at that point.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlCanRemoveEmailTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final EditText input;

  public FlCanRemoveEmailTextBinding(@NonNull FrameLayout rootView, @NonNull View topLine,
      @NonNull View bottomLine, @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
    this.imageA = imageA;
    this.imageB = imageB;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlCanRemoveEmailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlCanRemoveEmailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(2131493340, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlCanRemoveEmailTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = 2131297626;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131297768;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = 2131297769;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = 2131298129;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131298418;
      // Narrowing the generic result to EditText means a view of another class at this id throws
      // ClassCastException rather than the missing-view exception.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new FlCanRemoveEmailTextBinding((FrameLayout) rootView, topLine, bottomLine, imageA,
          imageB, input);
    }
    // For example, if the first four lookups succeed and input's fails, id still holds input's id
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
