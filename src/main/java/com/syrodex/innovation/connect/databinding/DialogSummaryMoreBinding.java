/*
 * Turns one dialog layout into a typed holder of its views. inflate builds the tree from a layout
 * resource, optionally adds it to a parent, and passes it to bind. bind looks up twelve required
 * children by id and hands them, with the root, to the constructor. A missing child makes bind
 * throw a NullPointerException naming that id's resource, so bind never returns a binding with a
 * missing view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogSummaryMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * The constructor stores each view as passed and checks nothing; direct callers must supply
   * non-null views themselves.
   */
  public DialogSummaryMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull View view1, @NonNull View view2, @NonNull TextView textView2, @NonNull View view3,
      @NonNull TextView textView3, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.view1 = view1;
    this.view2 = view2;
    this.textView2 = textView2;
    this.view3 = view3;
    this.textView3 = textView3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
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
  public static DialogSummaryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent rather than the new root, and bind would then search the wrong view. Passing parent
    // still lets the root get layout params suited to it.
    View root = inflater.inflate(2131493319, parent, false);
    // A non-null parent is needed whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break out of this labeled block leaves id at
    // the one that failed. For example, if 2131296488 is absent, the first two lookups pass and
    // the message names that id.
    missingId: {
      id = 2131296350;
      // findChildViewById returns null when no descendant has the id. Its result is cast
      // unchecked, so a view of another class fails with ClassCastException at this assignment
      // rather than later at use.
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.bg;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131296488;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131296562;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131296565;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = 2131296796;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      // The locals line1 to line3 become the fields view4 to view6 through the constructor's
      // argument order.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297276;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = 2131297931;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298019;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // This point is reached only after all twelve lookups succeed, and the root itself must be a
      // ConstraintLayout or this cast throws.
      return new DialogSummaryMoreBinding((ConstraintLayout) rootView, textView1, view1, view2,
          textView2, view3, textView3, line1, line2, line3, textView4, textView5, textView6);
    }
    // getResourceName gives the id's full package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
