/*
 * Binds a detail layout whose root is a ConstraintLayout: a back image, header and top views,
 * three text views and a RecyclerView become final fields. bind checks the seven children in a
 * fixed order and keeps the ID being checked in a local, so the first absent view can be named in
 * the exception. inflate is a thin wrapper that inflates the layout resource and then calls bind.
 * IDs come partly from other packages' R classes and partly from numeric literals; the lookup
 * compares only the integer value.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDataBackupHistoryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Kept as a plain View, like topView, so widget-specific methods need an explicit cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView recoverable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView footerText;

  public DialogDataBackupHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View headerView, @NonNull TextView titleText,
      @NonNull TextView timeText, @NonNull RecyclerView recyclerView, @NonNull View topView,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerView = headerView;
    this.titleText = titleText;
    this.recoverable = timeText;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBackupHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false; the inflated root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBackupHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it happens separately and
    // only when asked, and then it must not be null.
    View root = inflater.inflate(2131493165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBackupHistoryDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the ID of the failing view here.
    int id;
    missingId: {
      // The back button is checked first, so if it and later views are all missing, the message
      // names the back button.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296628;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131296637;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297718;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This ID and the next come from another package's R class; the lookup compares only
      // integers, so it works as long as the layout uses the same ID value.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Runs only after all seven children are found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDataBackupHistoryDetailBinding((ConstraintLayout) rootView, backButton,
          headerView, titleText, timeText, recyclerView, topView, footerText);
    }
    // getResourceName turns the numeric ID into its resource name, so the message is readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
