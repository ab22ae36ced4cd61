/*
 * Binds a menu-management dialog rooted in a ConstraintLayout: three lists, a SwitchButton from
 * the app's customize package, and six text views (footer, text1, text2, title, top and v1).
 * inflate creates the layout from a fixed resource id and hands the root to bind. bind looks up
 * the ten children in the same order as the constructor parameters and throws at the first absent
 * one. The constructor, the fields and bind all list the views in one order, so adding a view
 * means updating all three in step.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SwitchButton;

public final class DialogTopMenuManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * switchBtn is the app's own SwitchButton type. A plain switch widget at this id would fail the
   * implicit cast in bind.
   */
  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView v1;

  /**
   * Ten views follow the root in field order, and bind calls this with exactly that sequence.
   */
  public DialogTopMenuManageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull SwitchButton switchBtn, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView title, @NonNull TextView top, @NonNull TextView v1) {
    this.rootView = rootView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.switchBtn = switchBtn;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
    this.top = top;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopMenuManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopMenuManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes the layout params. The
    // addView below attaches it, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(2131493331, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopMenuManageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297539;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // recyclerView, text2 and top take their ids from library R classes, while the other lookups
      // use numeric ids. All are searched under the same root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297729;
      // The three lists are separate views, so each needs its own adapter and layout manager.
      // Nothing here links one to another.
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = 2131297730;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = 2131298080;
      // A view at this id that is not a SwitchButton makes the generic lookup throw
      // ClassCastException instead of taking the missing-view path.
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = 2131298118;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298122;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131298239;
      TextView v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all ten lookups. A root of another type throws
      // ClassCastException only once every child has been found.
      return new DialogTopMenuManageBinding((ConstraintLayout) rootView, footer, recyclerView,
          recyclerView1, recyclerView2, switchBtn, text1, text2, title, top, v1);
    }
    // id keeps the value of the failed step. For example, with the first nine views present and v1
    // missing, the message names v1's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
