/*
 * Gives typed, final access to a ConstraintLayout root and twenty-four views inside it, so callers
 * need no findViewById calls or casts of their own. Both inflate overloads lead into the
 * three-argument one, which inflates the layout resource and hands the resulting root to bind.
 * bind resolves every child by ID in a fixed order. It then either builds the object through the
 * constructor or throws, naming the first ID it could not find. All references are final, so one
 * instance stays tied to the view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} class for the model search layout.
 * <p>
 * Inflate it:
 * <pre>{@code ActivityModelSearchBinding binding = ActivityModelSearchBinding.inflate(layoutInflater);}</pre>
 * <p>
 * Or bind an already inflated view:
 * <pre>{@code ActivityModelSearchBinding binding = ActivityModelSearchBinding.bind(viewRoot);}</pre>
 */
public final class ActivityModelSearchBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it so a caller can place the
   * whole tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View view;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Arguments are stored in the order given, and bind must pass them in this same order. Many
   * parameters share a type, so swapping two TextViews would still compile but would bind the
   * wrong widgets.
   */
  public ActivityModelSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull LinearLayout linearLayout, @NonNull TextView textView4,
      @NonNull ImageView imageView2, @NonNull View view, @NonNull RecyclerView recyclerView2,
      @NonNull ImageView imageView3, @NonNull TextView textView5, @NonNull ImageView imageView4,
      @NonNull View view2, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView10, @NonNull EditText searchInput, @NonNull ImageView imageView5,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.back = back;
    this.textView = textView;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.linearLayout = linearLayout;
    this.textView4 = textView4;
    this.imageView2 = imageView2;
    this.view = view;
    this.recyclerView2 = recyclerView2;
    this.imageView3 = imageView3;
    this.textView5 = textView5;
    this.imageView4 = imageView4;
    this.view2 = view2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.recyclerView = recyclerView;
    this.textView10 = textView10;
    this.searchInput = searchInput;
    this.imageView5 = imageView5;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Satisfies ViewBinding by returning the same root object on every call rather than inflating
   * anything again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no parent-derived layout params and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated layout root rather than
    // parent; a non-null parent still supplies layout params. Passing true would make inflate
    // return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(2131493014, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the value that gets bound; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static ActivityModelSearchBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // set. Reaching the return inside the block means all twenty-four views were found.
    missingId: {
      // This ID is the constant from the imported R class; findChildViewById matches on the
      // integer value alone, so the constant must equal the ID the layout gives the view.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296562;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296614;
      // id is overwritten before each lookup, so on a break it holds exactly the failing ID. For
      // example, if back and textView resolve but this lookup returns null, the break leaves id at
      // imageView's value and the exception names that resource.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296784;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296879;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131296972;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296973;
      // view, view2, view3 and view4 are only checked for presence as plain View, so any widget
      // class under these IDs is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131296974;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131296975;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296976;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297245;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297246;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131297247;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297248;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297249;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297250;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Like back, this ID is taken from an imported R class rather than written as a literal;
      // only its value matters for the match.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297789;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297853;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // of another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131298227;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131298240;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top-level view is not a
      // ConstraintLayout throws ClassCastException here after all lookups pass. The argument order
      // must follow the constructor's parameter list.
      return new ActivityModelSearchBinding((ConstraintLayout) rootView, back, textView,
          imageView, textView2, textView3, linearLayout, textView4, imageView2, view,
          recyclerView2, imageView3, textView5, imageView4, view2, textView6, textView7,
          textView8, textView9, recyclerView, textView10, searchInput, imageView5, view3, view4);
    }
    // Reached only through a break. getResourceName turns the integer into the resource's full
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an exception at bind or inflate time, rather than as a null
    // field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
