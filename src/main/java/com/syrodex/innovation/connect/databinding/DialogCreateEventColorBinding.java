/*
 * Binds a ConstraintLayout-rooted dialog layout holding two text views, a RecyclerView and a
 * title. The inflate overloads inflate one layout and hand it to bind, which finds each of the
 * four children by id and builds the object. A missing child makes bind throw a
 * NullPointerException naming its id, so every instance bind returns has all five fields non-null.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogCreateEventColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView colorName;

  /**
   * Resolved from the recyclerView id, so the resource entry name differs from this field name.
   */
  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView title;

  public DialogCreateEventColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView colorName, @NonNull RecyclerView colorList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.colorName = colorName;
    this.colorList = colorList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateEventColorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout attributes on the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateEventColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; attaching happens
    // below only on request.
    View root = inflater.inflate(2131493153, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateEventColorBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = 2131296562;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296646;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; a root of another type throws
      // ClassCastException on the cast.
      return new DialogCreateEventColorBinding((ConstraintLayout) rootView, cancel, colorName,
          colorList, title);
    }
    // The id left by the failing step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
