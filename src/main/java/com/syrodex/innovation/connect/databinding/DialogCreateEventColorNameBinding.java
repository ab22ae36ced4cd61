/*
 * Binds a ConstraintLayout-rooted dialog layout with two text views, a divider, a RecyclerView, a
 * NestedScrollView and a title. Both inflate overloads inflate one layout resource and send the
 * root to bind, which fetches the six children in declaration order and then constructs the
 * object. When a lookup returns null, bind stops there and throws a NullPointerException naming
 * that id, so every instance bind returns holds seven non-null views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogCreateEventColorNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView save;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Assigns the seven views unchecked; non-null values are guaranteed only when bind is the
   * caller.
   */
  public DialogCreateEventColorNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull View divider, @NonNull RecyclerView itemList,
      @NonNull TextView save, @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.itemList = itemList;
    this.save = save;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateEventColorNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops layout attributes set on the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateEventColorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this method always returns the layout's own root; attachment, if
    // asked for, happens through addView below.
    View root = inflater.inflate(2131493155, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateEventColorNameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = 2131296562;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131297230;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The list field takes its view from the recyclerView id, so the field and resource entry
      // names differ.
      id = R.id.recyclerView;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131297828;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The lookup is typed as NestedScrollView; a view of another class under this id fails with
      // ClassCastException rather than null.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a ConstraintLayout for the cast to pass.
      return new DialogCreateEventColorNameBinding((ConstraintLayout) rootView, cancel, divider,
          itemList, save, scrollView, title);
    }
    // The failing id becomes its resource name for the message; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
