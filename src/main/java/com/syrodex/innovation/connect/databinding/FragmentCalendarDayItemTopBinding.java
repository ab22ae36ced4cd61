/*
 * Binds a small LinearLayout row that holds four ImageViews. The inflate overloads build the tree
 * and pass it to bind. bind checks for each image in turn and throws on the first one missing,
 * naming it. The root is exposed both as rootView and as top.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarDayItemTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ImageView right3;

  @NonNull
  public final ImageView right4;

  /**
   * Holds the same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final LinearLayout top;

  /**
   * The parameter order puts top second, before the four images, which differs from the order the
   * fields are declared in.
   */
  public FragmentCalendarDayItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout top, @NonNull ImageView right1, @NonNull ImageView right2,
      @NonNull ImageView right3, @NonNull ImageView right4) {
    this.rootView = rootView;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.right4 = right4;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDayItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDayItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493350, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDayItemTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The root is cast here rather than looked up, so no id is checked; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout top = (LinearLayout) rootView;

      id = 2131297625;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = 2131297772;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = 2131298058;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = 2131298214;
      ImageView right4 = ViewBindings.findChildViewById(rootView, id);
      if (right4 == null) {
        break missingId;
      }

      // The root is cast again and passed alongside top, so both constructor parameters receive
      // the same view.
      return new FragmentCalendarDayItemTopBinding((LinearLayout) rootView, top, right1, right2,
          right3, right4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
