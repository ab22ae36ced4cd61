/*
 * Binds dialog_audio_recognize. inflate creates the tree, and bind resolves two
 * LottieAnimationView children and a dashline view, wrapping them with the ConstraintLayout root.
 * The root is exposed twice: rootView and clAudioRecognize hold the same object. bind throws,
 * naming the first absent id, when a lookup fails.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.syrodex.innovation.connect.R;

public final class DialogAudioRecognizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The layout element with this id must be a LottieAnimationView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView leftAnimationView;

  /**
   * The same object as rootView. It comes from casting the root in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clAudioRecognize;

  @NonNull
  public final View dashline;

  @NonNull
  public final LottieAnimationView rightAnimationView;

  public DialogAudioRecognizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView leftAnimationView, @NonNull ConstraintLayout clAudioRecognize,
      @NonNull View dashline, @NonNull LottieAnimationView rightAnimationView) {
    this.rootView = rootView;
    this.leftAnimationView = leftAnimationView;
    this.clAudioRecognize = clAudioRecognize;
    this.dashline = dashline;
    this.rightAnimationView = rightAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecognizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftAnimationView;
      LottieAnimationView leftAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (leftAnimationView == null) {
        break missingId;
      }

      // No lookup and no id update. This cast runs only after leftAnimationView is found, so a
      // root that is not a ConstraintLayout fails here with ClassCastException before dashline or
      // rightAnimationView are checked.
      ConstraintLayout clAudioRecognize = (ConstraintLayout) rootView;

      id = R.id.dashline;
      View dashline = ViewBindings.findChildViewById(rootView, id);
      if (dashline == null) {
        break missingId;
      }

      id = R.id.rightAnimationView;
      LottieAnimationView rightAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnimationView == null) {
        break missingId;
      }

      return new DialogAudioRecognizeBinding((ConstraintLayout) rootView, leftAnimationView,
          clAudioRecognize, dashline, rightAnimationView);
    }
    // id still holds the lookup that failed, since the root cast above never changes it. For
    // example, an absent dashline gives a name ending in id/dashline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
