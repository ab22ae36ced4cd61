/*
 * Binds a small list-row layout: an indicator, an icon, a line view, a time text and a bottom view
 * under a ConstraintLayout root. inflate produces the row and calls bind, which resolves the five
 * children by ID in that order and throws a NullPointerException naming the first one missing. The
 * icon and time IDs come from the imported R class, the other three from numeric literals.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDataBackupVersionHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Three of the five children are typed as plain View and expose only generic View methods
   * without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View bottomView;

  public DialogDataBackupVersionHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicator, @NonNull ImageView iconImage, @NonNull View lineView,
      @NonNull TextView timeText, @NonNull View bottomView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.iconImage = iconImage;
    this.lineView = lineView;
    this.timeText = timeText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBackupVersionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBackupVersionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; adding to the parent happens only when attachToParent is true, and the
    // parent must then be non-null.
    View root = inflater.inflate(2131493168, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBackupVersionHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception can name the view that was not found.
    int id;
    missingId: {
      id = 2131296979;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297274;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298213;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogDataBackupVersionHistoryItemBinding((ConstraintLayout) rootView, indicator,
          iconImage, lineView, timeText, bottomView);
    }
    // With several children absent, only the first in lookup order is named, for example the
    // indicator before the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
