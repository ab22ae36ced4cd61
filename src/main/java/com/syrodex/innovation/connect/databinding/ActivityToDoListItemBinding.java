/*
 * Wraps an inflated to-do list item layout, a ConstraintLayout root with fourteen child views, and
 * exposes each child as a typed final field. Callers can pass a LayoutInflater to inflate, which
 * builds the layout and hands its root to bind, or they can call bind directly on a view that
 * already exists. bind looks up every child in a fixed order. It then either builds the binding
 * through the constructor or throws, naming the first ID it could not find. Once built, the fields
 * never change, so a binding stays tied to the one view tree it was made from.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivityToDoListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given view to
   * ConstraintLayout without checking its type first.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createAt;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView isDone;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remark;

  @NonNull
  public final ImageView rightView;

  @NonNull
  public final View space;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ImageView timerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Stores the views as given. bind passes them in the same order it looks them up, so reordering
   * these parameters means changing that call too.
   */
  public ActivityToDoListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView content, @NonNull TextView createAt, @NonNull ImageView headImageView,
      @NonNull ImageView isDone, @NonNull TextView name, @NonNull TextView remark,
      @NonNull ImageView rightView, @NonNull View space, @NonNull TextView time2,
      @NonNull TextView timerText, @NonNull ImageView timerView, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.bg = bg;
    this.content = content;
    this.createAt = createAt;
    this.headImageView = headImageView;
    this.isDone = isDone;
    this.name = name;
    this.remark = remark;
    this.rightView = rightView;
    this.space = space;
    this.time2 = time2;
    this.timerText = timerText;
    this.timerView = timerView;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and the root is
   * not attached to anything.
   */
  @NonNull
  public static ActivityToDoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToDoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent. It
    // still returns the inflated item root rather than the parent, and attaching is done by hand
    // below.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_to_do_list_item, parent, false);
    // Adding the root after inflation means the value handed to bind is the item root whether or
    // not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected IDs, including one inflated elsewhere. It
   * never returns a partly filled binding.
   */
  @NonNull
  public static ActivityToDoListItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The labelled block exits by return on success. Each break leaves id holding the ID just
    // looked up, so the code after the block reports the first missing view. For example, if bg
    // and content are found but createAt is not, id holds createAt's ID when the block is left.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.createAt;
      TextView createAt = ViewBindings.findChildViewById(rootView, id);
      if (createAt == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.headImageView;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.isDone;
      ImageView isDone = ViewBindings.findChildViewById(rootView, id);
      if (isDone == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.rightView;
      ImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.timerView;
      ImageView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityToDoListItemBinding((ConstraintLayout) rootView, bg, content, createAt,
          headImageView, isDone, name, remark, rightView, space, time2, timerText, timerView, title,
          view);
    }
    // Reached only through a break. Turns the numeric ID into its full resource name so the
    // message can say which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block; the
    // failure simply propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
