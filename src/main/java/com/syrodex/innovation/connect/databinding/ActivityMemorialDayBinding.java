/*
 * Maps the activity_memorial_day layout to typed fields: a ConstraintLayout root and ten child
 * views, among them a nested ConstraintLayout, a list, an empty-state container with its text, and
 * a range area with its label. inflate creates the tree without attaching it, adds it to a parent
 * if asked, and passes it to bind; bind can also be used on a tree inflated elsewhere. Lookups run
 * in field order and the first absent id aborts with an exception, so a returned instance has
 * every field set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed references to the views of activity_memorial_day.xml; every field is non-null once bind returns.
 */
public final class ActivityMemorialDayBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout; a different root type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  /**
   * A second ConstraintLayout inside the root; it is distinct from rootView, and the layout must
   * declare it with this concrete type.
   */
  @NonNull
  public final ConstraintLayout clBaseView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView manageIv;

  /**
   * Typed as plain View, unlike rangeTv, so any widget can back this id; specific methods need a
   * cast.
   */
  @NonNull
  public final View rangeLayout;

  @NonNull
  public final TextView rangeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIv;

  /**
   * Assigns eleven references without validation, relying on bind for non-null values.
   */
  public ActivityMemorialDayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add, @NonNull ImageView back, @NonNull ConstraintLayout clBaseView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv, @NonNull ImageView manageIv, @NonNull View rangeLayout, @NonNull TextView rangeTv, @NonNull RecyclerView recyclerView, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.clBaseView = clBaseView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.manageIv = manageIv;
    this.rangeLayout = rangeLayout;
    this.rangeTv = rangeTv;
    this.recyclerView = recyclerView;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemorialDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and attaching below lets bind run on the finished tree in both cases.
    View root = inflater.inflate(R.layout.activity_memorial_day, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemorialDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if rangeLayout is absent, id equals R.id.rangeLayout at the break; rangeTv,
    // recyclerView and searchIv are never looked up.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clBaseView;
      ConstraintLayout clBaseView = ViewBindings.findChildViewById(rootView, id);
      if (clBaseView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.manageIv;
      ImageView manageIv = ViewBindings.findChildViewById(rootView, id);
      if (manageIv == null) {
        break missingId;
      }

      id = R.id.rangeLayout;
      View rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.rangeTv;
      TextView rangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views.
      return new ActivityMemorialDayBinding((ConstraintLayout) rootView, add, back, clBaseView, emptyLayout, emptyTv, manageIv, rangeLayout, rangeTv, recyclerView, searchIv);
    }
    // Names the missing view by resource name so the failure can be traced to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
