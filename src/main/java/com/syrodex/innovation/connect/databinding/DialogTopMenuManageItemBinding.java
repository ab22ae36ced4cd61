/*
 * Binds an inflated item layout to typed references for its root, which also serves as the
 * container field, and seven required child views: one nested ConstraintLayout, four text views
 * and two image views. Callers either use inflate, which inflates the layout resource and hands
 * the new root to bind, or call bind on a view they already hold. bind resolves the children in a
 * fixed order and stops at the first one it cannot find, turning that id into a
 * NullPointerException message, so a binding exists only once every child has been found.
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

public final class DialogTopMenuManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView arrow;

  /**
   * Stores the views exactly as passed and does no lookups or checks of its own; bind is the path
   * that ensures each argument was found under the same root.
   */
  public DialogTopMenuManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout container,
      @NonNull TextView label, @NonNull TextView subtitle, @NonNull ImageView icon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.label = label;
    this.subtitle = subtitle;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopMenuManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopMenuManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false, letting the inflater build layout params
    // suited to parent while the optional attach is done by the addView below.
    View root = inflater.inflate(2131493332, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopMenuManageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // container is the root view itself, so container and rootView point at the same object;
      // because this cast runs before the remaining lookups, a root of another class fails here
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296708;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131296805;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = androidx.loader.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297452;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297453;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131298079;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new DialogTopMenuManageItemBinding((ConstraintLayout) rootView, bg, container, label,
          subtitle, icon, primaryText, secondaryText, arrow);
    }
    // Only a break reaches here, and id still holds the id whose lookup failed: if bg and label
    // are found but subtitle is not, the message ends with subtitle's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
