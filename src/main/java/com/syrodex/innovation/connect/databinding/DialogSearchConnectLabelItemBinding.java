/*
 * Binds the views of one layout whose root is a ConstraintLayout: an icon, two text views and two
 * further icons. bind casts the root first, then looks up each child by id in order. It returns
 * the binding only when all five are found; otherwise it throws with the resource name of the
 * first missing id. The inflate methods inflate the layout and delegate to bind.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSearchConnectLabelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textCompanyShortName;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView textHomeInformation;

  @NonNull
  public final ImageView forwardIcon;

  public DialogSearchConnectLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView imageIcon,
      @NonNull TextView textCompanyShortName, @NonNull ImageView deleteIcon,
      @NonNull TextView textHomeInformation, @NonNull ImageView forwardIcon) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.imageIcon = imageIcon;
    this.textCompanyShortName = textCompanyShortName;
    this.deleteIcon = deleteIcon;
    this.textHomeInformation = textHomeInformation;
    this.forwardIcon = forwardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, as addView is called on it; false leaves the
    // view detached but with layout params from parent.
    View root = inflater.inflate(2131493276, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchConnectLabelItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any id is set; a root of another type throws ClassCastException,
      // which the missing-view message does not cover.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // This id is taken from an imported R class; the rest are literals.
      id = R.id.icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131297452;
      TextView textCompanyShortName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyShortName == null) {
        break missingId;
      }

      id = 2131297590;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131297622;
      TextView textHomeInformation = ViewBindings.findChildViewById(rootView, id);
      if (textHomeInformation == null) {
        break missingId;
      }

      id = 2131297624;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      // Each of the five looked-up views is non-null here.
      return new DialogSearchConnectLabelItemBinding(constraint, constraint, imageIcon,
          textCompanyShortName, deleteIcon, textHomeInformation, forwardIcon);
    }
    // Only a break reaches this; id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
