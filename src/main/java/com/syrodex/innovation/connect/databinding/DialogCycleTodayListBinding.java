/*
 * Wraps a layout whose root is a FrameLayout and exposes an image, a RecyclerView and two text
 * views as typed final fields. Callers get an instance in one of two ways. They can call inflate,
 * which inflates the layout and hands the root to bind. Or they can call bind on a view that is
 * already inflated. bind looks up each child by ID in a fixed order and throws if any is absent,
 * so every returned binding holds four non-null child views.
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

public final class DialogCycleTodayListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView top;

  public DialogCycleTodayListBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView top) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleTodayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the XML root are not applied to the inflated
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleTodayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root view rather than the parent is returned; the
    // parent is still used to build layout params, and attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(2131493163, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCycleTodayListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = 2131296637;
      // The assignment's target type decides the cast, so a child with this ID but of another view
      // class throws ClassCastException instead of breaking out.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws if the root is not a
      // FrameLayout.
      return new DialogCycleTodayListBinding((FrameLayout) rootView, image, recyclerView, title,
          top);
    }
    // Only the first missing view in lookup order is reported, so if both title and top are
    // absent, the message names title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
