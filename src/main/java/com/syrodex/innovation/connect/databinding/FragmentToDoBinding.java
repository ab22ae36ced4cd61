/*
 * Binds a layout whose ConstraintLayout root holds eight ImageViews, six TextViews, two
 * FrameLayouts, a RecyclerView, a SmartRefreshLayout and four untyped Views. inflate loads the
 * layout and passes its root to bind; bind can also wrap a tree inflated elsewhere. bind makes
 * twenty-two ID lookups in a fixed order, breaks out at the first one not found and throws with
 * that ID's resource name. The root is cast once more to fill contentLayout. A binding exists only
 * when every lookup succeeded, so each final field is non-null.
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

public final class FragmentToDoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * Same object as rootView, filled by casting the root rather than by an ID lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView secondImage;

  /**
   * frameLayout1 and frameLayout2 come from two distinct IDs and are separate views.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * plainView1 through plainView4 are typed as plain View, so widgets of any type at their IDs
   * pass the lookup.
   */
  @NonNull
  public final View plainView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View plainView2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final View plainView3;

  @NonNull
  public final View plainView4;

  /**
   * Twenty-four positional arguments with many repeated types; swapping two ImageViews, TextViews,
   * FrameLayouts or Views compiles but wires fields to the wrong views, so the order here and in
   * bind's call must stay aligned.
   */
  public FragmentToDoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView secondImage,
      @NonNull FrameLayout frameLayout1, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull TextView firstText, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull TextView secondText,
      @NonNull FrameLayout frameLayout2, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull View plainView1, @NonNull RecyclerView recyclerView, @NonNull View plainView2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull View plainView3, @NonNull View plainView4) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.contentLayout = contentLayout;
    this.secondImage = secondImage;
    this.frameLayout1 = frameLayout1;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstText = firstText;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.secondText = secondText;
    this.frameLayout2 = frameLayout2;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.plainView1 = plainView1;
    this.recyclerView = recyclerView;
    this.plainView2 = plainView2;
    this.refreshLayout = refreshLayout;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.plainView3 = plainView3;
    this.plainView4 = plainView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same object as contentLayout.
    return rootView;
  }

  @NonNull
  public static FragmentToDoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToDoBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it identifies the lookup that failed.
    int id;
    missingId: {
      // Several lookups here use the same ID values as FragmentSummaryListBinding's bind, and one
      // matches FragmentSysFieldBinding's, so changing one of those IDs affects more than this
      // class.
      id = 2131296369;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after the
      // first image lookup has already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297119;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297120;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = 2131297383;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131297540;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131297541;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297552;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131297553;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131297554;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297570;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131297571;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297572;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297573;
      View plainView1 = ViewBindings.findChildViewById(rootView, id);
      if (plainView1 == null) {
        break missingId;
      }

      // This ID comes from the imported R class instead of a numeric literal, but goes through the
      // same lookup and failure path.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297736;
      // Any view type is accepted; only a null result breaks out.
      View plainView2 = ViewBindings.findChildViewById(rootView, id);
      if (plainView2 == null) {
        break missingId;
      }

      id = 2131297737;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131298187;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = 2131298188;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131298226;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131298431;
      View plainView3 = ViewBindings.findChildViewById(rootView, id);
      if (plainView3 == null) {
        break missingId;
      }

      id = 2131298433;
      View plainView4 = ViewBindings.findChildViewById(rootView, id);
      if (plainView4 == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as contentLayout.
      return new FragmentToDoBinding((ConstraintLayout) rootView, firstImage, contentLayout,
          secondImage, frameLayout1, thirdImage, fourthImage, firstText, fifthImage, sixthImage,
          secondText, frameLayout2, thirdText, fourthText, plainView1, recyclerView, plainView2,
          refreshLayout, seventhImage, eighthImage, fifthText, sixthText, plainView3, plainView4);
    }
    // Reached only after a break; with both secondImage and plainView4 missing, the lookup order
    // means the message names secondImage's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
