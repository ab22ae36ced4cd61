/*
 * Holds typed references to the views of a layout rooted in a FrameLayout: a back image, a title
 * text, a list and a top text. inflate builds the layout from a fixed resource id and passes its
 * root to bind, while bind alone wraps a root that already exists. bind looks up each child by id
 * in a fixed order and throws at the first one it cannot find. A binding that is returned
 * therefore has every field set, and getRoot hands back the same FrameLayout that bind was given.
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
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTemplateSuggestionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView top;

  /**
   * The parameter order is back, title, recyclerView, top, which differs from the field order, so
   * callers must follow this signature rather than the field list.
   */
  public DialogTemplateSuggestionBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull TextView top) {
    this.rootView = rootView;
    this.back = back;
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
  public static DialogTemplateSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the view; any attach happens on the next lines. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(2131493324, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateSuggestionBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296958;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The lookups above are
      // generic, so a view of the wrong type at one of the ids fails with ClassCastException
      // rather than the missing-view error.
      return new DialogTemplateSuggestionBinding((FrameLayout) rootView, back, title, recyclerView,
          top);
    }
    // id still holds the lookup that failed. For example, if back and title are found but the list
    // is not, the message names the list's id. getResourceName itself throws if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
