/*
 * Binds a small layout whose root is a FrameLayout holding one required TextView. inflate builds
 * the tree and passes it to bind. bind casts the root, looks up the text view and returns the
 * binding, or throws NullPointerException naming the id when the view is absent.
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

public final class DialogEventLabelFootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes root for both.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final TextView textView;

  public DialogEventLabelFootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.rootAlias = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventLabelFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabelFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below, and only when attachToParent
    // is true.
    View root = inflater.inflate(2131493185, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventLabelFootBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type fails with ClassCastException before any
    // lookup.
    FrameLayout root = (FrameLayout) rootView;

    // DialogEventLabelHeadBinding binds this same id as its titleText.
    int id = 2131296998;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogEventLabelFootBinding(root, root, textView);
  }
}
