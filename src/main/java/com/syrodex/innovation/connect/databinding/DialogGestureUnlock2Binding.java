/*
 * Binds a layout rooted in a ConstraintLayout to nine looked-up children, including a
 * PatternLockerView and several plain Views, plus constraintLayout4, which is the root itself. The
 * inflate overloads inflate the layout resource and hand the new view to bind. bind looks up each
 * child in order, stopping at the first missing one. The constructed object keeps the references
 * in final fields, and getRoot returns the root.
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

public final class DialogGestureUnlock2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topView;

  /**
   * Set from the root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * message, rightTitle, topView and bottomView are typed only as View, so any view class found
   * under their IDs is accepted.
   */
  @NonNull
  public final View message;

  @NonNull
  public final View rightTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final PatternLockerView unlock;

  @NonNull
  public final TextView update;

  @NonNull
  public final View bottomView;

  public DialogGestureUnlock2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View topView, @NonNull ConstraintLayout constraintLayout4,
      @NonNull View message, @NonNull View rightTitle, @NonNull TextView text,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull PatternLockerView unlock,
      @NonNull TextView update, @NonNull View bottomView) {
    this.rootView = rootView;
    this.topView = topView;
    this.constraintLayout4 = constraintLayout4;
    this.message = message;
    this.rightTitle = rightTitle;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.unlock = unlock;
    this.update = update;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGestureUnlock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGestureUnlock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind receives the layout root; adding it to
    // parent happens only below.
    View root = inflater.inflate(2131493201, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGestureUnlock2Binding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id at the ID whose lookup returned null, and control skips to the
    // exception below.
    missingId: {
      id = 2131296557;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Taken directly from rootView after topView is found, so it never triggers a break. It does
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;

      id = 2131296663;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131296919;
      View rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = 2131297002;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131297130;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297323;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297604;
      // Must be a PatternLockerView or subclass; another view class under this ID throws
      // ClassCastException on assignment.
      PatternLockerView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = 2131297675;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = 2131298214;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Reached only after all nine lookups are non-null. constraintLayout4 and rootView are the
      // same object.
      return new DialogGestureUnlock2Binding((ConstraintLayout) rootView,
          topView, constraintLayout4, message, rightTitle, text, text1, text2,
          unlock, update, bottomView);
    }
    // Example: if topView through unlock are found but update is not, id holds update's ID and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
