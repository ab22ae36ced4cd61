/*
 * Binds the four children of dialog_member_guide below its LinearLayout root, so callers use
 * fields instead of id lookups. inflate creates the tree and calls bind, which checks the ids in
 * the order closeButton, benefitText, statusText, openButton. When two are missing, the earlier
 * one in that order is the one reported.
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
 * Binds dialog_member_guide: the non-member limit notice with its open and close buttons.
 */
public final class DialogMemberGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View rather than a widget class, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView openButton;

  /**
   * Stores the views without checking them; bind is the path that guarantees none is null.
   */
  public DialogMemberGuideBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull TextView benefitText, @NonNull TextView statusText, @NonNull TextView openButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.benefitText = benefitText;
    this.statusText = statusText;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so an attach request is honoured by the addView below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_member_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberGuideBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.benefitText;
      TextView benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.openButton;
      // A view of the wrong class with this id fails with ClassCastException at this assignment,
      // not with the missing-view error below.
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for a root of any other class.
      return new DialogMemberGuideBinding((LinearLayout) rootView, closeButton, benefitText, statusText, openButton);
    }
    // Turns the failing id constant into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
