/*
 * Holds the views of one dialog layout, built around a RecyclerView and a LinearLayout beside
 * start and end labels, as final fields. The inflate methods inflate the layout and hand its root
 * to bind. bind looks up eleven child views in order and throws with the resource name of the
 * first one missing. clMain is not looked up but taken from the root, so it and rootView are the
 * same object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogInteractiveHeatMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView; changes through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView heatMapList;

  @NonNull
  public final View separatorView;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  /**
   * Stores the thirteen arguments as given; bind passes the root for both rootView and clMain.
   */
  public DialogInteractiveHeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout clMain,
      @NonNull TextView headerText, @NonNull TextView footerText,
      @NonNull RecyclerView heatMapList, @NonNull View separatorView,
      @NonNull LinearLayout legendLayout, @NonNull TextView startLabel,
      @NonNull TextView endLabel) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.clMain = clMain;
    this.headerText = headerText;
    this.footerText = footerText;
    this.heatMapList = heatMapList;
    this.separatorView = separatorView;
    this.legendLayout = legendLayout;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractiveHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractiveHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the layout's own root, with parent used only for layout
    // params; addView below attaches it when asked.
    View root = inflater.inflate(2131493220, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractiveHeatMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A failed lookup breaks to the throw with id still holding its id; success returns inside the
    // block, so the throw runs only on failure.
    missingId: {
      id = R.id.bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296584;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296585;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // A cast, not a lookup: it leaves id unchanged and throws ClassCastException if the root is
      // not a ConstraintLayout, which happens only after bg and the next three views were found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = 2131296805;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296810;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297210;
      // The inferred target type makes a view of another class under this id fail with
      // ClassCastException, not null.
      RecyclerView heatMapList = ViewBindings.findChildViewById(rootView, id);
      if (heatMapList == null) {
        break missingId;
      }

      id = 2131297274;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131297413;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = 2131297589;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = 2131298232;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      // Argument order must follow the constructor's; neighbours share types, so a swap would
      // compile but bind the wrong views.
      return new DialogInteractiveHeatMapBinding((ConstraintLayout) rootView, backgroundView,
          titleText, subtitleText, iconImage, clMain, headerText, footerText, heatMapList,
          separatorView, legendLayout, startLabel, endLabel);
    }
    // Example: with all views through legendLayout found but startLabel missing, id is 2131297589
    // and that resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
