/*
 * Wraps dialog_selected_participant, whose FrameLayout root holds two plain Views, a RecyclerView
 * and a TextView. The private constructor leaves bind as the single way in, and both inflate
 * overloads reach it. bind either returns with all four fields set or throws a
 * NullPointerException for the first id not found.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * Binding for dialog_selected_participant: the views its popup reads.
 */
public final class DialogSelectedParticipantBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * dismissArea and dragBar are typed as plain View, so callers get View methods only unless they
   * cast.
   */
  @NonNull
  public final View dismissArea;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final View dragBar;

  @NonNull
  public final TextView selectedCount;

  /**
   * Private; bind checks every argument before calling it.
   */
  private DialogSelectedParticipantBinding(@NonNull FrameLayout rootView, @NonNull View dismissArea, @NonNull RecyclerView selectedList, @NonNull View dragBar, @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.dismissArea = dismissArea;
    this.selectedList = selectedList;
    this.dragBar = dragBar;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, and it needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.dialog_selected_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedParticipantBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.dismissArea;
      View dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }

      id = R.id.selectedList;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment.
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.dragBar;
      View dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogSelectedParticipantBinding((FrameLayout) rootView, dismissArea, selectedList, dragBar, selectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
