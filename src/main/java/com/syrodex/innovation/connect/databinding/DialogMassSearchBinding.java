/*
 * Gives typed access to the six child views of dialog_mass_search under a ConstraintLayout root:
 * an ImageView, a TextView, a LinearLayout, a RecyclerView, an EditText and a plain View. inflate
 * builds the view tree and hands its root to bind, which resolves each id in turn. The result is
 * either a binding with every field set or a NullPointerException naming the first id it could not
 * find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_mass_search.xml; every field is non-null once bind returns.
 */
public final class DialogMassSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  /**
   * Declared as plain View, so the layout may use any view class for this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Public constructor: it stores the arguments as given, with none of the lookups or null checks
   * that bind performs.
   */
  public DialogMassSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear, @NonNull TextView closeBtn, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView, @NonNull EditText searchEt, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.clear = clear;
    this.closeBtn = closeBtn;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_* attributes on the XML root are not turned into layout
    // params, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to build layout params here. Attaching happens in
    // the addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mass_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMassSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clear;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing carries the id. A view of another class under this id throws
      // ClassCastException at this assignment.
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; casting the root to ConstraintLayout throws if
      // the layout's root is some other class.
      return new DialogMassSearchBinding((ConstraintLayout) rootView, clear, closeBtn, emptyLayout, recyclerView, searchEt, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
