package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * Holds the views of the dialog_add_city layout so callers skip repeated lookups. Every field is
 * set once in the constructor and never reassigned.
 */
public final class DialogAddCityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout rightItem;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ImageView secondIvCancel;

  @NonNull
  public final ImageView thirdIvCancel;

  @NonNull
  public final TextView thirdTextCancel;

  @NonNull
  public final TextView toptextTitle;

  public DialogAddCityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull TextView textCancel, @NonNull EditText editText, @NonNull RecyclerView recyclerview,
      @NonNull FrameLayout rightItem, @NonNull EditText secondEditText,
      @NonNull ImageView secondIvCancel, @NonNull ImageView thirdIvCancel,
      @NonNull TextView thirdTextCancel, @NonNull TextView toptextTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.textCancel = textCancel;
    this.editText = editText;
    this.recyclerview = recyclerview;
    this.rightItem = rightItem;
    this.secondEditText = secondEditText;
    this.secondIvCancel = secondIvCancel;
    this.thirdIvCancel = thirdIvCancel;
    this.thirdTextCancel = thirdTextCancel;
    this.toptextTitle = toptextTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step writes its id into id before the null check. After a break, id names exactly the
    // view that was absent, so reordering the steps changes which id a failure reports.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // No lookup here: rightItem is the root view itself, so it and rootView are the same object
      // and it can never be the missing view. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout rightItem = (FrameLayout) rootView;

      id = R.id.second_editText;
      EditText secondEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.second_iv_cancel;
      ImageView secondIvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIvCancel == null) {
        break missingId;
      }

      id = R.id.third_iv_cancel;
      ImageView thirdIvCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIvCancel == null) {
        break missingId;
      }

      // This id constant comes from a library's R class. Matching is by integer value only, so the
      // layout must carry a view with that same id.
      id = com.lxj.xpopupext.R.id.top;
      TextView thirdTextCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView toptextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toptextTitle == null) {
        break missingId;
      }

      return new DialogAddCityBinding((FrameLayout) rootView, ivCancel, textCancel, editText,
          recyclerview, rightItem, secondEditText, secondIvCancel, thirdIvCancel,
          thirdTextCancel, toptextTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets it supply layout params. Attaching is
    // done by hand afterwards, so the inflated view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_add_city, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
