package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding with a ConstraintLayout root, three image views and three plain views, all required.
 */
public final class DialogToDoTopRightGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Parameters alternate between image and view: icon, v1, icon1, v2, icon2, v3. An ImageView
   * passed into a View slot still compiles, so a misordered call can go unnoticed.
   */
  public DialogToDoTopRightGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull View v1, @NonNull ImageView icon1, @NonNull View v2,
      @NonNull ImageView icon2, @NonNull View v3) {
    this.rootView = rootView;
    this.icon = icon;
    this.v1 = v1;
    this.icon1 = icon1;
    this.v2 = v2;
    this.icon2 = icon2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(2131493330, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToDoTopRightGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order. When several are missing, the first here is the one
      // named.
      id = 2131297093;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297096;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = 2131297098;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131297100;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = 2131297101;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297103;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new DialogToDoTopRightGuideBinding((ConstraintLayout) rootView, icon, v1, icon1, v2,
          icon2, v3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
