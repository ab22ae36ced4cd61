/*
 * Wraps a list-row layout whose ConstraintLayout root holds three TextViews for content, date and
 * time. inflate builds the row and passes it to bind, or bind can be called on a row that already
 * exists. itemLayout is not a separate child: it refers to the root itself, so itemLayout and
 * rootView are the same object. The three text views are found by id in sequence, and the binding
 * is created only when all three are present.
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

import com.lxj.xpopupext.R;

public final class ActivityDataBackupListEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView timeLabel;

  public ActivityDataBackupListEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView contentLabel,
      @NonNull TextView dateLabel, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.contentLabel = contentLabel;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBackupListEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBackupListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. With attachToParent
    // true the parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(2131492971, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBackupListEventItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      // This is a cast of the root, not a lookup, so it cannot trigger the missing-view error. A
      // root that is not a ConstraintLayout instead fails at once with a ClassCastException,
      // before any child lookup.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      // The result is cast to TextView on assignment, so a view with this id but another class
      // throws a ClassCastException, not the missing-view error.
      TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = 2131297766;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // Reached only after all three text views are found. The root object is passed twice, once
      // as rootView and once as itemLayout.
      return new ActivityDataBackupListEventItemBinding((ConstraintLayout) rootView, itemLayout,
          contentLabel, dateLabel, timeLabel);
    }
    // The id left by the last lookup that failed is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
