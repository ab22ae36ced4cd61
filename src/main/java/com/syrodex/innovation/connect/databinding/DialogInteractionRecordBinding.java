/*
 * Holds the views of one dialog layout, including an input field, a tag flow, a list and a scroll
 * container, as final fields. The inflate methods inflate the layout and pass its root to bind,
 * which callers may also call on an existing tree. bind looks up nineteen child views in a fixed
 * order and throws with the resource name of the first one missing. clMain is not looked up but
 * taken from the root itself, so it and rootView are the same object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogInteractionRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView titleText;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The only EditText in this binding; bind requires the view under its id to be an EditText or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * TagFlowLayout comes from the imported flow-layout library; bind fails if the view under its id
   * is of another class.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView headerTitleText;

  /**
   * Stores the twenty-one arguments as given; bind supplies the same view for rootView and clMain,
   * and a direct caller is free to pass two different ones.
   */
  public DialogInteractionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView titleText,
      @NonNull ConstraintLayout clMain, @NonNull TextView dateText,
      @NonNull TextView countText, @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView descriptionText, @NonNull EditText inputField, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull TextView emptyText, @NonNull View overlayView,
      @NonNull FrameLayout frameContainer, @NonNull TagFlowLayout tagLayout,
      @NonNull RecyclerView recordList, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView timeText, @NonNull TextView detailText, @NonNull TextView headerTitleText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.titleText = titleText;
    this.clMain = clMain;
    this.dateText = dateText;
    this.countText = countText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.inputField = inputField;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.emptyText = emptyText;
    this.overlayView = overlayView;
    this.frameContainer = frameContainer;
    this.tagLayout = tagLayout;
    this.recordList = recordList;
    this.scrollContainer = scrollContainer;
    this.timeText = timeText;
    this.detailText = detailText;
    this.headerTitleText = headerTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInteractionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root and uses parent only for layout
    // params; attaching, when asked, is done by the addView that follows.
    View root = inflater.inflate(2131493219, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInteractionRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A failed lookup breaks to the throw below with id still naming it; success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Numeric ids sit alongside ids read from library R classes (bg, recyclerView, scrollView,
      // time, title); all are searched the same way among rootView's descendants.
      id = 2131296562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast without a lookup, so it cannot fail as missing and leaves id unchanged; a root that
      // is not a ConstraintLayout throws ClassCastException here, after the first two views have
      // been found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = 2131296670;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131296671;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296721;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296796;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296820;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131296821;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131297169;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297230;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131297564;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297593;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131297595;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297596;
      TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298165;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.title;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      // The root is cast again here for rootView, and clMain already holds that same object.
      // Argument order must follow the constructor's, since many neighbours share a type and a
      // swap would still compile.
      return new DialogInteractionRecordBinding((ConstraintLayout) rootView, backgroundView,
          titleText, clMain, dateText, countText, nameText, statusText, descriptionText,
          inputField, topDivider, bottomDivider, emptyText, overlayView, frameContainer, tagLayout,
          recordList, scrollContainer, timeText, detailText, headerTitleText);
    }
    // Example: if every view through emptyText is found but overlayView is missing, id is
    // 2131297593 and its resource name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
