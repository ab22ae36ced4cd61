/*
 * Gives callers typed, final references to the views of one inflated layout whose root is a
 * FrameLayout. inflate inflates the layout resource, attaches the root to a parent only on
 * request, and passes it to bind. bind checks each required child id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only a full set of views produces a
 * binding.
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

/**
 * Holds nothing but the views found by bind; every field is final and set once.
 */
public final class DialogSelectSummaryBinding implements ViewBinding {
  /**
   * Value of getRoot; bind casts the given view to FrameLayout, so a root of another type throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView isWorking;

  @NonNull
  public final TextView returnVisit;

  @NonNull
  public final RecyclerView selectTypeName;

  @NonNull
  public final ImageView selectTypePic;

  @NonNull
  public final TextView title;

  public DialogSelectSummaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView close, @NonNull TextView date, @NonNull TextView day,
      @NonNull ImageView imageTitle, @NonNull TextView isWorking, @NonNull TextView returnVisit,
      @NonNull RecyclerView selectTypeName, @NonNull ImageView selectTypePic,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.date = date;
    this.day = day;
    this.imageTitle = imageTitle;
    this.isWorking = isWorking;
    this.returnVisit = returnVisit;
    this.selectTypeName = selectTypeName;
    this.selectTypePic = selectTypePic;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when attachToParent is true,
   * which needs a non-null parent; a missing view is reported only after that attach.
   */
  @NonNull
  public static DialogSelectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493290, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block with id holding the id just tried; the return
    // inside is reached only when all lookups succeed.
    missingId: {
      id = 2131296351;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131296514;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = 2131296637;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = 2131296888;
      TextView isWorking = ViewBindings.findChildViewById(rootView, id);
      if (isWorking == null) {
        break missingId;
      }

      id = 2131297589;
      TextView returnVisit = ViewBindings.findChildViewById(rootView, id);
      if (returnVisit == null) {
        break missingId;
      }

      // Uses the same id constant as recyclerView in DialogSelectRelationshipBinding.
      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView selectTypeName = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeName == null) {
        break missingId;
      }

      id = 2131297845;
      ImageView selectTypePic = ViewBindings.findChildViewById(rootView, id);
      if (selectTypePic == null) {
        break missingId;
      }

      // Same numeric id as tvTitle in DialogSelectRelationshipBinding.
      id = 2131298232;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSelectSummaryBinding((FrameLayout) rootView, back, close, date, day,
          imageTitle, isWorking, returnVisit, selectTypeName, selectTypePic, title);
    }
    // Turns the failed id into its resource name for the message, so the error names a layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
