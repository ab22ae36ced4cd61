/*
 * Binds a small menu item layout whose ConstraintLayout root also serves as its container, plus a
 * title and an icon found by id. inflate builds the root and passes it to bind, which returns the
 * binding or throws naming the missing child.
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

public final class ActivityContactListTopMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  public ActivityContactListTopMenuItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityContactListTopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListTopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the new root and not the parent, which bind needs; the parent
    // still shapes layout params.
    View root = inflater.inflate(2131492961, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListTopMenuItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // No lookup is made for the container: it is the root itself, so containerLayout and
      // rootLayout refer to the same view. If the root is not a ConstraintLayout, this cast throws
      // before any child is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = 2131297452;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal, so the layout's icon must
      // carry exactly that id.
      id = R.id.top;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ActivityContactListTopMenuItemBinding((ConstraintLayout) rootView, containerLayout,
          titleText, iconImage);
    }
    // Reached only by a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
