/*
 * Binds a small item layout whose root is a FrameLayout holding a ShapeableImageView, a text view
 * and an image view. The inflate overloads produce the layout and pass it to bind, which looks up
 * the three children by id. If any of them is missing, bind throws a NullPointerException naming
 * it, so every instance bind returns has all four fields set.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class DialogCreateEventColorItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind needs an inflated root of that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView colorImage;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ImageView iconSelect;

  public DialogCreateEventColorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView colorImage, @NonNull TextView colorName,
      @NonNull ImageView iconSelect) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.colorName = colorName;
    this.iconSelect = iconSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateEventColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout attributes on the XML root have no effect on the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateEventColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the code below adds the root
    // itself, which needs a non-null parent.
    View root = inflater.inflate(2131493154, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateEventColorItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The first id that finds no view ends the block, and that id is then reported.
      id = 2131296645;
      ShapeableImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = 2131296646;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogCreateEventColorItemBinding((FrameLayout) rootView, colorImage, colorName,
          iconSelect);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown, instead of
    // producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
