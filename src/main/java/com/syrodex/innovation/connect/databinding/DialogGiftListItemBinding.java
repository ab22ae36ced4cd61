/*
 * Holds typed references to the views of one inflated gift-list item layout, so callers reach them
 * without repeated lookups. Callers either call inflate, which builds the view tree and hands its
 * root to bind, or pass an existing tree to bind directly. bind looks up nine required children by
 * id and throws a NullPointerException naming the first one that is absent. When all nine are
 * found, it builds the binding, whose public final fields never change afterwards.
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

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class DialogGiftListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottom;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ShadowLayout main;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space top;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores each argument in the field of the same name without checking it, so the non-null
   * guarantee for these fields comes from bind.
   */
  public DialogGiftListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottom, @NonNull TextView label, @NonNull ImageView logo,
      @NonNull ShadowLayout main, @NonNull TextView name, @NonNull Space top,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.label = label;
    this.logo = logo;
    this.main = main;
    this.name = name;
    this.top = top;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so parent only supplies layout parameters. The
   * root is added by hand when attachToParent is true, and bind runs afterwards in both cases, so
   * a missing child throws after the view may already be in parent.
   */
  @NonNull
  public static DialogGiftListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493212, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. For example, if bg is found but
    // bottom is not, id still holds R.id.bottom when control leaves the block.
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

      id = 2131296952;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131297034;
      ShadowLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = 2131297452;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131297982;
      Space top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131298332;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogGiftListItemBinding((ConstraintLayout) rootView, bg, bottom, label, logo,
          main, name, top, time, title);
    }
    // Only a break reaches this line, so id is always the id of the missing view, and
    // getResourceName turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
