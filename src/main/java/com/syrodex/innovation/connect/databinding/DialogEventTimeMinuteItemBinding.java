/*
 * Binds a FrameLayout-rooted layout whose only required child is a TextView. inflate creates the
 * layout, and bind looks that child up, throwing NullPointerException with its resource name if it
 * is absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEventTimeMinuteItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView minuteText;

  public DialogEventTimeMinuteItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView minuteText) {
    this.rootView = rootView;
    this.minuteText = minuteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTimeMinuteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTimeMinuteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout root itself. Attaching when attachToParent is
    // true needs a non-null parent.
    View root = inflater.inflate(2131493192, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTimeMinuteItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. The same ID literal serves both the lookup
    // and the error message, so the two must stay equal.
    TextView minuteText = ViewBindings.findChildViewById(rootView, 2131298140);
    if (minuteText == null) {
      String missingId = rootView.getResources().getResourceName(2131298140);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogEventTimeMinuteItemBinding((FrameLayout) rootView, minuteText);
  }
}
