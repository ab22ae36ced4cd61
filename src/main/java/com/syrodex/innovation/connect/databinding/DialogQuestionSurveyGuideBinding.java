/*
 * Gives typed access to a layout rooted in a ConstraintLayout with four TextViews, a Space and an
 * ImageView. inflate creates the tree and passes the root to bind. bind resolves the six children
 * in order and constructs the binding once all are found. The first absent child ends the search
 * with a NullPointerException naming its resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogQuestionSurveyGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeImage;

  public DialogQuestionSurveyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView questionText, @NonNull TextView contentText, @NonNull TextView hintText,
      @NonNull Space spacer, @NonNull TextView actionText, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.contentText = contentText;
    this.hintText = hintText;
    this.spacer = spacer;
    this.actionText = actionText;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionSurveyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionSurveyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters. The returned root is attached by
    // addView when requested, which fails on a null parent.
    View root = inflater.inflate(2131493267, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionSurveyGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296562;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131297226;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297982;
      // The Space is required too, even though it draws nothing. If the layout drops it, bind
      // throws instead of leaving spacer null.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      // The generic lookup is cast to TextView at this assignment, so a view of another type under
      // this id raises ClassCastException here rather than a NullPointerException.
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298227;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. bind on any other root type
      // fails here, after all six lookups have succeeded.
      return new DialogQuestionSurveyGuideBinding((ConstraintLayout) rootView, questionText,
          contentText, hintText, spacer, actionText, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
