/*
 * Binds the activity_configure_item layout, a FrameLayout root with one text view, to a typed
 * field. inflate builds the view and calls bind, which looks up the single child and either
 * returns the binding or throws a NullPointerException naming the missing id.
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

import com.syrodex.innovation.connect.R;

public final class ActivityConfigureItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView configureItemText;

  public ActivityConfigureItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView configureItemText) {
    this.rootView = rootView;
    this.configureItemText = configureItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching means root is the item's own view; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_configure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureItemBinding bind(@NonNull View rootView) {
    // With only one child to find, no shared id variable or labelled block is needed; the text
    // view is found under the id text.
    TextView configureItemText = ViewBindings.findChildViewById(rootView, R.id.text);
    if (configureItemText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup succeeds; a root that is not a FrameLayout throws a
    // ClassCastException here.
    return new ActivityConfigureItemBinding((FrameLayout) rootView, configureItemText);
  }
}
