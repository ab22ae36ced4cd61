/*
 * Gives typed access to the eleven child views of dialog_gift_library_detail, whose root is a
 * ConstraintLayout. The inflate overloads turn the layout resource into a view tree and hand its
 * root to bind. bind looks up each child in a fixed order, stops at the first absent one with a
 * NullPointerException, and otherwise constructs the binding. The fields hold three EditTexts, a
 * RecyclerView and a NestedScrollView, along with image and text views, all reachable only through
 * this object once bound.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_gift_library_detail.xml; every field is non-null once bind returns.
 */
public final class DialogGiftLibraryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bodyLayout;

  /**
   * A second ConstraintLayout nested under the root. It is found by its own id and is not the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView occasionTag;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final EditText remarkEt;

  /**
   * The lookup searches each child's full subtree, so the EditTexts are still found when they sit
   * inside this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topRemove;

  /**
   * Takes views already resolved by bind and stores them without checks. The three EditText
   * parameters are adjacent in type, so their order must match the field they fill.
   */
  public DialogGiftLibraryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull View bodyLayout, @NonNull ConstraintLayout container, @NonNull RecyclerView imageRv, @NonNull EditText nameEt, @NonNull TextView occasionTag, @NonNull EditText priceEt, @NonNull EditText remarkEt, @NonNull NestedScrollView scrollView, @NonNull TextView titleTv, @NonNull ImageView topRemove) {
    this.rootView = rootView;
    this.back = back;
    this.bodyLayout = bodyLayout;
    this.container = container;
    this.imageRv = imageRv;
    this.nameEt = nameEt;
    this.occasionTag = occasionTag;
    this.priceEt = priceEt;
    this.remarkEt = remarkEt;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.topRemove = topRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftLibraryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout params of the parent's kind
    // while still returning the new root. Attachment, when requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_library_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftLibraryDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten just before each lookup, so when a break happens it still names the view
    // that failed. For example, a layout without priceEt stops here with id holding priceEt's id,
    // and remarkEt onward are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      View bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageRv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.occasionTag;
      TextView occasionTag = ViewBindings.findChildViewById(rootView, id);
      if (occasionTag == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.remarkEt;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topRemove;
      ImageView topRemove = ViewBindings.findChildViewById(rootView, id);
      if (topRemove == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the layout's
      // root to be a ConstraintLayout, or it throws a ClassCastException.
      return new DialogGiftLibraryDetailBinding((ConstraintLayout) rootView, back, bodyLayout, container, imageRv, nameEt, occasionTag, priceEt, remarkEt, scrollView, titleTv, topRemove);
    }
    // Converts the failing id into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
