/*
 * Binds a panel layout rooted in a ConstraintLayout. inflate builds the layout and hands its root
 * to bind, which looks up two text views, a divider view and a RecyclerView by id and throws with
 * the name of the first one absent. The root is kept only as rootView and is returned by getRoot.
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

public final class ActivityMainDrawerLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView secondText;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMainDrawerLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull View divider, @NonNull TextView secondText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.divider = divider;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, never by the inflater, so the returned root is
   * the layout's own ConstraintLayout; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMainDrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492997, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If all four children are found but the root is not a ConstraintLayout, this throws
   * ClassCastException rather than the missing-view error, since the root cast comes last.
   */
  @NonNull
  public static ActivityMainDrawerLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131296453;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297451;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297629;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This id is read from an imported field instead of a literal; the lookup and null check are
      // the same.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMainDrawerLeftBinding((ConstraintLayout) rootView, firstText, divider,
          secondText, recyclerView);
    }
    // Reports the lookup that failed: if the divider is absent, id still holds the value set just
    // before its lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
