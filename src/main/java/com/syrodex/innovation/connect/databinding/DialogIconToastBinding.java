/*
 * Binds a dialog layout made of an icon ImageView and two TextViews under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves the three children by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogIconToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView text;

  public DialogIconToastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView msg, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.msg = msg;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters; attaching is
   * done by hand when attachToParent is true.
   */
  @NonNull
  public static DialogIconToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493217, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The ids come from two sources: the imported library R class for the icon and text, and the
    // platform android.R for the message. The layout must therefore give msg the platform message
    // id.
    missingId: {
      id = R.id.icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = android.R.id.message;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // three children were found.
      return new DialogIconToastBinding((ConstraintLayout) rootView, imageView, msg, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
