/*
 * Binds a layout made of a single ListView. Each inflate path leads to bind, which casts the root
 * view and stores it in both fields, and getRoot returns that ListView.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class WidgetWeekList6Binding implements ViewBinding {
  @NonNull
  public final ListView rootList;

  @NonNull
  public final ListView weekList;

  public WidgetWeekList6Binding(@NonNull ListView rootList, @NonNull ListView weekList) {
    this.rootList = rootList;
    this.weekList = weekList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootList;
  }

  @NonNull
  public static WidgetWeekList6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeekList6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the parent only determines layout
    // parameters. When attachToParent is true it is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(2131493575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeekList6Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the week list
    ListView weekList = (ListView) rootView;

    // rootList and weekList are the same view. A non-ListView root causes ClassCastException at
    // the cast.
    return new WidgetWeekList6Binding((ListView) rootView, weekList);
  }
}
