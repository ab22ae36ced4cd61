/*
 * Holds typed references to the views of one dialog layout, so callers can reach each view without
 * their own lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child by id in a fixed order and throws on the first one it cannot find. Any
 * object it returns therefore has every field set, and the final fields never point elsewhere
 * afterward. The root is stored twice, as rootView and rootLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root through
 * getRoot. The constructor stores its arguments as given and checks none of them. bind is the path
 * that ensures every argument is a real view found under the root.
 */
public final class DialogSelectContactCycleBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind passes the same object here and to rootLayout, so the two
   * fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView textView2;

  /**
   * The root view again, cast to ConstraintLayout inside bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final StickyHeadContainer container;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final SideBarLayout sideBarLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final View view4;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Takes one argument per field, in field order. A swapped argument of the same type would
   * compile and silently bind the wrong view, so the order here must match the call at the end of
   * bind.
   */
  public DialogSelectContactCycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull TextView textView1, @NonNull ImageView backButton,
      @NonNull ShadowLayout shadowLayout, @NonNull FrameLayout frameLayout1,
      @NonNull RecyclerView recyclerView1, @NonNull View view1, @NonNull TextView textView2,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout2,
      @NonNull TextView textView3, @NonNull StickyHeadContainer container,
      @NonNull TextView textView4, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView3, @NonNull View view2,
      @NonNull ImageView imageView4, @NonNull TextView textView5, @NonNull EditText editText,
      @NonNull ImageView imageView5, @NonNull RecyclerView recyclerView2,
      @NonNull TextView textView6, @NonNull RecyclerView recyclerView3,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull SideBarLayout sideBarLayout,
      @NonNull TextView textView11, @NonNull View view3, @NonNull TextView textView12,
      @NonNull View view4, @NonNull TextView textView13, @NonNull ImageView imageView6,
      @NonNull TextView textView14, @NonNull ImageView imageView7, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.backButton = backButton;
    this.shadowLayout = shadowLayout;
    this.frameLayout1 = frameLayout1;
    this.recyclerView1 = recyclerView1;
    this.view1 = view1;
    this.textView2 = textView2;
    this.rootLayout = rootLayout;
    this.frameLayout2 = frameLayout2;
    this.textView3 = textView3;
    this.container = container;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.imageView3 = imageView3;
    this.view2 = view2;
    this.imageView4 = imageView4;
    this.textView5 = textView5;
    this.editText = editText;
    this.imageView5 = imageView5;
    this.recyclerView2 = recyclerView2;
    this.textView6 = textView6;
    this.recyclerView3 = recyclerView3;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.sideBarLayout = sideBarLayout;
    this.textView11 = textView11;
    this.view3 = view3;
    this.textView12 = textView12;
    this.view4 = view4;
    this.textView13 = textView13;
    this.imageView6 = imageView6;
    this.textView14 = textView14;
    this.imageView7 = imageView7;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers can use its constraint APIs without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogSelectContactCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params derived from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectContactCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; attaching, when asked for, happens on the next line instead. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131493282, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept apart so bind can also serve roots inflated elsewhere. If bind
    // throws here, a root added to parent above stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogSelectContactCycleBinding bind(@NonNull View rootView) {
    // id is set to each lookup's value just before that lookup. When a lookup fails and the block
    // is left, id still names the view that was missing.
    int id;
    // The labeled block gives every failed lookup one exit. Returning from inside it is the only
    // way to succeed, and leaving it always ends in the exception below.
    missingId: {
      id = 2131296417;
      // findChildViewById searches the root's descendants and returns null when nothing matches,
      // rather than throwing, which is what each null check relies on.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, 2131296417);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131296418;
      TextView textView1 = ViewBindings.findChildViewById(rootView, 2131296418);
      if (textView1 == null) {
        break missingId;
      }

      // This id and the container and recyclerView ids below come from library R classes rather
      // than being written as numbers. The lookup treats the int they hold like any other.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296514;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, 2131296514);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131296515;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, 2131296515);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131296523;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, 2131296523);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131296530;
      View view1 = ViewBindings.findChildViewById(rootView, 2131296530);
      if (view1 == null) {
        break missingId;
      }

      id = 2131296566;
      TextView textView2 = ViewBindings.findChildViewById(rootView, 2131296566);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the eight lookups above have succeeded, so a
      // missing earlier view is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131296666;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, 2131296666);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131296667;
      TextView textView3 = ViewBindings.findChildViewById(rootView, 2131296667);
      if (textView3 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.container;
      StickyHeadContainer container = ViewBindings.findChildViewById(rootView,
          com.lxj.xpopupext.R.id.container);
      if (container == null) {
        break missingId;
      }

      id = 2131296684;
      TextView textView4 = ViewBindings.findChildViewById(rootView, 2131296684);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, 2131296872);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          com.lxj.xpopupext.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297846;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, 2131297846);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297848;
      View view2 = ViewBindings.findChildViewById(rootView, 2131297848);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297849;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, 2131297849);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297851;
      TextView textView5 = ViewBindings.findChildViewById(rootView, 2131297851);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297853;
      EditText editText = ViewBindings.findChildViewById(rootView, 2131297853);
      if (editText == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, 2131297854);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131297857;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, 2131297857);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131297858;
      TextView textView6 = ViewBindings.findChildViewById(rootView, 2131297858);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297902;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, 2131297902);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = 2131297906;
      TextView textView7 = ViewBindings.findChildViewById(rootView, 2131297906);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297910;
      TextView textView8 = ViewBindings.findChildViewById(rootView, 2131297910);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297911;
      TextView textView9 = ViewBindings.findChildViewById(rootView, 2131297911);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297926;
      TextView textView10 = ViewBindings.findChildViewById(rootView, 2131297926);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297949;
      SideBarLayout sideBarLayout = ViewBindings.findChildViewById(rootView, 2131297949);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = 2131298232;
      TextView textView11 = ViewBindings.findChildViewById(rootView, 2131298232);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131298266;
      View view3 = ViewBindings.findChildViewById(rootView, 2131298266);
      if (view3 == null) {
        break missingId;
      }

      id = 2131298333;
      TextView textView12 = ViewBindings.findChildViewById(rootView, 2131298333);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131298335;
      View view4 = ViewBindings.findChildViewById(rootView, 2131298335);
      if (view4 == null) {
        break missingId;
      }

      id = 2131298339;
      TextView textView13 = ViewBindings.findChildViewById(rootView, 2131298339);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131298340;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, 2131298340);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131298342;
      TextView textView14 = ViewBindings.findChildViewById(rootView, 2131298342);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131298343;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, 2131298343);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131298348;
      View view5 = ViewBindings.findChildViewById(rootView, 2131298348);
      if (view5 == null) {
        break missingId;
      }

      id = 2131298349;
      View view6 = ViewBindings.findChildViewById(rootView, 2131298349);
      if (view6 == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and rootLayout with the same root.
      return new DialogSelectContactCycleBinding(rootLayout, imageView1, textView1, backButton,
          shadowLayout, frameLayout1, recyclerView1, view1, textView2, rootLayout, frameLayout2,
          textView3, container, textView4, imageView2, recyclerView, imageView3, view2,
          imageView4, textView5, editText, imageView5, recyclerView2, textView6, recyclerView3,
          textView7, textView8, textView9, textView10, sideBarLayout, textView11, view3,
          textView12, view4, textView13, imageView6, textView14, imageView7, view5, view6);
    }
    // getResourceName turns the last id tried into its readable resource name for the message. For
    // example, if only the first ImageView lookup fails, id still holds that first value and its
    // name is reported. When several views are absent, only the first one in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that does not match these fields
    // fail as soon as bind runs. Without it, the failure would come later, at the first use of an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
