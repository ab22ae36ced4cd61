/*
 * Holds typed references into one inflated dialog layout made of a plain View, four TextViews,
 * five ImageViews and a Space. inflate creates the tree from a layout resource and can add it to a
 * parent, then bind looks up all eleven children by id and builds the binding. The first missing
 * child aborts bind with a NullPointerException that names its resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogSummaryTopRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * The constructor assigns the views in the order bind found them and checks nothing, so direct
   * callers must pass non-null views themselves.
   */
  public DialogSummaryTopRightBinding(@NonNull ConstraintLayout rootView, @NonNull View view1,
      @NonNull TextView textView1, @NonNull ImageView imageView1, @NonNull TextView textView2,
      @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull ImageView imageView3,
      @NonNull Space space1, @NonNull TextView textView4, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5) {
    this.rootView = rootView;
    this.view1 = view1;
    this.textView1 = textView1;
    this.imageView1 = imageView1;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
    this.space1 = space1;
    this.textView4 = textView4;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent, so the root is inflated unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root. With true it would
    // return the parent, and bind would then look in the wrong tree.
    View root = inflater.inflate(2131493321, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryTopRightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if 2131297982 has no view, the first seven lookups passed and the message names
    // that id.
    missingId: {
      id = R.id.bg;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131296796;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296799;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296919;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297931;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297935;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297982;
      // The found view must be a Space. Because the generic result is cast unchecked, any other
      // class throws ClassCastException here.
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = 2131298019;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298021;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // This is reached only once all eleven views exist, and the root must be a ConstraintLayout
      // for the cast to succeed.
      return new DialogSummaryTopRightBinding((ConstraintLayout) rootView, view1, textView1,
          imageView1, textView2, imageView2, textView3, imageView3, space1, textView4, imageView4,
          imageView5);
    }
    // The message is built from the failing id's full resource name, and an id with no resource
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
