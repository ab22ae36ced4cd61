/*
 * Gives callers typed, final references to the views of one small inflated layout whose root is a
 * ConstraintLayout. inflate inflates the layout resource, attaches it to the parent only when
 * asked, and hands the root to bind. bind looks up each required child id in a fixed order and
 * throws a NullPointerException naming the first one that is missing. Every field, including the
 * root, comes from that one pass, and the binding holds no other state.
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

/**
 * Every view field except the root is found by lookup, so any of them can be the one reported
 * missing.
 */
public final class DialogSelectSummaryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View bg;

  /**
   * A Space, which draws nothing; it is still a required view, so a layout without it fails in
   * bind.
   */
  @NonNull
  public final Space bottom;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView txAdd;

  @NonNull
  public final ImageView txEdit;

  @NonNull
  public final ImageView txInviting;

  @NonNull
  public final ImageView txSend2;

  @NonNull
  public final TextView txType;

  @NonNull
  public final TextView txWaitSend;

  @NonNull
  public final ImageView txWaiting;

  @NonNull
  public final ImageView txWhite;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView work;

  @NonNull
  public final ImageView workingPic;

  /**
   * Stores each argument unchecked; since most parameters are ImageView or TextView, a reordered
   * call still compiles and binds the wrong views, so the order must match the call in bind.
   */
  public DialogSelectSummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottom, @NonNull TextView content, @NonNull ImageView imgPic,
      @NonNull TextView name, @NonNull TextView time, @NonNull ImageView txAdd,
      @NonNull ImageView txEdit, @NonNull ImageView txInviting, @NonNull ImageView txSend2,
      @NonNull TextView txType, @NonNull TextView txWaitSend, @NonNull ImageView txWaiting,
      @NonNull ImageView txWhite, @NonNull TextView valueText, @NonNull TextView work,
      @NonNull ImageView workingPic) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.content = content;
    this.imgPic = imgPic;
    this.name = name;
    this.time = time;
    this.txAdd = txAdd;
    this.txEdit = txEdit;
    this.txInviting = txInviting;
    this.txSend2 = txSend2;
    this.txType = txType;
    this.txWaitSend = txWaitSend;
    this.txWaiting = txWaiting;
    this.txWhite = txWhite;
    this.valueText = valueText;
    this.work = work;
    this.workingPic = workingPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent itself only when attachToParent
   * is true, which then needs a non-null parent; a non-null parent also supplies layout params.
   */
  @NonNull
  public static DialogSelectSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493291, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup leaves this block with id still set to the id just tried; only a full
    // pass reaches the return inside.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = 2131296943;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131297156;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131297157;
      ImageView txAdd = ViewBindings.findChildViewById(rootView, id);
      if (txAdd == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView txEdit = ViewBindings.findChildViewById(rootView, id);
      if (txEdit == null) {
        break missingId;
      }

      id = 2131297166;
      ImageView txInviting = ViewBindings.findChildViewById(rootView, id);
      if (txInviting == null) {
        break missingId;
      }

      id = 2131297167;
      ImageView txSend2 = ViewBindings.findChildViewById(rootView, id);
      if (txSend2 == null) {
        break missingId;
      }

      id = 2131297170;
      TextView txType = ViewBindings.findChildViewById(rootView, id);
      if (txType == null) {
        break missingId;
      }

      id = 2131297766;
      TextView txWaitSend = ViewBindings.findChildViewById(rootView, id);
      if (txWaitSend == null) {
        break missingId;
      }

      // Lookups are typed by the target variable, so a view here that is not an ImageView throws
      // ClassCastException rather than the missing-view error.
      id = R.id.selected;
      ImageView txWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txWaiting == null) {
        break missingId;
      }

      id = 2131298019;
      ImageView txWhite = ViewBindings.findChildViewById(rootView, id);
      if (txWhite == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298215;
      TextView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      id = 2131298217;
      ImageView workingPic = ViewBindings.findChildViewById(rootView, id);
      if (workingPic == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type fails after
      // the lookups pass.
      return new DialogSelectSummaryItemBinding((ConstraintLayout) rootView, bg, bottom, content,
          imgPic, name, time, txAdd, txEdit, txInviting, txSend2, txType, txWaitSend, txWaiting,
          txWhite, valueText, work, workingPic);
    }
    // Reached only through a break; getResourceName gives the package:type/name of the failed id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
