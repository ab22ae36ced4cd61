/*
 * Binds a layout whose ConstraintLayout root holds four ImageViews, two TextViews, a FrameLayout,
 * a RecyclerView, a SmartRefreshLayout and one untyped View. inflate loads the layout and passes
 * its root to bind, or bind is called directly on an existing tree. bind resolves ten children by
 * ID in a fixed order, breaks out at the first one not found and throws with that ID's resource
 * name. The root is exposed twice, as rootView and as contentLayout, and every field is final once
 * constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSummaryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so a widget of any type at that ID satisfies the lookup.
   */
  @NonNull
  public final View plainView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Arguments are positional and several share a type, so swapping two ImageViews or two TextViews
   * here compiles but wires the fields to the wrong views; bind is the only caller shown.
   */
  public FragmentSummaryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull View plainView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.plainView = plainView;
    this.refreshLayout = refreshLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so parent only supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493398, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      id = 2131296369;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // No lookup: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first image was already found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297010;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This ID comes from the imported R class rather than a numeric literal; it goes through the
      // same lookup and the same failure path.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297736;
      // Any view type is accepted, but the lookup must still return non-null.
      View plainView = ViewBindings.findChildViewById(rootView, id);
      if (plainView == null) {
        break missingId;
      }

      id = 2131297737;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131298021;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131298187;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131298188;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298226;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // contentLayout and the cast root are the same object, passed in two positions.
      return new FragmentSummaryListBinding((ConstraintLayout) rootView, firstImage, contentLayout,
          frameLayout, recyclerView, plainView, refreshLayout, secondImage, thirdImage, fourthImage,
          firstText, secondText);
    }
    // Runs only after a break; if both frameLayout and secondText are missing, the lookup order
    // means the message names frameLayout's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
