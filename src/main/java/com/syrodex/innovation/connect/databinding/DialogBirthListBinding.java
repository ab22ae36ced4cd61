/*
 * Collects the ten child views of the dialog_birth_list layout, plus its ConstraintLayout root,
 * into one immutable holder. Inflation and binding are split: inflate builds the tree and
 * optionally adds it to a parent, then bind resolves each id in declaration order, from blurView
 * to topBar. The holder is built only when all ten are found; the first absent id stops the search
 * and is reported in a NullPointerException, so a holder built by bind never has a null field.
 * Some fields use library or app widget types, ShapeBlurView and StickyHeadContainer, so the
 * layout must declare those classes at those ids.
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
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;
import net.center.blurview.ShapeBlurView;

/**
 * Typed references to the views of dialog_birth_list.xml; every field is non-null once bind returns.
 */
public final class DialogBirthListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final TextView check;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyHeadContainer stickyHeadContainer;

  @NonNull
  public final TextView stickyTitleTv;

  /**
   * Typed as plain View, so any widget at R.id.topBar satisfies bind.
   */
  @NonNull
  public final View topBar;

  /**
   * Public and unchecked; callers who use it directly must supply non-null views themselves, since
   * only bind enforces presence.
   */
  public DialogBirthListBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeBlurView blurView, @NonNull TextView check, @NonNull ImageView close, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv, @NonNull LinearLayout filterLayout, @NonNull RecyclerView recyclerView, @NonNull StickyHeadContainer stickyHeadContainer, @NonNull TextView stickyTitleTv, @NonNull View topBar) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.check = check;
    this.close = close;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.filterLayout = filterLayout;
    this.recyclerView = recyclerView;
    this.stickyHeadContainer = stickyHeadContainer;
    this.stickyTitleTv = stickyTitleTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand serves both attachToParent
    // cases; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.dialog_birth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.blurView;
      ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickyHeadContainer;
      // The generic lookup casts to StickyHeadContainer, so a different widget at this id throws
      // ClassCastException instead of the missing-view NullPointerException.
      StickyHeadContainer stickyHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeadContainer == null) {
        break missingId;
      }

      id = R.id.stickyTitleTv;
      TextView stickyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stickyTitleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All ten checks passed; the root cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      return new DialogBirthListBinding((ConstraintLayout) rootView, blurView, check, close, emptyLayout, emptyTv, filterLayout, recyclerView, stickyHeadContainer, stickyTitleTv, topBar);
    }
    // Example: if the layout lacks filterLayout, the first five lookups succeed, id equals
    // R.id.filterLayout at the break, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
