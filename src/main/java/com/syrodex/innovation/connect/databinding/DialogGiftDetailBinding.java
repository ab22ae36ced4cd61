/*
 * Gathers eighteen child views of the dialog_gift_detail layout under a ConstraintLayout root,
 * among them three EditTexts, a RecyclerView, a NestedScrollView and a nested ConstraintLayout.
 * inflate creates the tree, optionally adds it to a parent, and delegates to bind, which resolves
 * the ids in alphabetical field order from back to typeTv. The first absent id ends the search and
 * is named in a NullPointerException; a view of the wrong class raises ClassCastException at its
 * own lookup instead. The constructor takes nineteen positional arguments of repeating types, so a
 * mismatched order still compiles, and the call in bind shows the expected order.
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
 * Typed references to the views of dialog_gift_detail.xml; every field is non-null once bind returns.
 */
public final class DialogGiftDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A nested ConstraintLayout distinct from rootView; bind finds it among the root's descendants
   * by R.id.contentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView createTimeTv;

  /**
   * Typed as plain View, so any widget at R.id.keyboardSpace passes bind.
   */
  @NonNull
  public final View keyboardSpace;

  @NonNull
  public final RecyclerView mediaRv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView statusArrow;

  @NonNull
  public final TextView statusTag;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTag;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topRemove;

  @NonNull
  public final TextView typeTag;

  @NonNull
  public final TextView typeTv;

  /**
   * Arguments are positional and many share a type, such as the eight TextViews and three
   * EditTexts, so a reordered call still compiles; follow the field order.
   */
  public DialogGiftDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ConstraintLayout contentLayout, @NonNull TextView createTimeTv, @NonNull View keyboardSpace, @NonNull RecyclerView mediaRv, @NonNull EditText nameEt, @NonNull EditText priceEt, @NonNull EditText remarkEt, @NonNull NestedScrollView scrollView, @NonNull ImageView statusArrow, @NonNull TextView statusTag, @NonNull TextView statusTv, @NonNull TextView timeTag, @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull ImageView topRemove, @NonNull TextView typeTag, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.back = back;
    this.contentLayout = contentLayout;
    this.createTimeTv = createTimeTv;
    this.keyboardSpace = keyboardSpace;
    this.mediaRv = mediaRv;
    this.nameEt = nameEt;
    this.priceEt = priceEt;
    this.remarkEt = remarkEt;
    this.scrollView = scrollView;
    this.statusArrow = statusArrow;
    this.statusTag = statusTag;
    this.statusTv = statusTv;
    this.timeTag = timeTag;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.topRemove = topRemove;
    this.typeTag = typeTag;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, which is the view that inflate attaches to
    // parent.
    return rootView;
  }

  @NonNull
  public static DialogGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because attachToRoot is false; the
    // addView below attaches the root if asked.
    View root = inflater.inflate(R.layout.dialog_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.createTimeTv;
      TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.keyboardSpace;
      View keyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpace == null) {
        break missingId;
      }

      id = R.id.mediaRv;
      RecyclerView mediaRv = ViewBindings.findChildViewById(rootView, id);
      if (mediaRv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.priceEt;
      // Example: if priceEt is missing, the first six lookups, through nameEt, pass, id becomes
      // R.id.priceEt, and the error names priceEt; later ids such as remarkEt are never checked.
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
      // The generic lookup casts to the AndroidX NestedScrollView, so a framework ScrollView at
      // this id throws ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusArrow;
      ImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
      if (statusArrow == null) {
        break missingId;
      }

      id = R.id.statusTag;
      TextView statusTag = ViewBindings.findChildViewById(rootView, id);
      if (statusTag == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeTag;
      TextView timeTag = ViewBindings.findChildViewById(rootView, id);
      if (timeTag == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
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

      id = R.id.typeTag;
      TextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new DialogGiftDetailBinding((ConstraintLayout) rootView, back, contentLayout, createTimeTv, keyboardSpace, mediaRv, nameEt, priceEt, remarkEt, scrollView, statusArrow, statusTag, statusTv, timeTag, timeTv, titleTv, topRemove, typeTag, typeTv);
    }
    // getResourceName converts the numeric id left in id to a package:id/entry name, so the
    // message names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
