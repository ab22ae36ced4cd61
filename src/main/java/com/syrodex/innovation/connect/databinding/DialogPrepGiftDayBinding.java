/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a TextView and a
 * RecyclerView. inflate creates the tree and passes its root to bind, which finds both children by
 * id, in the order shown, before constructing the object.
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

public final class DialogPrepGiftDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final RecyclerView giftList;

  public DialogPrepGiftDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText,
      @NonNull RecyclerView giftList) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.giftList = giftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepGiftDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepGiftDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is still passed so the root's layout params come from it, even though
    // attaching waits for the explicit addView below.
    View root = inflater.inflate(2131493263, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepGiftDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296562;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      return new DialogPrepGiftDayBinding((ConstraintLayout) rootView, dayText, giftList);
    }
    // Reached only via break, so id still holds the id whose lookup returned null. For example,
    // when the TextView is found but the list is not, id is R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
