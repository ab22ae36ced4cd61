/*
 * Keeps typed references to the views of one dialog layout rooted in a ConstraintLayout. inflate
 * builds the view tree and passes its root to bind. bind, which also accepts a root inflated
 * elsewhere, looks up the eight child views by id in a fixed order and only then constructs the
 * binding. A missing child stops the lookups and raises a NullPointerException naming that child's
 * resource.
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

import com.lxj.xpopupext.R;

public final class DialogSearchSelectSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textArticle;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same view as rootView, set from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView fillIcon;

  @NonNull
  public final View divider;

  /**
   * No checks are made on the arguments; use bind to get a binding whose views are all present.
   */
  public DialogSearchSelectSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textArticle, @NonNull ImageView backIcon, @NonNull LinearLayout tagLayout,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText searchInput,
      @NonNull ImageView fillIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.textArticle = textArticle;
    this.backIcon = backIcon;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.fillIcon = fillIcon;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchSelectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because only then is it never
   * dereferenced.
   */
  @NonNull
  public static DialogSearchSelectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though the inflater does not attach; attaching is left
    // to the addView step.
    View root = inflater.inflate(2131493277, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchSelectSummaryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If searchInput and fillIcon are both absent, the break after searchInput fires first, so the
    // error names its id and fillIcon is never searched.
    missingId: {
      id = 2131296562;
      TextView textArticle = ViewBindings.findChildViewById(rootView, id);
      if (textArticle == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, after the
      // first five lookups have already run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView fillIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillIcon == null) {
        break missingId;
      }

      id = 2131298255;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new DialogSearchSelectSummaryBinding(rootLayout, textArticle, backIcon, tagLayout,
          titleText, recyclerView, rootLayout, searchInput, fillIcon, divider);
    }
    // Only a failed lookup leads here; the stored id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
