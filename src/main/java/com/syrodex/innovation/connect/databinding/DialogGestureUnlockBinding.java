/*
 * Binds a layout rooted in a ConstraintLayout to six looked-up children, five TextViews and a
 * PatternLockerView, plus constraintLayout4, which is the root itself. Callers inflate the layout
 * resource through either inflate overload, which delegates to bind, or call bind on an existing
 * tree. bind resolves the children in order and either returns the binding or throws naming the
 * first missing ID.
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

import com.github.ihsg.patternlocker.PatternLockerView;

public final class DialogGestureUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView chaptersTitle;

  @NonNull
  public final TextView gridsearchview;

  @NonNull
  public final TextView gridsearchview1;

  @NonNull
  public final TextView gridsearchview11;

  @NonNull
  public final PatternLockerView mypatternLocker;

  @NonNull
  public final TextView preservation;

  /**
   * Takes the views as given; only bind verifies that each was present.
   */
  public DialogGestureUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView chaptersTitle,
      @NonNull TextView gridsearchview, @NonNull TextView gridsearchview1,
      @NonNull TextView gridsearchview11, @NonNull PatternLockerView mypatternLocker,
      @NonNull TextView preservation) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.chaptersTitle = chaptersTitle;
    this.gridsearchview = gridsearchview;
    this.gridsearchview1 = gridsearchview1;
    this.gridsearchview11 = gridsearchview11;
    this.mypatternLocker = mypatternLocker;
    this.preservation = preservation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGestureUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGestureUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the new layout root, not the parent.
    View root = inflater.inflate(2131493200, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGestureUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first assigned, so this cast can only fail with ClassCastException on a
      // root that is not a ConstraintLayout, never through the missing-view path.
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break reports exactly the view that was
      // not found.
      id = 2131296637;
      TextView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTitle == null) {
        break missingId;
      }

      id = 2131297002;
      TextView gridsearchview = ViewBindings.findChildViewById(rootView, id);
      if (gridsearchview == null) {
        break missingId;
      }

      id = 2131297130;
      TextView gridsearchview1 = ViewBindings.findChildViewById(rootView, id);
      if (gridsearchview1 == null) {
        break missingId;
      }

      id = 2131297323;
      TextView gridsearchview11 = ViewBindings.findChildViewById(rootView, id);
      if (gridsearchview11 == null) {
        break missingId;
      }

      id = 2131297604;
      // A view of another class under this ID fails the typed assignment with ClassCastException.
      PatternLockerView mypatternLocker = ViewBindings.findChildViewById(rootView, id);
      if (mypatternLocker == null) {
        break missingId;
      }

      id = 2131297675;
      TextView preservation = ViewBindings.findChildViewById(rootView, id);
      if (preservation == null) {
        break missingId;
      }

      // All six lookups succeeded; rootView and constraintLayout4 are passed as the same object.
      return new DialogGestureUnlockBinding((ConstraintLayout) rootView, constraintLayout4,
          chaptersTitle, gridsearchview, gridsearchview1, gridsearchview11, mypatternLocker,
          preservation);
    }
    // Example: if gridsearchview1 is the first null lookup, id still holds its ID, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
