/*
 * Binds the views of the activity_event_list_item_2 layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Callers either inflate the layout through
 * inflate, optionally adding it to a parent, or pass an already inflated root to bind. Both paths
 * end in bind, which looks up each required child by id and then builds the holder through the
 * constructor. A binding keeps no state beyond these view references, and its root must be a
 * ConstraintLayout.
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

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.customize.FlowLayout;

public final class ActivityEventListItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bg and bgCopy are declared as plain View, so bind only checks that a view with that id exists;
   * the typed fields below also need the matching class.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bgCopy;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final View hideView;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ImageView startSign;

  @NonNull
  public final TextView time;

  /**
   * Only stores references; it does no lookup or null check, so a direct caller has to pass views
   * from rootView's own hierarchy for the fields to match the layout.
   */
  public ActivityEventListItem2Binding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bgCopy, @NonNull TextView content, @NonNull ImageView coverIv,
      @NonNull FlowLayout flowLayout, @NonNull View hideView, @NonNull ImageView ico,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull ImageView startSign,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgCopy = bgCopy;
    this.content = content;
    this.coverIv = coverIv;
    this.flowLayout = flowLayout;
    this.hideView = hideView;
    this.ico = ico;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.startSign = startSign;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent's type without adding the view. The add happens just below, so attachToParent true
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_event_list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child is reported only after its root has
    // already joined parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventListItem2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that lookup's id.
    // Because the order is fixed, when bg and time are both absent the message names bg.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches rootView's children, not rootView itself. Typed locals are cast
      // on assignment, so a view with the right id but the wrong class throws ClassCastException
      // instead of taking the missing-id path.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_copy;
      View bgCopy = ViewBindings.findChildViewById(rootView, id);
      if (bgCopy == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.hideView;
      View hideView = ViewBindings.findChildViewById(rootView, id);
      if (hideView == null) {
        break missingId;
      }

      id = R.id.ico;
      ImageView ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.start_sign;
      ImageView startSign = ViewBindings.findChildViewById(rootView, id);
      if (startSign == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This root cast runs only after every child lookup succeeds, and it throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityEventListItem2Binding((ConstraintLayout) rootView, bg, bgCopy, content,
          coverIv, flowLayout, hideView, ico, spaceBottom, spaceTop, startSign, time);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception text
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
