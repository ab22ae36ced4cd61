/*
 * Wraps a LinearLayout tree whose only required child is a TextView. inflate builds it from a
 * fixed layout resource, and bind finds that TextView by id.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewTip;

  public DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it. The parent
   * otherwise only supplies LayoutParams.
   */
  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493232, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there is no labeled block: the check throws directly, naming the id
   * through getResourceName, and the LinearLayout cast runs only once the TextView is found.
   */
  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id = 2131298306;
    TextView textViewTip = ViewBindings.findChildViewById(rootView, id);
    if (textViewTip == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(id)));
    }
    return new DialogLoadingBinding((LinearLayout) rootView, textViewTip);
  }
}
