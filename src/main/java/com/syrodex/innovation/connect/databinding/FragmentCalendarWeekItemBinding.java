/*
 * Binds a layout rooted at a ConstraintLayout with three children: leftCornorLayout, day and
 * rightCornor, found by the ids left, text and top. Those ids come from library R classes,
 * com.lxj.xpopupext.R and androidx.loader.R, rather than numeric literals. bind returns a complete
 * binding or throws an error naming the first id it could not find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentCalendarWeekItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View leftCornorLayout;

  @NonNull
  public final TextView day;

  @NonNull
  public final View rightCornor;

  public FragmentCalendarWeekItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftCornorLayout, @NonNull TextView day, @NonNull View rightCornor) {
    this.rootView = rootView;
    this.leftCornorLayout = leftCornorLayout;
    this.day = day;
    this.rightCornor = rightCornor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order left, text, top decides which id the error names when several are absent:
      // with text and top both missing, only text is reported.
      id = R.id.left;
      View leftCornorLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftCornorLayout == null) {
        break missingId;
      }

      // Fully qualified because the imported R is the other library's class.
      id = androidx.loader.R.id.text;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.top;
      View rightCornor = ViewBindings.findChildViewById(rootView, id);
      if (rightCornor == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when the children exist.
      return new FragmentCalendarWeekItemBinding((ConstraintLayout) rootView, leftCornorLayout,
          day, rightCornor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
