/*
 * Holds typed references for a FrameLayout-rooted layout with four ImageViews, three TextViews and
 * a RecyclerView. inflate creates the tree from a fixed layout resource and passes its root to
 * bind, which resolves eight descendants by id in a fixed order; the root itself also serves as
 * contentLayout. A lookup that finds nothing ends bind with a NullPointerException naming that id,
 * so a binding is returned only when every field is filled.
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
import androidx.camera.view.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLinkEventSelectBinding implements ViewBinding {
  /**
   * bind passes the same root object both here and as contentLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final TextView titleText;

  public DialogLinkEventSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView back, @NonNull FrameLayout contentLayout,
      @NonNull ImageView close, @NonNull TextView captionText, @NonNull TextView emptyText,
      @NonNull RecyclerView listRecycler, @NonNull ImageView searchImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.back = back;
    this.contentLayout = contentLayout;
    this.close = close;
    this.captionText = captionText;
    this.emptyText = emptyText;
    this.listRecycler = listRecycler;
    this.searchImage = searchImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkEventSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the layout root's attributes become LayoutParams for it. attachToParent true
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogLinkEventSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493230, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so a break leaves the failing id behind. For example, with
   * arrowImage and back present but close missing, id holds close's id and the message names it.
   */
  @NonNull
  public static DialogLinkEventSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296351;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after arrowImage and back were found.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = 2131296883;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // captionText is read from the same id number that DialogLinkEventSelectSearchBinding uses
      // for its captionText.
      id = 2131296888;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297589;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The list's id comes from another library's R class, and it must match the RecyclerView's
      // id in this layout.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = 2131297845;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131298232;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout fills both the root and the contentLayout slots of the constructor.
      return new DialogLinkEventSelectBinding(contentLayout, arrowImage, back, contentLayout,
          close, captionText, emptyText, listRecycler, searchImage, titleText);
    }
    // getResourceName gives the full resource name of the failed id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
