/*
 * Binds a dialog layout whose root is a FrameLayout to its two required children: an ImageView and
 * a ViewPager. The inflate overloads inflate the layout resource and pass the root to bind. bind
 * returns the binding or throws naming the missing view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class DialogFunctionDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView chaptersTitle;

  @NonNull
  public final ViewPager recommendByStars;

  public DialogFunctionDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chaptersTitle, @NonNull ViewPager recommendByStars) {
    this.rootView = rootView;
    this.chaptersTitle = chaptersTitle;
    this.recommendByStars = recommendByStars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFunctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; it is attached
    // below only on request.
    View root = inflater.inflate(2131493198, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFunctionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to the ID that failed.
    missingId: {
      id = 2131296637;
      ImageView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTitle == null) {
        break missingId;
      }

      id = 2131298441;
      ViewPager recommendByStars = ViewBindings.findChildViewById(rootView, id);
      if (recommendByStars == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogFunctionDetailBinding((FrameLayout) rootView, chaptersTitle,
          recommendByStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
