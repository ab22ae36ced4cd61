/*
 * Holds typed references to the views of one dialog layout so callers can reach them without
 * repeated lookups. A binding comes from one of the inflate methods, which both end in bind, or
 * from calling bind on a root that is already inflated. bind searches for each required child by
 * id in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first id it could not find.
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

public final class DialogSearchCompanyBinding implements ViewBinding {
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

  /**
   * Filled by bind from the root view itself, so it is the same object as rootView.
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
   * Stores the views as given, with no checks; bind is the path that ensures each one was found.
   */
  public DialogSearchCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textArtiCle,
      @NonNull ImageView backIcon, @NonNull TextView headerText, @NonNull LinearLayout tagLayout,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText searchInput,
      @NonNull ImageView fillIcon, @NonNull View divider) {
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

  @NonNull
  public static DialogSearchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static DialogSearchCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params; the add below
    // then attaches the view only when asked.
    View root = inflater.inflate(2131493274, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchCompanyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If several views are absent, id holds the first one checked. With both headerText and
    // divider missing, the break after headerText fires, so the message names that id.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type fails here with a
      // ClassCastException instead of the missing-view message.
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

      return new DialogSearchCompanyBinding(rootLayout, textArtiCle, backIcon, headerText,
          tagLayout, titleText, recyclerView, rootLayout, searchInput, fillIcon, divider);
    }
    // Reached only by a break; the id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
