/*
 * Binds one item of the dialog_parent_connect_label_item layout: two images, a text, a Space and
 * two plain Views under a ConstraintLayout root. bind looks up six children in a fixed order and
 * throws on the first one that is missing. The inflate overloads create the item and then delegate
 * to bind.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogParentConnectLabelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dhaed;

  @NonNull
  public final View dimiter;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView ustwodeea;

  /**
   * The constructor takes space second, before dimiter and line, which differs from the field
   * declaration order. bind passes its arguments in this parameter order.
   */
  public DialogParentConnectLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dhaed, @NonNull Space space, @NonNull View dimiter, @NonNull View line,
      @NonNull TextView name, @NonNull ImageView ustwodeea) {
    this.rootView = rootView;
    this.dhaed = dhaed;
    this.space = space;
    this.dimiter = dimiter;
    this.line = line;
    this.name = name;
    this.ustwodeea = ustwodeea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order dhaed, space, dimiter, line, name, ustwodeea. The first null breaks
   * out with id still set. Example: if dimiter is absent, dhaed and space are found, and the
   * exception names dimiter even when later views would also be missing.
   */
  @NonNull
  public static DialogParentConnectLabelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dhaed;
      ImageView dhaed = ViewBindings.findChildViewById(rootView, id);
      if (dhaed == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.dimiter;
      View dimiter = ViewBindings.findChildViewById(rootView, id);
      if (dimiter == null) {
        break missingId;
      }

      // Literal ids are used for line and name. The one for name matches the label lookup in
      // DialogOccasionCheckItemBinding.
      id = 2131297422;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131297452;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ustwodeea;
      ImageView ustwodeea = ViewBindings.findChildViewById(rootView, id);
      if (ustwodeea == null) {
        break missingId;
      }

      return new DialogParentConnectLabelItemBinding((ConstraintLayout) rootView, dhaed, space,
          dimiter, line, name, ustwodeea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogParentConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the item to parent after inflation and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_parent_connect_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
