/*
 * Binds an inflated FrameLayout-rooted layout to typed references for its root, exposed a second
 * time as container, and two required children held as plain View references. inflate delegates to
 * bind, which casts the root first, then looks up the two children in order and throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding from all four
 * references.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBottomLine2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  public EditTextBottomLine2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull View topLine, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.container = container;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBottomLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBottomLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView below when requested.
    View root = inflater.inflate(2131493339, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBottomLine2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // container is the root itself, so container and rootView are the same object; the cast
      // comes before any lookup, so a root that is not a FrameLayout fails with ClassCastException
      // before its children are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131298208;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131298211;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new EditTextBottomLine2Binding((FrameLayout) rootView, container, topLine, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
