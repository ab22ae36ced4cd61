/*
 * Gives the activity_feedback layout typed handles to thirteen child views plus its LinearLayout
 * root. inflate builds the tree without attaching it, optionally adds it to the given parent, then
 * passes it to bind; bind can also be called alone on an existing tree. bind resolves the ids in
 * field order, stops at the first one it cannot find and throws, so any object it returns has
 * every field filled. The fields are plain references with no behavior of their own.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so the layout's root element must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Containers are bound with concrete classes, so the layout must declare FrameLayout,
   * NestedScrollView and LinearLayout (or subclasses) for these ids; otherwise the assignment from
   * findChildViewById throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText contentEt;

  /**
   * Only located here; a RecyclerView shows no items until the caller sets its adapter and layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so anything beyond generic View methods needs a cast by the caller.
   */
  @NonNull
  public final View contactClick;

  @NonNull
  public final ImageView contactIv;

  @NonNull
  public final EditText contactEt;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final TextView successTv1;

  /**
   * Assigns all fourteen references in parameter order and checks none of them; bind is what
   * guarantees they are non-null.
   */
  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull FrameLayout frameLayout, @NonNull NestedScrollView scrollView, @NonNull LinearLayout inputLayout, @NonNull EditText contentEt, @NonNull RecyclerView recyclerView, @NonNull View contactClick, @NonNull ImageView contactIv, @NonNull EditText contactEt, @NonNull TextView submit, @NonNull ImageView successIv, @NonNull TextView successTv, @NonNull TextView successTv1) {
    this.rootView = rootView;
    this.back = back;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.inputLayout = inputLayout;
    this.contentEt = contentEt;
    this.recyclerView = recyclerView;
    this.contactClick = contactClick;
    this.contactIv = contactIv;
    this.contactEt = contactEt;
    this.submit = submit;
    this.successIv = successIv;
    this.successTv = successTv;
    this.successTv1 = successTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); attachment happens below, after the tree is fully
    // built, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true flag with a null parent makes addView throw, so callers must pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // Example: with back, frameLayout and scrollView present but inputLayout absent, id is
    // R.id.inputLayout at the break, and the nine later lookups never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contactClick;
      View contactClick = ViewBindings.findChildViewById(rootView, id);
      if (contactClick == null) {
        break missingId;
      }

      id = R.id.contactIv;
      ImageView contactIv = ViewBindings.findChildViewById(rootView, id);
      if (contactIv == null) {
        break missingId;
      }

      id = R.id.contactEt;
      EditText contactEt = ViewBindings.findChildViewById(rootView, id);
      if (contactEt == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.successIv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.successTv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.successTv1;
      TextView successTv1 = ViewBindings.findChildViewById(rootView, id);
      if (successTv1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView happens here, after
      // the child checks.
      return new ActivityFeedbackBinding((LinearLayout) rootView, back, frameLayout, scrollView, inputLayout, contentEt, recyclerView, contactClick, contactIv, contactEt, submit, successIv, successTv, successTv1);
    }
    // Converts the last id tried into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
