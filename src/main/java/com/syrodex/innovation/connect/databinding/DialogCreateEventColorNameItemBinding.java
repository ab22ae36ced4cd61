/*
 * Binds an item layout whose root is a FrameLayout containing a ConstraintLayout, a
 * ShapeableImageView, an EditText and an image view. The inflate overloads inflate one layout and
 * pass the root to bind, which looks up the four children by id and builds the object. A child
 * that cannot be found makes bind throw a NullPointerException with its resource name, so every
 * instance bind returns has all five fields set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopupext.R;

public final class DialogCreateEventColorNameItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ShapeableImageView colorImage;

  /**
   * An EditText here, unlike the TextView of the same name in the other color item binding, so its
   * text can be edited in place.
   */
  @NonNull
  public final EditText colorName;

  @NonNull
  public final ImageView iconSelect;

  public DialogCreateEventColorNameItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ShapeableImageView colorImage,
      @NonNull EditText colorName, @NonNull ImageView iconSelect) {
    this.rootView = rootView;
    this.bg = bg;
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
  public static DialogCreateEventColorNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are ignored when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateEventColorNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the layout root is returned; attaching is done
    // below only when requested.
    View root = inflater.inflate(2131493156, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateEventColorNameItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Children are checked in this order, and the first one missing is the one named in the
      // error.
      id = R.id.bg;
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131296645;
      ShapeableImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = 2131297456;
      EditText colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = 2131298079;
      ImageView iconSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSelect == null) {
        break missingId;
      }

      // Reached only after all four lookups return a view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogCreateEventColorNameItemBinding((FrameLayout) rootView, bg, colorImage,
          colorName, iconSelect);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources, in place of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
