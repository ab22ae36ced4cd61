/*
 * Binds a header layout with a FrameLayout root to its icon, title and divider views. inflate
 * builds the tree from a fixed layout resource and calls bind. bind casts the root, then looks up
 * each child by id in order and stops at the first one that is absent. It then throws
 * NullPointerException naming that id, so a returned binding always has every field set.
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

public final class DialogEventLabelHeadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind passes root twice.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  public DialogEventLabelHeadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.rootAlias = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventLabelHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabelHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. The addView below attaches the root only if
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(2131493186, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventLabelHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is done before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException and never reaches the id checks.
      FrameLayout root = (FrameLayout) rootView;

      id = 2131296997;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Same id that DialogEventLabelFootBinding binds as textView.
      id = 2131296998;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Typed as plain View, so only the view's absence, not its class, can fail here.
      id = 2131297981;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new DialogEventLabelHeadBinding(root, root, iconImage, titleText, dividerView);
    }
    // id still holds the value of the failed lookup. If titleText was not found, for example, the
    // message names titleText's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
