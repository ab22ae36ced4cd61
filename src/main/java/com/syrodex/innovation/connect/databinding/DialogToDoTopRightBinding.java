/*
 * Binds a header-style layout rooted in a ConstraintLayout with a title text, an image, a plain
 * view, a text and a Space. inflate creates the layout from a fixed resource id and passes the
 * root to bind. bind fetches layoutTitle, image, layoutView, text1 and text2 in that order,
 * failing at the first one it cannot find. A returned binding has all five children set.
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

public final class DialogToDoTopRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView layoutTitle;

  @NonNull
  public final View layoutView;

  @NonNull
  public final TextView text1;

  /**
   * text2 is a Space, not a TextView. It only occupies layout room and has no text to set.
   */
  @NonNull
  public final Space text2;

  /**
   * The parameter order puts layoutTitle before image, while the fields declare image first. bind
   * calls this constructor with its lookup order.
   */
  public DialogToDoTopRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutTitle, @NonNull ImageView image, @NonNull View layoutView,
      @NonNull TextView text1, @NonNull Space text2) {
    this.rootView = rootView;
    this.image = image;
    this.layoutTitle = layoutTitle;
    this.layoutView = layoutView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToDoTopRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToDoTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent is used for layout params only.
    // addView below attaches it, and throws NullPointerException when parent is null.
    View root = inflater.inflate(2131493329, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToDoTopRightBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296466;
      TextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = 2131296467;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bg;
      // layoutView is accepted as any View type. Its id is taken from a library R class, unlike
      // the numeric ids around it.
      View layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = 2131296580;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297982;
      // If the view at this id is not a Space, the generic lookup's implicit cast throws
      // ClassCastException rather than taking the missing-view path.
      Space text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new DialogToDoTopRightBinding((ConstraintLayout) rootView, layoutTitle, image,
          layoutView, text1, text2);
    }
    // id holds the failing lookup. For example, when only text2 is absent, the message names
    // text2's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
