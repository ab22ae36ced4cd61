/*
 * Binds the views of one dialog layout: a text view, two image views, a LinearLayout, a
 * RecyclerView and a second text view. inflate builds the layout from a fixed resource and passes
 * its root to bind. bind finds each child by id in turn and builds the binding only when all seven
 * are present. Otherwise it throws a NullPointerException naming the first one it cannot find.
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

import com.lxj.xpopupext.R;

public final class DialogSetSelectContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView textView4;

  /**
   * Nothing in this binding sets an adapter or a layout manager on the RecyclerView; the caller
   * has to before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView6;

  /**
   * Stores the views as given; no checks run here, so bind is the path that guarantees they exist.
   */
  public DialogSetSelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addText, @NonNull ImageView backIcon, @NonNull ImageView imageView3,
      @NonNull LinearLayout listLayout, @NonNull TextView textView4,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.addText = addText;
    this.backIcon = backIcon;
    this.imageView3 = imageView3;
    this.listLayout = listLayout;
    this.textView4 = textView4;
    this.recyclerView = recyclerView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching is done
    // below.
    View root = inflater.inflate(2131493299, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSelectContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // R.id.add and R.id.recyclerView resolve through the com.lxj.xpopupext R class imported
      // above, while the back id is named through androidx.camera.view.R; all three reach the
      // search as plain ints.
      id = R.id.add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = androidx.camera.view.R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // DialogSetSecretKeyBinding also looks up this id; lookups are per tree, so reuse across
      // layouts is harmless.
      id = 2131298232;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new DialogSetSelectContactBinding((ConstraintLayout) rootView, addText, backIcon,
          imageView3, listLayout, textView4, recyclerView, textView6);
    }
    // The id left by the failing step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
