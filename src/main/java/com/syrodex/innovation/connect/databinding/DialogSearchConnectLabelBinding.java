/*
 * Collects the views of one inflated dialog layout into final fields so callers can use them
 * directly. Both inflate methods inflate the layout and hand the root to bind, which callers may
 * also use on a root they inflated themselves. bind finds each required child by id, one after
 * another, and constructs the binding only if none is missing. The first id not found is reported
 * in a NullPointerException.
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

public final class DialogSearchConnectLabelBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes the same view for rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textArtiCle;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView fillIcon;

  @NonNull
  public final View divider;

  public DialogSearchConnectLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textArtiCle, @NonNull ImageView backIcon, @NonNull TextView headerText,
      @NonNull LinearLayout tagLayout, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull EditText searchInput, @NonNull ImageView fillIcon, @NonNull View divider) {
    this.rootView = rootView;
    this.textArtiCle = textArtiCle;
    this.backIcon = backIcon;
    this.headerText = headerText;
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

  /**
   * Inflates detached, with no parent to take layout params from.
   */
  @NonNull
  public static DialogSearchConnectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchConnectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493275, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchConnectLabelBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves id at the view being sought, and the break skips the remaining
    // lookups, so only the first missing view in this order is ever reported.
    missingId: {
      id = 2131296562;
      TextView textArtiCle = ViewBindings.findChildViewById(rootView, id);
      if (textArtiCle == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296882;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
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

      // Unlike the others, this id comes from an imported R class rather than a literal.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast without a lookup; if the root is not a ConstraintLayout, this throws
      // ClassCastException before the later views are searched.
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

      // Every view is non-null here, so the constructor's NonNull contract holds; rootLayout fills
      // both root fields.
      return new DialogSearchConnectLabelBinding(rootLayout, textArtiCle, backIcon, headerText,
          tagLayout, titleText, recyclerView, rootLayout, searchInput, fillIcon, divider);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
