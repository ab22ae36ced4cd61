/*
 * Gives typed access to a small ConstraintLayout tree made of one ImageView, one TextView and one
 * further view. inflate builds the tree from a fixed layout resource, and bind looks up the three
 * views by id, stopping at the first one that is missing.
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

import com.lxj.xpopupext.R;

public final class DialogLeftDrawerFootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the bg id rather than by an id named end, so the layout must carry that id on
   * this view.
   */
  @NonNull
  public final View end;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public DialogLeftDrawerFootBinding(@NonNull ConstraintLayout rootView, @NonNull View end,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.end = end;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeftDrawerFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeftDrawerFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies LayoutParams; attaching happens below, so the view handed to
    // bind stays the layout's own root.
    View root = inflater.inflate(2131493229, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view leaves id holding the id that failed and exits the block early. The
   * ConstraintLayout cast at the end runs only after all three lookups succeed, and it throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static DialogLeftDrawerFootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = androidx.loader.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogLeftDrawerFootBinding((ConstraintLayout) rootView, end, icon, text);
    }
    // The message names the failed view, since id was set just before its lookup; if icon is
    // absent, for example, the text reports icon's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
