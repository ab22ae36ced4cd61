/*
 * Holds the single ImageView of the activity_contact_right_remove layout together with its
 * FrameLayout root. inflate builds the tree and passes its root to bind. bind finds the one
 * required child and constructs the binding, or throws NullPointerException naming the child's
 * resource id when it is absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * View binding for the activity_contact_right_remove layout.
 */
public final class ActivityContactRightRemoveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView rightRemoveImg;

  public ActivityContactRightRemoveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rightRemoveImg) {
    this.rootView = rootView;
    this.rightRemoveImg = rightRemoveImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactRightRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityContactRightRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_right_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactRightRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297765;
      ImageView rightRemoveImg = ViewBindings.findChildViewById(rootView, id);
      if (rightRemoveImg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; reaching this line shows only
      // that the child lookup succeeded.
      return new ActivityContactRightRemoveBinding((FrameLayout) rootView, rightRemoveImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
