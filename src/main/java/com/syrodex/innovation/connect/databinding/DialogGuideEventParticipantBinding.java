/*
 * Binds a guide dialog layout with four TextViews and a ViewPager beneath a ConstraintLayout root,
 * and also exposes the root as content. Callers either inflate the layout or pass an existing tree
 * to bind. bind fetches each required child by id, in field order, and throws a
 * NullPointerException naming the first one absent rather than returning a partial binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class DialogGuideEventParticipantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Copies arguments into the same-named fields with no checks; the non-null guarantee comes from
   * bind.
   */
  public DialogGuideEventParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideEventParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflate call, so parent only supplies layout parameters; the root
   * is added by hand when attachToParent is true.
   */
  @NonNull
  public static DialogGuideEventParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493216, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideEventParticipantBinding bind(@NonNull View rootView) {
    // The root doubles as content, and this cast throws ClassCastException before any lookup if
    // the layout's root is not a ConstraintLayout.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
    // Each null check leaves the block at once, so no later child is looked up after the first
    // missing one.
    missingId: {
      id = 2131296637;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297252;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297498;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131298441;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogGuideEventParticipantBinding((ConstraintLayout) rootView, content, text1,
          text2, text3, text4, viewPager);
    }
    // Only a break reaches this line, so id is the missing child's id, and getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
