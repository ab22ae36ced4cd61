/*
 * Binds the back ImageView, the first FrameLayout and the second TextView inside
 * dialog_settings_summary. inflate builds the tree and passes its root to bind, which finds the
 * three ids in that order. It either returns a binding with all three set or throws a
 * NullPointerException.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Holds the views of dialog_settings_summary, whose root is a FrameLayout.
 */
public final class DialogSettingsSummaryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A FrameLayout separate from rootView: the lookups never match the root itself, so this is
   * always a descendant with its own id.
   */
  @NonNull
  public final FrameLayout first;

  @NonNull
  public final TextView second;

  /**
   * Public and unchecked; only bind verifies that each view exists.
   */
  public DialogSettingsSummaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView back, @NonNull FrameLayout first, @NonNull TextView second) {
    this.rootView = rootView;
    this.back = back;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the layout_* attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the addView step, which throws NullPointerException when parent is null
    // and attach is true.
    View root = inflater.inflate(R.layout.dialog_settings_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view and reports its id.
   */
  @NonNull
  public static DialogSettingsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.first;
      FrameLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root class other than FrameLayout.
      return new DialogSettingsSummaryBinding((FrameLayout) rootView, back, first, second);
    }
    // Maps the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
