/*
 * Gives typed access to the four child views of dialog_invitation_benefit_record, under a
 * LinearLayout root. The inflate overloads build the view tree and call bind. bind resolves
 * closeView, tipText, recyclerView and empty in that order and throws at the first one missing.
 * The binding holds only these references.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds dialog_invitation_benefit_record: the invited friends list with its empty view.
 */
public final class DialogInvitationBenefitRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up as plain View, so any view type with this id is accepted, as for empty.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View empty;

  /**
   * Stores the views bind found, without any checks of its own.
   */
  public DialogInvitationBenefitRecordBinding(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull TextView tipText, @NonNull RecyclerView recyclerView, @NonNull View empty) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationBenefitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationBenefitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params to apply, and false keeps the new root as the
    // return value. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_invitation_benefit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationBenefitRecordBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // id is updated before each lookup, so the error names the first absent view. A missing
    // recyclerView stops the search before empty is checked.
    missingId: {
      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogInvitationBenefitRecordBinding((LinearLayout) rootView, closeView, tipText, recyclerView, empty);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
