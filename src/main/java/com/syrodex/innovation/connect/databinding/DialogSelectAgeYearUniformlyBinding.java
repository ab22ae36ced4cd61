/*
 * Binds three text views of a layout rooted in a LinearLayout. bind finds them by id in a fixed
 * order, and the inflate methods call it after inflating. A missing view ends in a
 * NullPointerException naming its resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectAgeYearUniformlyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView yearSelect;

  public DialogSelectAgeYearUniformlyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView yearSelect) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.yearSelect = yearSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAgeYearUniformlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAgeYearUniformlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches, and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131493278, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAgeYearUniformlyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup exits with id still set to that view, so the first absent one in order is
    // the one reported.
    missingId: {
      id = 2131296375;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // rightText is read from an id in an imported R class, not a literal like the other two.
      id = R.id.back;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131298504;
      TextView yearSelect = ViewBindings.findChildViewById(rootView, id);
      if (yearSelect == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here rather than earlier.
      return new DialogSelectAgeYearUniformlyBinding((LinearLayout) rootView, leftText, rightText,
          yearSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
