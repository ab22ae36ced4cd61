/*
 * Binds an inflated ConstraintLayout-rooted layout to typed references for nine required children:
 * three image views, one plain view, four text views and an EditText. inflate produces the root
 * and delegates to bind, which checks each child in the listed order and reports the first absent
 * one through a NullPointerException carrying its resource name. All fields are final and filled
 * by a single constructor call, so a binding holds either all nine children or is never created.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWriteOff2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final TextView textA;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView textD;

  /**
   * Argument order must match the order bind passes the views in; several parameters share a type,
   * so swapping two of them still compiles but binds the wrong views.
   */
  public DialogWriteOff2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull View divider, @NonNull ImageView imageA, @NonNull ImageView imageB,
      @NonNull TextView textA, @NonNull EditText input, @NonNull TextView textB,
      @NonNull TextView textC, @NonNull TextView textD) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.divider = divider;
    this.imageA = imageA;
    this.imageB = imageB;
    this.textA = textA;
    this.input = input;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWriteOff2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteOff2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern: parent supplies layout params only, and addView attaches when
    // requested.
    View root = inflater.inflate(2131493336, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOff2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // divider is typed as plain View, so any view class at this id is accepted and only its
      // absence can fail the bind.
      id = com.lxj.xpopupext.R.id.bg;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296617;
      ImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = 2131296637;
      ImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131296639;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = 2131296865;
      // Assigning the generic result to EditText narrows it, so a view of another class at this id
      // throws ClassCastException here rather than the missing-view exception.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131297048;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = 2131297629;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = 2131298118;
      TextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout is caught only after
      // all nine lookups pass.
      return new DialogWriteOff2Binding((ConstraintLayout) rootView, backButton, divider, imageA,
          imageB, textA, input, textB, textC, textD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
