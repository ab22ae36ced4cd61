/*
 * Gives typed access to the fourteen child views of dialog_gift_library, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order and builds the binding only once all fourteen are present. Callers read the public final
 * fields directly and use getRoot to place the tree. The object keeps no other state, so each
 * inflate or bind call produces an independent set of references.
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
 * Typed references to the views of dialog_gift_library.xml; every field is non-null once bind returns.
 */
public final class DialogGiftLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView budget;

  @NonNull
  public final ImageView budgetIv;

  /**
   * Looked up as a LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView manualTv;

  @NonNull
  public final TextView occasion;

  @NonNull
  public final ImageView occasionIv;

  /**
   * The lookup searches every child's whole subtree, so this RecyclerView is found even when it
   * sits deep inside a nested container.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView repeat;

  @NonNull
  public final ImageView repeatIv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView topRightTv;

  /**
   * Assigns the fifteen references in parameter order. Many parameters share a type, so swapping
   * two TextViews or two ImageViews still compiles but points fields at the wrong views.
   */
  public DialogGiftLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv, @NonNull TextView budget, @NonNull ImageView budgetIv, @NonNull LinearLayout emptyLayout, @NonNull TextView manualTv, @NonNull TextView occasion, @NonNull ImageView occasionIv, @NonNull RecyclerView recyclerView, @NonNull ImageView repeat, @NonNull ImageView repeatIv, @NonNull ImageView tipsIv, @NonNull TextView tipsTv, @NonNull TextView titleTv, @NonNull TextView topRightTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.budget = budget;
    this.budgetIv = budgetIv;
    this.emptyLayout = emptyLayout;
    this.manualTv = manualTv;
    this.occasion = occasion;
    this.occasionIv = occasionIv;
    this.recyclerView = recyclerView;
    this.repeat = repeat;
    this.repeatIv = repeatIv;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
    this.topRightTv = topRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's XML layout params are not applied
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params. false makes inflate return the new
    // root rather than the parent, and the explicit addView below attaches it when asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_gift_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftLibraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step writes id before its lookup, so a break always carries the failing id. If budget
    // and tipsTv were both absent, only budget would be reported, because the search stops at the
    // first gap.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.budget;
      TextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.budgetIv;
      ImageView budgetIv = ViewBindings.findChildViewById(rootView, id);
      if (budgetIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.manualTv;
      TextView manualTv = ViewBindings.findChildViewById(rootView, id);
      if (manualTv == null) {
        break missingId;
      }

      id = R.id.occasion;
      TextView occasion = ViewBindings.findChildViewById(rootView, id);
      if (occasion == null) {
        break missingId;
      }

      id = R.id.occasionIv;
      ImageView occasionIv = ViewBindings.findChildViewById(rootView, id);
      if (occasionIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.repeat;
      ImageView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeatIv;
      ImageView repeatIv = ViewBindings.findChildViewById(rootView, id);
      if (repeatIv == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This is the last of the fourteen lookups; passing it means every field about to be stored
      // is non-null.
      id = R.id.topRightTv;
      TextView topRightTv = ViewBindings.findChildViewById(rootView, id);
      if (topRightTv == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new DialogGiftLibraryBinding((ConstraintLayout) rootView, backIv, budget, budgetIv, emptyLayout, manualTv, occasion, occasionIv, recyclerView, repeat, repeatIv, tipsIv, tipsTv, titleTv, topRightTv);
    }
    // Turns the numeric id into its readable package:type/entry name, so the exception text points
    // at the view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
