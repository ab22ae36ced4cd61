/*
 * Holds typed references into one inflated dialog layout that has two EditTexts. inflate builds
 * the tree from a layout resource and may attach it to a parent. bind then uses the root itself
 * both as the root and as a second ConstraintLayout field, and looks up ten further children by
 * id. The first missing child stops bind with a NullPointerException that names it.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTemplateFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ImageView imageView1;

  /**
   * bind sets this field to the same object as rootView, not to a separately found child, so for
   * bindings made by bind the two fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * The constructor stores all views as given without checks, and bind passes the root for two of
   * its parameters.
   */
  public DialogTemplateFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText1, @NonNull ImageView imageView1,
      @NonNull ConstraintLayout constraintLayout1, @NonNull TextView textView1,
      @NonNull EditText editText2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout1,
      @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.imageView1 = imageView1;
    this.constraintLayout1 = constraintLayout1;
    this.textView1 = textView1;
    this.editText2 = editText2;
    this.textView2 = textView2;
    this.linearLayout1 = linearLayout1;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root rather than the parent;
    // attaching happens below only on request.
    View root = inflater.inflate(2131493322, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the missing view. For example, if
    // 2131297452 is absent, the message names it after the three earlier lookups have passed.
    missingId: {
      id = 2131296441;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The root is cast directly instead of being searched for, so this step cannot break to the
      // error path. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = 2131296805;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297452;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = 2131298052;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298054;
      // The view under this id must be a LinearLayout or a subclass, or the unchecked cast throws.
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131298055;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131298056;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298057;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new DialogTemplateFeedbackBinding(constraintLayout1, editText1, imageView1,
          constraintLayout1, textView1, editText2, textView2, linearLayout1, imageView2, textView3,
          textView4, textView5);
    }
    // The failing id becomes its full resource name, and an id with no resource throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
