/*
 * Gives typed access to a ConstraintLayout tree holding an EditText, a LinearLayout, a
 * RecyclerView, image and text views, and two plain views. inflate builds the tree from a fixed
 * layout resource and hands the root to bind. bind looks up nine descendants by id in a fixed
 * order and casts the root only after they are all found. A failed lookup ends bind with an
 * exception naming the id.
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

public final class DialogLinkEventSelectSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView clear;

  /**
   * Typed as LinearLayout, so the view carrying this id in the layout has to be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  public DialogLinkEventSelectSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView cancelText, @NonNull ImageView clear,
      @NonNull LinearLayout searchBar, @NonNull TextView captionText,
      @NonNull RecyclerView listRecycler, @NonNull EditText searchInput,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.back = back;
    this.cancelText = cancelText;
    this.clear = clear;
    this.searchBar = searchBar;
    this.captionText = captionText;
    this.listRecycler = listRecycler;
    this.searchInput = searchInput;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEventSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for addView. The parent is passed to the
   * inflater only so the root's layout_ attributes become LayoutParams, which keeps the returned
   * view the layout root.
   */
  @NonNull
  public static DialogLinkEventSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493231, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are set before each lookup, so on a break id names the first absent view. If back,
   * cancelText and clear exist but the LinearLayout is missing, for example, the message reports
   * that id. Each result is assigned to a typed local, which adds a cast, so a view of another
   * class under a listed id throws ClassCastException instead of being skipped.
   */
  @NonNull
  public static DialogLinkEventSelectSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back uses an id from another library's R class, the same constant
      // DialogLinkEventSelectBinding looks up for its back ImageView.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296562;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Same id number as captionText in DialogLinkEventSelectBinding.
      id = 2131296888;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131298227;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298240;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root cast runs only here, after all nine lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new DialogLinkEventSelectSearchBinding((ConstraintLayout) rootView, back, cancelText,
          clear, searchBar, captionText, listRecycler, searchInput, topDivider, bottomDivider);
    }
    // The message carries the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
