/*
 * Holds typed references into one inflated dialog layout that includes a RecyclerView and a
 * ShadowLayout. inflate builds the tree from a layout resource and may add it to a parent, then
 * bind finds the six required children by id and builds the binding. bind throws a
 * NullPointerException that names the first id it cannot find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class DialogTemplatePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShadowLayout shadowLayout1;

  @NonNull
  public final TextView textView3;

  /**
   * The constructor stores the views as passed; only bind guarantees that they are non-null.
   */
  public DialogTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull TextView textView1,
      @NonNull RecyclerView recyclerView1, @NonNull TextView textView2,
      @NonNull ShadowLayout shadowLayout1, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.recyclerView1 = recyclerView1;
    this.textView2 = textView2;
    this.shadowLayout1 = shadowLayout1;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind;
    // attaching is done separately.
    View root = inflater.inflate(2131493323, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplatePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so the break leaves the missing one in id. For
    // example, if 2131297929 is absent, the first four lookups passed and the message names that
    // id.
    missingId: {
      id = R.id.back;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296655;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131297875;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297929;
      // The view found here must be a ShadowLayout; another class throws ClassCastException at
      // this assignment.
      ShadowLayout shadowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout1 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogTemplatePreviewBinding((ConstraintLayout) rootView, imageView1, textView1,
          recyclerView1, textView2, shadowLayout1, textView3);
    }
    // The missing view is named by its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
