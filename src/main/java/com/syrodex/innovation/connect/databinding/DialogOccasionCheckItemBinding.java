/*
 * Binds one row of the dialog_occasion_check_item layout: an icon and a text label inside a
 * LinearLayout root. bind looks up the icon first and then the label, and throws a
 * NullPointerException naming the first one that is absent. The inflate overloads create the row
 * and then delegate to bind.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogOccasionCheckItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public DialogOccasionCheckItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The icon is looked up before the label. If both are missing, only icon is reported, because
   * the block exits at the first null. The root must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static DialogOccasionCheckItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A literal id is used for the label. DialogParentConnectLabelItemBinding uses the same
      // literal for its name view.
      id = 2131297452;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new DialogOccasionCheckItemBinding((LinearLayout) rootView, icon, label);
    }
    // getResourceName turns the int id back into its entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogOccasionCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is added to parent only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static DialogOccasionCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_occasion_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
