/*
 * Wraps a dialog layout with a ConstraintLayout root holding a back image, a content text, a
 * divider and a title text. inflate builds the layout and then calls bind, which finds each child
 * in turn. A missing child stops bind with a NullPointerException that names the absent id.
 * Instances returned by bind therefore hold all four views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEfficiencyHelperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public DialogEfficiencyHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView contentText, @NonNull View divider,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentText = contentText;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEfficiencyHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEfficiencyHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only. Attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(2131493179, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEfficiencyHelperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back image is looked up first, so if it and later children are both missing, only the
      // back id is reported.
      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131297352;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      // divider is typed as plain View, so any widget with this id satisfies the lookup. A typed
      // field such as contentText would instead throw ClassCastException for a view of the wrong
      // class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A non-ConstraintLayout root still throws
      // ClassCastException here.
      return new DialogEfficiencyHelperBinding((ConstraintLayout) rootView, backImage, contentText,
          divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
