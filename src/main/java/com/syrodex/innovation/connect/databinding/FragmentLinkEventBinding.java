/*
 * Gives typed access to the thirteen child views of the fragment_link_event layout, plus its root.
 * This covers several image buttons, text fields, an event RecyclerView and a trailing TextView.
 * inflate creates the layout, optionally adds it to a parent, and delegates to bind. bind resolves
 * every child by id in declaration order and throws on the first one absent from the tree.
 * contentLayout is not looked up at all: it is the root view itself, so it and rootView always
 * refer to the same object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentLinkEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  /**
   * This is the same object as rootView, because bind assigns the cast root to it instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final TextView footerText;

  public FragmentLinkEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImage,
      @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull ImageView firstImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelText,
      @NonNull ImageView iconImage, @NonNull TextView timeText, @NonNull ImageView moreImage,
      @NonNull TextView dateText, @NonNull TextView detailText,
      @NonNull RecyclerView eventRecyclerView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backImage = backImage;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.moreImage = moreImage;
    this.dateText = dateText;
    this.detailText = detailText;
    this.eventRecyclerView = eventRecyclerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent provide layout params. The
    // following addView then attaches the view only when the caller asked for it, and requires a
    // non-null parent in that case.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_link_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkEventBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so any break leaves the failing id in place for
    // the exception message. The order of lookups decides which view is reported when several are
    // missing.
    missingId: {
      id = R.id.add;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      // This id is taken from the camera view library's R class, and the add and recyclerView ids
      // come from the imported xpopupext R class. Only the layout uses the app's own R class.
      id = androidx.camera.view.R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296584;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296585;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot break out. The cast is the only way it can
      // fail, throwing ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296743;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296888;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297128;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = 2131297251;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297589;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The RecyclerView is stored in the eventRecyclerView field. It is found under the
      // recyclerView id from the imported library R class.
      id = R.id.recyclerView;
      RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventRecyclerView == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once inside contentLayout. Argument order
      // must match the constructor's parameter order exactly, since many parameters share the
      // types ImageView and TextView and a swap would still compile.
      return new FragmentLinkEventBinding((ConstraintLayout) rootView, addImage, backImage,
          titleText, firstImage, contentLayout, labelText, iconImage, timeText, moreImage,
          dateText, detailText, eventRecyclerView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
