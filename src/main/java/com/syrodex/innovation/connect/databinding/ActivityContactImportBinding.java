/*
 * Gives typed access to the thirteen child views of a screen layout. These are back and add
 * images, a count and a batch text, a search field with clear and icon images, a RecyclerView, a
 * title text and two pairs of empty-state image and text views. Both inflate methods route through
 * bind, which checks each view in declaration order and throws for the first one missing, so a
 * returned instance never has a null field. Ids come partly from R class fields and partly from
 * numeric constants; either form is just an int handed to the same lookup.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivityContactImportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView allCountTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView batch;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchEmptyIv;

  @NonNull
  public final TextView searchEmptyTv;

  /**
   * findChildViewById returns a generic type that is cast on assignment. A view of another class
   * under this id would throw ClassCastException rather than count as missing.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView topCenterTv;

  public ActivityContactImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull TextView allCountTv, @NonNull ImageView back,
      @NonNull TextView batch, @NonNull ImageView emptyIv, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchClear,
      @NonNull ImageView searchEmptyIv, @NonNull TextView searchEmptyTv, @NonNull EditText searchEt,
      @NonNull ImageView searchIv, @NonNull TextView topCenterTv) {
    this.rootView = rootView;
    this.add = add;
    this.allCountTv = allCountTv;
    this.back = back;
    this.batch = batch;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchClear = searchClear;
    this.searchEmptyIv = searchEmptyIv;
    this.searchEmptyTv = searchEmptyTv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.topCenterTv = topCenterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_contact_import,
        parent, false);
    // parent is dereferenced only on this branch, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactImportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // All thirteen lookups share this block. The first null result jumps to the throw, leaving id
    // set to the view that was not found.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131296408;
      TextView allCountTv = ViewBindings.findChildViewById(rootView, id);
      if (allCountTv == null) {
        break missingId;
      }

      // This id is read from an imported R class; the lookup uses whatever int that field holds,
      // the same as with the numeric ids.
      id = androidx.camera.view.R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296466;
      TextView batch = ViewBindings.findChildViewById(rootView, id);
      if (batch == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = 2131296888;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView searchEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyIv == null) {
        break missingId;
      }

      id = 2131297850;
      TextView searchEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTv == null) {
        break missingId;
      }

      id = 2131297853;
      // The search field is typed as EditText, so the layout's view with this id must be an
      // EditText or a subclass.
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = 2131298232;
      TextView topCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing view is reported
      // before any root-type error.
      return new ActivityContactImportBinding((ConstraintLayout) rootView, add, allCountTv,
          back, batch, emptyIv, emptyTv, recyclerView, searchClear, searchEmptyIv,
          searchEmptyTv, searchEt, searchIv, topCenterTv);
    }
    // getResourceName can resolve the id because every path here follows an assignment to id
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
