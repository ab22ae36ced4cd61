/*
 * Wraps the activity_mass_text layout: a ConstraintLayout root and five child views, including a
 * list and an empty-state container. inflate creates the tree detached, attaches it only on
 * request, and then runs bind, which is also usable on its own. bind checks the ids one after
 * another and throws on the first one absent, so every field of a returned object is set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of activity_mass_text.xml; every field is non-null once bind returns.
 */
public final class ActivityMassTextBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a layout with another root type fails
   * here with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIv;

  /**
   * Trusts its arguments; only bind enforces that none are null.
   */
  public ActivityMassTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add, @NonNull ImageView back, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_mass_text, parent, false);
    // Requesting attachment without a parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if add and back are found but emptyLayout is not, id equals R.id.emptyLayout at the
    // break, and recyclerView and searchIv are not searched.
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

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null views.
      return new ActivityMassTextBinding((ConstraintLayout) rootView, add, back, emptyLayout, recyclerView, searchIv);
    }
    // The resource name in the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
