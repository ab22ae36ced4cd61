/*
 * Gives typed access to a header layout whose root is a FrameLayout and which holds a single text
 * view. inflate builds the view tree and defers to bind, which requires the text view and
 * otherwise throws with its resource name.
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

/**
 * 选择参与者列表头部ViewBinding对象
 *
 */
public final class ActivitySelectParticipantListItemHeadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleText;

  public ActivitySelectParticipantListItemHeadBinding(@NonNull FrameLayout root,
      @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectParticipantListItemHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectParticipantListItemHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493036, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectParticipantListItemHeadBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id always holds the title's id when the error path runs, so the
    // message can name no other view.
    missingId: {
      id = 2131297272;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the title was
      // found.
      return new ActivitySelectParticipantListItemHeadBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
