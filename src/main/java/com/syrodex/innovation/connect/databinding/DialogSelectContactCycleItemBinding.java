/*
 * Gives typed access to the views of one item layout, built either by inflating the layout or by
 * binding a root that already exists. Both inflate methods end in bind, which finds each required
 * child by id in a fixed order and throws on the first one missing. Any object bind returns has
 * every field filled. The root is stored once and cast to ConstraintLayout only when the object is
 * built, after all lookups have succeeded.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogSelectContactCycleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final View background;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View view;

  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * The Space views are required like every other view here. Removing one from the layout makes
   * bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  /**
   * Stores each argument unchecked. The argument order must match the call at the end of bind,
   * since several neighbours share a type and a swap would still compile.
   */
  public DialogSelectContactCycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull View background, @NonNull TextView textView1,
      @NonNull View view, @NonNull TagFlowLayout tagLayout, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Space space1,
      @NonNull Space space2, @NonNull Space space3) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.background = background;
    this.textView1 = textView1;
    this.view = view;
    this.tagLayout = tagLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogSelectContactCycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root has no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactCycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the actual attaching is done on the
    // next line when asked for. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(2131493283, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectContactCycleItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on failure, the code after the block can name the
    // missing view.
    int id;
    missingId: {
      id = 2131296453;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, 2131296453);
      if (imageView1 == null) {
        break missingId;
      }

      // R here is the library class imported above, so this id constant comes from it. The lookup
      // treats the int it holds like any other.
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (background == null) {
        break missingId;
      }

      id = 2131296956;
      TextView textView1 = ViewBindings.findChildViewById(rootView, 2131296956);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297057;
      View view = ViewBindings.findChildViewById(rootView, 2131297057);
      if (view == null) {
        break missingId;
      }

      id = 2131297058;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, 2131297058);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131297272;
      TextView textView2 = ViewBindings.findChildViewById(rootView, 2131297272);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297273;
      TextView textView3 = ViewBindings.findChildViewById(rootView, 2131297273);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297452;
      TextView textView4 = ViewBindings.findChildViewById(rootView, 2131297452);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297753;
      TextView textView5 = ViewBindings.findChildViewById(rootView, 2131297753);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297756;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, 2131297756);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, 2131297875);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297981;
      Space space1 = ViewBindings.findChildViewById(rootView, 2131297981);
      if (space1 == null) {
        break missingId;
      }

      id = 2131297990;
      Space space2 = ViewBindings.findChildViewById(rootView, 2131297990);
      if (space2 == null) {
        break missingId;
      }

      id = 2131297993;
      Space space3 = ViewBindings.findChildViewById(rootView, 2131297993);
      if (space3 == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A missing child is reported before
      // a root of the wrong type, which would throw ClassCastException here.
      return new DialogSelectContactCycleItemBinding((ConstraintLayout) rootView, imageView1,
          background, textView1, view, tagLayout, textView2, textView3, textView4, textView5,
          imageView2, imageView3, space1, space2, space3);
    }
    // Converts the id that failed into its resource name for the message. Only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
