/*
 * Holds typed references to the views of the activity_feedback_and_communication layout, so
 * callers do not have to look each one up again. An instance comes from inflate, which builds the
 * view tree and hands it to bind, or from bind called directly on a tree that already exists. bind
 * looks up every child id in a fixed order and throws at the first one it cannot find. A
 * constructed object therefore always has all nine fields set, and getRoot exposes the top
 * LinearLayout as the screen's content.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds activity_feedback_and_communication.
 */
public final class ActivityFeedbackAndCommunicationBinding implements ViewBinding {
  /**
   * Top of the tree: bind casts the view it receives to LinearLayout, so a tree with a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView qqGroupText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView copyQqButton;

  @NonNull
  public final TextView copyWechatButton;

  /**
   * feedbackButton, myFeedbackButton and redPoint are typed only as View, so callers must cast
   * them before using any widget-specific method.
   */
  @NonNull
  public final View feedbackButton;

  @NonNull
  public final View myFeedbackButton;

  @NonNull
  public final View redPoint;

  /**
   * Stores the references without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public ActivityFeedbackAndCommunicationBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView qqGroupText, @NonNull TextView wechatText, @NonNull TextView copyQqButton, @NonNull TextView copyWechatButton, @NonNull View feedbackButton, @NonNull View myFeedbackButton, @NonNull View redPoint) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.qqGroupText = qqGroupText;
    this.wechatText = wechatText;
    this.copyQqButton = copyQqButton;
    this.copyWechatButton = copyWechatButton;
    this.feedbackButton = feedbackButton;
    this.myFeedbackButton = myFeedbackButton;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAndCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackAndCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached (false) and attaches separately, so one bind call serves both cases; here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_feedback_and_communication, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAndCommunicationBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // Example: if backButton and qqGroupText are found but wechatText is not, id holds
    // R.id.wechatText at the break, and the remaining five lookups are skipped.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.qqGroupText;
      TextView qqGroupText = ViewBindings.findChildViewById(rootView, id);
      if (qqGroupText == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.copyQqButton;
      TextView copyQqButton = ViewBindings.findChildViewById(rootView, id);
      if (copyQqButton == null) {
        break missingId;
      }

      id = R.id.copyWechatButton;
      TextView copyWechatButton = ViewBindings.findChildViewById(rootView, id);
      if (copyWechatButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      View feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.myFeedbackButton;
      View myFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (myFeedbackButton == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      return new ActivityFeedbackAndCommunicationBinding((LinearLayout) rootView, backButton, qqGroupText, wechatText, copyQqButton, copyWechatButton, feedbackButton, myFeedbackButton, redPoint);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
