/*
 * Binds a FrameLayout root and eight views inside it into final fields, among them a WMEditText, a
 * nested FrameLayout and a RecyclerView. The inflate overloads inflate the layout resource without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind resolves each child
 * in order and either constructs the object or throws, naming the first absent ID.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import widemouthlibrary.wmview.WMEditText;

/**
 * {@link ViewBinding} class for the modify record layout.
 * <p>
 * Inflate it:
 * <pre>{@code ActivityModifyRecordBinding binding = ActivityModifyRecordBinding.inflate(layoutInflater);}</pre>
 * <p>
 * Or bind an already inflated view:
 * <pre>{@code ActivityModifyRecordBinding binding = ActivityModifyRecordBinding.bind(viewRoot);}</pre>
 */
public final class ActivityModifyRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WMEditText etDescription;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout linearLayoutDelete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView save;

  /**
   * testList is found using the recyclerView ID constant from an imported R class. The field name
   * and the ID name differ, so look for that ID, not for testList, in the layout.
   */
  @NonNull
  public final RecyclerView testList;

  @NonNull
  public final TextView tvDelete;

  /**
   * Parameter order is the contract with bind; several TextViews share a type, so a mistaken order
   * still compiles.
   */
  public ActivityModifyRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull WMEditText etDescription, @NonNull FrameLayout container,
      @NonNull LinearLayout linearLayoutDelete, @NonNull TextView name, @NonNull TextView save,
      @NonNull RecyclerView testList, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.back = back;
    this.etDescription = etDescription;
    this.container = container;
    this.linearLayoutDelete = linearLayoutDelete;
    this.name = name;
    this.save = save;
    this.testList = testList;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // to parent is done separately below when requested.
    View root = inflater.inflate(2131493015, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyRecordBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the ID whose lookup just returned null, so the code after the block
    // reports exactly that view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296868;
      // The lookup is generic, so the WMEditText cast happens on assignment. A view of another
      // class under this ID throws ClassCastException rather than the missing-view exception.
      WMEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = 2131296869;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296885;
      LinearLayout linearLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDelete == null) {
        break missingId;
      }

      id = 2131296888;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131296891;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView testList = ViewBindings.findChildViewById(rootView, id);
      if (testList == null) {
        break missingId;
      }

      id = 2131298232;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and this cast checks it only after every child has been
      // found.
      return new ActivityModifyRecordBinding((FrameLayout) rootView, back, etDescription, container,
          linearLayoutDelete, name, save, testList, tvDelete);
    }
    // getResourceName turns the failing integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
