/*
 * Provides typed access to a ConstraintLayout tree with three TextViews and one plain view.
 * inflate builds the tree from a fixed layout resource, and bind looks each child up by id in
 * order, failing with an exception that names the first missing id.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLookKey1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A TextView here, while DialogLinkEventSelectBinding binds the same back id constant to an
   * ImageView; the class expected depends on this layout.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView key;

  /**
   * Looked up with the same id number that DialogLeftDrawerBinding uses for text1.
   */
  @NonNull
  public final TextView value;

  public DialogLookKey1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View bg, @NonNull TextView key, @NonNull TextView value) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookKey1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for addView. The parent is also passed to the
   * inflater so the root receives matching LayoutParams.
   */
  @NonNull
  public static DialogLookKey1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493234, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is back, bg, key, value. The first null ends the block with id still set to
   * that view's id; a missing key, for example, leaves id at key's number and the message names
   * it.
   */
  @NonNull
  public static DialogLookKey1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131297048;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = 2131298118;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed.
      return new DialogLookKey1Binding((ConstraintLayout) rootView, back, bg, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
