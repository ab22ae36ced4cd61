/*
 * Binds a layout rooted in a ConstraintLayout to seven looked-up child views, among them two
 * ShadowLayouts, plus a constraintLayout10 field that is the root itself. The inflate overloads
 * inflate the layout resource and delegate to bind. bind checks each child in order and builds the
 * binding, or reports the first ID it could not find.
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

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class DialogFunctionDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by a search.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView iconName;

  @NonNull
  public final ShadowLayout right;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public DialogFunctionDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ConstraintLayout constraintLayout10, @NonNull TextView icon,
      @NonNull TextView iconName, @NonNull ShadowLayout right, @NonNull ShadowLayout shadow,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.bg = bg;
    this.constraintLayout10 = constraintLayout10;
    this.icon = icon;
    this.iconName = iconName;
    this.right = right;
    this.shadow = shadow;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; the optional parent contributes only
    // layout params unless attachToParent adds the view.
    View root = inflater.inflate(2131493199, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg is resolved first, so if it is absent the error names bg even when later views are also
      // missing.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Assigned from the root itself, so this step cannot trigger the missing-view path. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayout10 = (ConstraintLayout) rootView;

      id = 2131296806;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296807;
      TextView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = 2131297959;
      // right and shadow must be ShadowLayout instances, or the typed assignment fails with
      // ClassCastException rather than a missing-ID error.
      ShadowLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = 2131297960;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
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

      // rootView and constraintLayout10 are passed as the same object.
      return new DialogFunctionDetailItemBinding((ConstraintLayout) rootView, bg,
          constraintLayout10, icon, iconName, right, shadow, text1, text2);
    }
    // id holds whichever lookup returned null; getResourceName converts it to a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
