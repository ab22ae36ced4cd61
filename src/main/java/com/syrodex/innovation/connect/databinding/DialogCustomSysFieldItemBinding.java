/*
 * Binds the views of a list-row layout, whose root is a ConstraintLayout, to typed fields. inflate
 * builds the tree from a fixed layout resource and passes it to bind. bind finds code,
 * captionIcon, name and jumpIcon by id, and uses the root itself as contentList. The root cast
 * sits between the first and second lookups, so its ClassCastException can come before a
 * missing-view error for the later ids. Any absent child stops bind with a NullPointerException
 * naming the first missing id.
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

public final class DialogCustomSysFieldItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView captionIcon;

  @NonNull
  public final TextView code;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout contentList;

  @NonNull
  public final ImageView jumpIcon;

  @NonNull
  public final TextView name;

  /**
   * Parameter order (code, contentList, captionIcon, name, jumpIcon) differs from field order;
   * captionIcon and jumpIcon are both ImageView, so swapping them compiles and exchanges the
   * fields.
   */
  public DialogCustomSysFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView code, @NonNull ConstraintLayout contentList,
      @NonNull ImageView captionIcon, @NonNull TextView name, @NonNull ImageView jumpIcon) {
    this.rootView = rootView;
    this.captionIcon = captionIcon;
    this.code = code;
    this.contentList = contentList;
    this.jumpIcon = jumpIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSysFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSysFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams to the inflater; with attachToParent true it must be
    // non-null, as addView is called on it.
    View root = inflater.inflate(2131493162, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSysFieldItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296441;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Cast, not looked up, because the child search never returns the root; this runs after only
      // code has been found.
      ConstraintLayout contentList = (ConstraintLayout) rootView;

      id = 2131297322;
      ImageView captionIcon = ViewBindings.findChildViewById(rootView, id);
      if (captionIcon == null) {
        break missingId;
      }

      id = 2131297452;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView jumpIcon = ViewBindings.findChildViewById(rootView, id);
      if (jumpIcon == null) {
        break missingId;
      }

      // contentList fills both the rootView and contentList parameters, so getRoot() and
      // contentList return the same view.
      return new DialogCustomSysFieldItemBinding(contentList, code, contentList, captionIcon,
          name, jumpIcon);
    }
    // Reached only by break missingId, with id set to the lookup that returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
