/*
 * Holds typed references into one inflated dialog layout. The inflate overloads create the view
 * tree from a layout resource and may add it to a parent, then call bind. bind looks up the twelve
 * required children, including an EditText and three ImageViews, and passes them with the root
 * into the constructor. If any child is absent, bind stops at that lookup and throws a
 * NullPointerException naming its resource.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSummaryShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * The constructor takes the views in bind's lookup order and checks nothing. The parameters
   * bottom and bg are stored in view1 and view2, so those fields hold the views found under
   * 2131297932 and 2131297933.
   */
  public DialogSummaryShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ImageView imageView1,
      @NonNull TextView textView3, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull View bottom, @NonNull View bg, @NonNull EditText editText1,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView1 = imageView1;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.view1 = bottom;
    this.view2 = bg;
    this.editText1 = editText1;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root, which bind needs;
    // attaching is done separately below when asked.
    View root = inflater.inflate(2131493320, parent, false);
    // If attachToParent is true while parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryShareBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after any break from this block, it names the view
    // that was not found. For example, a missing 2131296614, the third lookup, leaves id at that
    // value.
    missingId: {
      id = R.id.back;
      // The lookup returns null for an absent id. Its generic result is unchecked, so a view of
      // the wrong class throws ClassCastException at the assignment.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131296562;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296655;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297166;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297932;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = 2131297933;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131297936;
      // The view under this id must be an EditText or a subclass for this assignment to succeed.
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // This runs only when every lookup found its view, and the root must be a ConstraintLayout
      // for the cast to succeed.
      return new DialogSummaryShareBinding((ConstraintLayout) rootView, textView1, textView2,
          imageView1, textView3, imageView2, imageView3, bottom, bg, editText1, textView4, textView5,
          textView6);
    }
    // The failing id is converted to its full resource name. An id with no resource makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
