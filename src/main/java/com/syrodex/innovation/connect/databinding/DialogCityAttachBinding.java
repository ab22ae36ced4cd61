/*
 * Wraps the dialog_city_attach layout: a FrameLayout root, which also serves as contentFrame,
 * holding an image, a text view and a RecyclerView found by id. inflate builds the layout and
 * passes the root to bind. bind throws a NullPointerException naming the first child it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogCityAttachBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogCityAttachBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView image, @NonNull TextView text,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.image = image;
    this.text = text;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The returned binding wraps the inflated root,
   * not parent.
   */
  @NonNull
  public static DialogCityAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_city_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityAttachBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked. contentFrame and rootView are the same
      // object.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = 2131296883;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131296888;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Unlike the two numeric ids above, this id is read from the imported R class.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogCityAttachBinding((FrameLayout) rootView, contentFrame, image, text,
          recyclerView);
    }
    // Reached only after a break. id names whichever of image, text or recyclerView was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
