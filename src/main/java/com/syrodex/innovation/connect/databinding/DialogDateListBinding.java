/*
 * Holds typed references to a header text, a list and a time text inside an inflated
 * ConstraintLayout, so callers skip repeated view lookups. Both inflate overloads read the layout
 * resource and pass its root to bind, which finds each child by ID and builds the binding. bind
 * can also be called directly on a view that was inflated elsewhere. getRoot hands back that same
 * root view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * @noinspection unused
 */
public final class DialogDateListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView headerText;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView timeText;

  /**
   * Stores the views exactly as given; nothing here checks that they belong to one layout, which
   * is why bind is the usual way to build this.
   */
  public DialogDateListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes parent supply only layout parameters, and addView attaches the
    // view afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131493169, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID, and later views are not searched.
    missingId: {
      id = 2131296637;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogDateListBinding((ConstraintLayout) rootView, headerText, recyclerView,
          timeText);
    }
    // Turns the failed ID into a resource name so the exception names the missing view instead of
    // leaving a field null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
