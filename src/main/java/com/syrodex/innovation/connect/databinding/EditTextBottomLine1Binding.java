/*
 * Binds an inflated FrameLayout-rooted layout to its two required children, both held as plain
 * View references. inflate inflates the layout and delegates to bind, which looks up topLine and
 * then bottomLine and throws a NullPointerException naming the first id it cannot find; only when
 * both exist does it cast the root and build the binding.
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

public final class EditTextBottomLine1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  public EditTextBottomLine1Binding(@NonNull FrameLayout rootView, @NonNull View topLine,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBottomLine1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBottomLine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(2131493338, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBottomLine1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = 2131298207;
      // Typed as View, so any view class is accepted at this id and only its absence fails the
      // bind.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131298210;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new EditTextBottomLine1Binding((FrameLayout) rootView, topLine, bottomLine);
    }
    // If topLine is present but bottomLine is not, id holds bottomLine's id and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
