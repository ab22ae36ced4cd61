/*
 * Gives typed access to the views of one search screen layout whose root is a ConstraintLayout.
 * The inflate methods inflate a fixed layout resource and hand the root to bind. bind resolves
 * twelve required child views by id in a fixed order, including a ShadowLayout from the com.lihang
 * library, and passes them to the constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id instead of returning a binding.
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

import com.lihang.ShadowLayout;

public final class ActivitySearchParticipantBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView clearText;

  /**
   * A separate view from topDivider, found by a different id in bind, so changing one does not
   * affect the other.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView titleText;

  /**
   * Found by the second lookup in bind, before clear; it is distinct from dividerTop.
   */
  @NonNull
  public final View topDivider;

  /**
   * Stores the arguments as given and checks nothing; argument order must match the call in bind,
   * because the three View parameters share a type and a swap would still compile.
   */
  public ActivitySearchParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View topDivider, @NonNull ImageView clear,
      @NonNull TextView titleText, @NonNull TextView cancelText,
      @NonNull LinearLayout historyLayout, @NonNull TextView clearText,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull ShadowLayout shadowLayout, @NonNull View dividerTop, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.topDivider = topDivider;
    this.clear = clear;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.historyLayout = historyLayout;
    this.clearText = clearText;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.shadowLayout = shadowLayout;
    this.dividerTop = dividerTop;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers that inflated without attaching add this root to their own parent or window.
    return rootView;
  }

  @NonNull
  public static ActivitySearchParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root keeps no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root rather than the parent,
    // and bind can search from it.
    View root = inflater.inflate(2131493031, parent, false);
    // Adding by hand means parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchParticipantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is set before each search, a break leaves it holding the first missing id. For
      // example, if the first four views exist but cancelText does not, the error names
      // cancelText's id.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296514;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = 2131296655;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296656;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131298227;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131298240;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException for a
      // root of any other type.
      return new ActivitySearchParticipantBinding((ConstraintLayout) rootView, backButton, topDivider,
          clear, titleText, cancelText, historyLayout, clearText, recyclerView, searchEt,
          shadowLayout, dividerTop, bottomDivider);
    }
    // Resolves the numeric id to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller receives a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
