/*
 * Turns an inflated dialog layout into one object with typed references to its root and named
 * child views. Both inflate overloads build the view tree from a fixed layout resource and pass it
 * to bind. bind looks up each child by id in a fixed order and stops at the first lookup that
 * returns null. It then throws NullPointerException naming that id, so a binding exists only when
 * every required view was found. Callers show the tree through getRoot and reach the children
 * through the public final fields, which are set once in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogEventLabel4Binding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Not looked up by id: bind fills it with rootView itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Stores the arguments without checking them; only bind guarantees they are non-null. The
   * parameter order differs from the field order, so a direct caller must match arguments by
   * position, not by field listing.
   */
  public DialogEventLabel4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captionText, @NonNull ImageView iconImage, @NonNull TextView hintText,
      @NonNull TextView subtitleText, @NonNull LinearLayout valueLayout,
      @NonNull TextView footerText, @NonNull RecyclerView listRecycler,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon,
      @NonNull RecyclerView resultRecycler, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.valueLayout = valueLayout;
    this.footerText = footerText;
    this.listRecycler = listRecycler;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.resultRecycler = resultRecycler;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the top of the inflated tree, which is the object to add to a parent or window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to take layout params from, and the root stays
   * detached.
   */
  @NonNull
  public static DialogEventLabel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while false keeps
    // it from attaching. The explicit addView below then attaches at most once, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131493184, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogEventLabel4Binding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the code below the block can
    // name the exact view that was not found.
    int id;
    // A labeled block used as an early exit: every null check breaks to the throw after it, and
    // only a pass where all lookups succeed reaches the return.
    missingId: {
      id = 2131296562;
      // findChildViewById searches the views beneath rootView. If it returns null here, id still
      // equals this value, the lookups after it never run, and the message names this view.
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296655;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296882;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      // The cast comes after the list lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the views above it were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297856;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      // The id comes from androidx.loader's R class, so the layout must give this view that same
      // id for the lookup to succeed.
      id = androidx.loader.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298255;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // contentLayout is passed in both the first and the ninth position, filling rootView and
      // contentLayout with one object.
      return new DialogEventLabel4Binding(contentLayout, captionText, iconImage, hintText,
          subtitleText, valueLayout, footerText, listRecycler, contentLayout, scrollContainer,
          searchInput, clearIcon, resultRecycler, titleText, dividerView);
    }
    // getResourceName gives the package:type/entry name, so the message shows the id's resource
    // name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
