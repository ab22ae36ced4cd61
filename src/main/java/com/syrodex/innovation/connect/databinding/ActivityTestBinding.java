/*
 * Binds a FrameLayout-rooted layout that contains a single PatternLockerView from the
 * patternlocker library. inflate reads the layout and passes its root to bind. bind finds the lock
 * view by id and throws a NullPointerException naming that id when the view is absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ihsg.patternlocker.PatternLockerView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PatternLockerView patternLockerView;

  /**
   * The parameter patternLock is stored in the field patternLockerView, which is the name other
   * code reads.
   */
  public ActivityTestBinding(@NonNull FrameLayout rootView,
      @NonNull PatternLockerView patternLock) {
    this.rootView = rootView;
    this.patternLockerView = patternLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    // With only one lookup, the block exits early only when the lock view is missing, and that
    // lookup's id stays in id for the message.
    missingId: {
      id = 2131297604;
      PatternLockerView patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a wrongly typed root
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityTestBinding((FrameLayout) rootView, patternLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout params.
    View root = inflater.inflate(2131493046, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
