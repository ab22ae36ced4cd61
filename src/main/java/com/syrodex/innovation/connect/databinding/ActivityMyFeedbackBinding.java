/*
 * Holds typed references to the views of the feedback screen so that callers do not repeat
 * lookups. Either inflate overload builds the view tree from R.layout.activity_my_feedback,
 * optionally adds it to a parent, and hands the root to bind. bind looks up five child ids in a
 * fixed order and builds the instance only when all of them are present; otherwise it throws,
 * naming the first id it could not find. The root must be a FrameLayout, and each field is
 * assigned once in the constructor and never changes.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds activity_my_feedback.
 */
public final class ActivityMyFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final TextView reload;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * present.
   */
  public ActivityMyFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLinear, @NonNull TextView reload, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.emptyLinear = emptyLinear;
    this.reload = reload;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching happens
    // below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if back is found but recyclerView is not, id holds R.id.recyclerView at this
      // break, and the message ends with its resource name, in the form package:id/recyclerView.
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = R.id.reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      return new ActivityMyFeedbackBinding((FrameLayout) rootView, back, recyclerView, emptyLinear, reload, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
