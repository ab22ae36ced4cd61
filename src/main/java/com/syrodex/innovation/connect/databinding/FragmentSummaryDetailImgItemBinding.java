/*
 * Binds a layout inflated from a fixed resource to typed references for a FrameLayout root, two
 * ImageViews and a ShadowLayout. The inflate overloads load the layout and pass the new root to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind looks each child up by
 * ID in a fixed order and stops at the first one not found, throwing with that ID's resource name.
 * A binding is built only when all three children are found.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class FragmentSummaryDetailImgItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one was found.
   */
  public FragmentSummaryDetailImgItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, already cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSummaryDetailImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryDetailImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the add
    // below is explicit; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryDetailImgItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.add;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297765;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentSummaryDetailImgItemBinding((FrameLayout) rootView, firstImage,
          secondImage, shadowLayout);
    }
    // Converts the failing numeric ID to its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an ID the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
