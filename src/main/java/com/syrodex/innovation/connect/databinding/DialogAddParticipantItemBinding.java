/*
 * Holds the three child views of one dialog_add_participant_item row plus its ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which resolves icon, divider and
 * tvContactName in that order. bind either returns a complete binding or throws, naming the first
 * id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogAddParticipantItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id icon, not from an id named ivCheckContact. Renaming icon in the
   * layout therefore breaks this lookup.
   */
  @NonNull
  public final ImageView ivCheckContact;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContactName;

  /**
   * Public, unlike DialogAddParticipantBinding's constructor. Code outside bind can build one from
   * any views, with none of bind's null checks applied.
   */
  public DialogAddParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckContact, @NonNull View divider, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.ivCheckContact = ivCheckContact;
    this.divider = divider;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind always gets the row root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddParticipantItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView ivCheckContact = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckContact == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      // The root is cast after the lookups. A root that is not a ConstraintLayout but has all
      // three ids throws ClassCastException here.
      return new DialogAddParticipantItemBinding((ConstraintLayout) rootView, ivCheckContact,
          divider, tvContactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
