/*
 * Gives typed access to the ten child views of dialog_invitation_benefit, whose root is a
 * LinearLayout. inflate turns the layout resource into a view tree and passes its root to bind.
 * bind looks up topBar first and emptyUpdate last, and returns a binding only when every lookup
 * succeeds. Field declaration order, constructor parameter order and lookup order are the same
 * here, which makes a mismatch easy to spot.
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
 * Binds dialog_invitation_benefit: the invite-friends reward page with its share and record actions.
 */
public final class DialogInvitationBenefitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, as are recordClick and emptyView, so any view class with that id is
   * accepted.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView totalDaysText;

  @NonNull
  public final TextView inviterDaysText;

  @NonNull
  public final TextView inviterDaysLabel;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView share;

  @NonNull
  public final View recordClick;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView emptyUpdate;

  /**
   * Takes the ten child views and the root. Five of them are TextViews in a row, so swapping two
   * compiles but shows text in the wrong place.
   */
  public DialogInvitationBenefitBinding(@NonNull LinearLayout rootView, @NonNull View topBar, @NonNull ImageView back, @NonNull TextView totalDaysText, @NonNull TextView inviterDaysText, @NonNull TextView inviterDaysLabel, @NonNull TextView ruleText, @NonNull TextView share, @NonNull View recordClick, @NonNull View emptyView, @NonNull TextView emptyUpdate) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.back = back;
    this.totalDaysText = totalDaysText;
    this.inviterDaysText = inviterDaysText;
    this.inviterDaysLabel = inviterDaysLabel;
    this.ruleText = ruleText;
    this.share = share;
    this.recordClick = recordClick;
    this.emptyView = emptyView;
    this.emptyUpdate = emptyUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own XML layout params are not applied until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds matching layout params but returns the inflated root,
    // not the parent. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invitation_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationBenefitBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // Before each search, id is set to that view's id, so a break leaves it on the first failure.
    // If ruleText were absent, the error would name ruleText, and share through emptyUpdate would
    // go unchecked.
    missingId: {
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.totalDaysText;
      TextView totalDaysText = ViewBindings.findChildViewById(rootView, id);
      if (totalDaysText == null) {
        break missingId;
      }

      id = R.id.inviterDaysText;
      TextView inviterDaysText = ViewBindings.findChildViewById(rootView, id);
      if (inviterDaysText == null) {
        break missingId;
      }

      id = R.id.inviterDaysLabel;
      TextView inviterDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviterDaysLabel == null) {
        break missingId;
      }

      id = R.id.ruleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.recordClick;
      View recordClick = ViewBindings.findChildViewById(rootView, id);
      if (recordClick == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyUpdate;
      TextView emptyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (emptyUpdate == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast requires a LinearLayout root, and any
      // other root type throws a ClassCastException.
      return new DialogInvitationBenefitBinding((LinearLayout) rootView, topBar, back, totalDaysText, inviterDaysText, inviterDaysLabel, ruleText, share, recordClick, emptyView, emptyUpdate);
    }
    // The failing id is shown by its full package:type/entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
