/*
 * Binds a layout with a LinearLayout root and one TextView, toMemberCenterButton. inflate loads
 * the layout by a literal resource id, adds the root to a parent when asked, and calls bind. bind
 * succeeds only if R.id.toMemberCenterButton exists beneath the root, and otherwise throws a
 * NullPointerException naming it.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds the cancel-deduction sheet (pinned layout 2131493100): its one button opens the member center.
 */
public final class DialogCancelDeductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView toMemberCenterButton;

  /**
   * Stores both views unchecked; bind is the path that makes sure the button exists.
   */
  public DialogCancelDeductionBinding(@NonNull LinearLayout rootView, @NonNull TextView toMemberCenterButton) {
    this.rootView = rootView;
    this.toMemberCenterButton = toMemberCenterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelDeductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelDeductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal id must resolve in this app's resources at runtime, or inflate throws
    // Resources.NotFoundException before bind runs.
    View root = inflater.inflate(2131493100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelDeductionBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    missingId: {
      id = R.id.toMemberCenterButton;
      TextView toMemberCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (toMemberCenterButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogCancelDeductionBinding((LinearLayout) rootView, toMemberCenterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
