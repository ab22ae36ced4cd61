/*
 * Binds a dialog layout rooted at a FrameLayout with close, back, add and arrow icons, title and
 * subtitle texts, a RecyclerView and an emptyText view, plus a container field that is the root
 * itself. The inflate overloads inflate the layout and pass its root to bind, which looks the
 * children up in a fixed order and either returns a binding with every field set or throws on the
 * first missing id.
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

public final class DialogSummaryEventSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView backIcon;

  /**
   * Not a separate child: bind sets it to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView emptyText;

  public DialogSummaryEventSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView backIcon, @NonNull FrameLayout container,
      @NonNull ImageView addIcon, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull RecyclerView list, @NonNull ImageView arrowIcon, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.container = container;
    this.addIcon = addIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.arrowIcon = arrowIcon;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryEventSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryEventSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the new root for bind; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(2131493317, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryEventSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131296351;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by lookup; a root that is not a FrameLayout makes this
      // throw ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = 2131296883;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131296888;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297589;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The list id is read from a library R class; the lookup uses only its integer value,
      // searched under this root.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297845;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Lookups are confined to the given root, so the same id appearing in other layouts does not
      // affect which view is found here.
      id = 2131298232;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new DialogSummaryEventSelectBinding((FrameLayout) rootView, closeIcon, backIcon,
          container, addIcon, title, subtitle, list, arrowIcon, emptyText);
    }
    // Reached only by a break, with id holding the first missing child's id; if the subtitle is
    // missing, for example, the close, back, add and title lookups succeeded and the message names
    // the subtitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
