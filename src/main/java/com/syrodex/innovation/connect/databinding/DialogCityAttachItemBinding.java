/*
 * Wraps the dialog_city_attach_item layout, a FrameLayout root holding one TextView. Because bind
 * has a single lookup, it checks that one id directly instead of tracking the last id tried.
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

import com.syrodex.innovation.connect.R;

public final class DialogCityAttachItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public DialogCityAttachItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityAttachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed with attachToParent false, the parent only supplies layout params
    // and the item is not added to it.
    View root = inflater.inflate(R.layout.dialog_city_attach_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityAttachItemBinding bind(@NonNull View rootView) {
    // The same literal id is used for the lookup and for the message, so both must change
    // together.
    TextView text = ViewBindings.findChildViewById(rootView, 2131297452);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(2131297452);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new DialogCityAttachItemBinding((FrameLayout) rootView, text);
  }
}
