/*
 * Binds one small layout: four child views (two TextViews, two ImageViews) under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind looks the children up in a
 * fixed order and either builds the binding or throws, naming the first missing id.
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

public final class DialogSelectCompanyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Assigns references only; no view is checked or modified here.
   */
  public DialogSelectCompanyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeText, @NonNull TextView nameText, @NonNull ImageView logoIcon,
      @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.nameText = nameText;
    this.logoIcon = logoIcon;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; a true attachToParent with a null parent
    // throws NullPointerException at addView, after inflation has already happened.
    View root = inflater.inflate(2131493280, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCompanyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The four lookups share one id variable, so whichever value was assigned last before a
      // break is the one named in the exception.
      id = 2131297452;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = 2131297622;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297624;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = 2131297898;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout; it runs only
      // when all four children were found.
      return new DialogSelectCompanyItemBinding((ConstraintLayout) rootView, codeText, nameText,
          logoIcon, selectIcon);
    }
    // Only reached through a break, so id always refers to a view not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
