/*
 * Wraps the views of the fragment_global_search_summary layout in one object so callers do not
 * look them up by hand. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and then pass the root to bind. bind looks up a LinearLayout, a header TextView, a
 * RecyclerView and a second TextView, and returns an instance only when all four are present. If
 * any one is missing, bind throws a NullPointerException that gives the resource name of the first
 * id it failed to find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentGlobalSearchSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the fourth view that bind finds, which the constructor receives as footerText and stores
   * under this name.
   */
  @NonNull
  public final TextView resultCount;

  public FragmentGlobalSearchSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.resultCount = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalSearchSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalSearchSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in so it can supply layout params, but attachToRoot stays false and
    // addView does the attaching, so bind always gets the inflated root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_global_search_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalSearchSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the id that failed. The
    // lookups run in order and stop at the first missing view.
    missingId: {
      id = 2131296884;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // This id comes from the imported library R class, while the layout comes from the app's own
      // R class.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297789;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new FragmentGlobalSearchSummaryBinding((ConstraintLayout) rootView, linearLayout,
          headerText, recyclerView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
