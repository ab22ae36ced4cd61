/*
 * Binds the main screen layout, whose root is a FrameLayout, to typed view fields. inflate builds
 * the tree from the layout resource and passes its root to bind. bind searches for each required
 * child by id, throws with the name of the first one missing, and otherwise builds the binding.
 * The root is held twice, as rootView and as contentFrame. The children bound include a
 * BottomNavigationView, two GifImageView instances and a FragmentContainerView, all kept in final
 * fields for the binding's life.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top FrameLayout of the layout, returned by getRoot; the same object is also stored as
   * contentFrame.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final GifImageView firstGif;

  @NonNull
  public final GifImageView secondGif;

  /**
   * Declared as FragmentContainerView, so the view under this id must be of that class; a plain
   * FrameLayout there would fail the cast in bind.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondText;

  /**
   * Although named rootLayout, this is a child found by id below the root, not the root itself;
   * the root is rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView toDoCancelTv;

  @NonNull
  public final TextView toDoDelTv;

  @NonNull
  public final ImageView toDoSelectIv;

  @NonNull
  public final TextView toDoSelectTv;

  @NonNull
  public final View statusBarView;

  /**
   * Assigns the views unchecked; only bind guarantees they are non-null.
   */
  public ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout contentFrame,
      @NonNull GifImageView firstGif, @NonNull GifImageView secondGif,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View divider,
      @NonNull FrameLayout firstFrame, @NonNull TextView firstText, @NonNull FrameLayout secondFrame,
      @NonNull TextView secondText, @NonNull FrameLayout rootLayout, @NonNull TextView toDoCancelTv,
      @NonNull TextView toDoDelTv, @NonNull ImageView toDoSelectIv, @NonNull TextView toDoSelectTv,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentFrame = contentFrame;
    this.firstGif = firstGif;
    this.secondGif = secondGif;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.secondFrame = secondFrame;
    this.secondText = secondText;
    this.rootLayout = rootLayout;
    this.toDoCancelTv = toDoCancelTv;
    this.toDoDelTv = toDoDelTv;
    this.toDoSelectIv = toDoSelectIv;
    this.toDoSelectTv = toDoSelectTv;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters derived from a
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's FrameLayout root, which bind casts, instead of
    // the parent.
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an inflated main layout root, throwing NullPointerException for an
   * absent child and ClassCastException for a child or root of the wrong class.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block lets each null check break out to the error code, with id still set to
    // the id that was just searched for.
    missingId: {
      id = 2131296520;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This cast comes after the first lookup, so a root of the wrong class fails here only once
      // the navigation view has been found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = 2131296898;
      GifImageView firstGif = ViewBindings.findChildViewById(rootView, id);
      if (firstGif == null) {
        break missingId;
      }

      id = 2131296899;
      GifImageView secondGif = ViewBindings.findChildViewById(rootView, id);
      if (secondGif == null) {
        break missingId;
      }

      id = 2131297009;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131297265;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297266;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131297577;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297999;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131298111;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298195;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131298196;
      TextView toDoCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (toDoCancelTv == null) {
        break missingId;
      }

      id = 2131298197;
      TextView toDoDelTv = ViewBindings.findChildViewById(rootView, id);
      if (toDoDelTv == null) {
        break missingId;
      }

      id = 2131298202;
      ImageView toDoSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (toDoSelectIv == null) {
        break missingId;
      }

      id = 2131298203;
      TextView toDoSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (toDoSelectTv == null) {
        break missingId;
      }

      id = 2131298253;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // All lookups passed; the root cast again fills rootView while contentFrame holds the same
      // object.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation, contentFrame,
          firstGif, secondGif, fragmentContainer, divider, firstFrame, firstText, secondFrame,
          secondText, rootLayout, toDoCancelTv, toDoDelTv, toDoSelectIv, toDoSelectTv, statusBarView);
    }
    // If only the statusBarView lookup fails, id was set to that view's id just before the search,
    // so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
