/*
 * Binds a guide dialog layout with four TextViews and a ViewPager under a ConstraintLayout root,
 * which is exposed as both rootView and content. inflate creates the view tree and forwards its
 * root to bind. bind resolves the children by id in order and throws a NullPointerException naming
 * the first one missing, so a returned binding has every field set.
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

public final class DialogGuideEventLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments map by position: text1 to text4 land in firstText, secondText, thirdText and
   * titleText, so callers must pass them in that order.
   */
  public DialogGuideEventLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.firstText = text1;
    this.secondText = text2;
    this.thirdText = text3;
    this.titleText = text4;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideEventLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand, and only when attachToParent is true; the inflater itself
   * never attaches it.
   */
  @NonNull
  public static DialogGuideEventLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493215, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideEventLabelBinding bind(@NonNull View rootView) {
    // content is the root itself, cast rather than looked up, so content and rootView refer to the
    // same view.
    ConstraintLayout content = (ConstraintLayout) rootView;

    int id;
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

      return new DialogGuideEventLabelBinding((ConstraintLayout) rootView, content, text1, text2,
          text3, text4, viewPager);
    }
    // id is the last id tried before the break. For example, if text1 to text3 are found but text4
    // is not, the message gives the resource name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
