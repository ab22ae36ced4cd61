/*
 * Gives typed access to the six child views of dialog_look_key_2, under a LinearLayout root.
 * inflate creates the tree from the layout resource, and bind looks up closeBtn, phoneTv,
 * editText, clearIv, getCodeTv and nextBtn in that order. The binding is created only when all six
 * are found, so callers can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds dialog_look_key_2: the SMS check before the data key is shown.
 */
public final class DialogLookKey2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so the view with this id can be of any class.
   */
  @NonNull
  public final View closeBtn;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView nextBtn;

  /**
   * Stores the looked-up views as given. phoneTv, getCodeTv and nextBtn are all TextViews, so
   * their argument positions must match.
   */
  public DialogLookKey2Binding(@NonNull LinearLayout rootView, @NonNull View closeBtn, @NonNull TextView phoneTv, @NonNull EditText editText, @NonNull ImageView clearIv, @NonNull TextView getCodeTv, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.phoneTv = phoneTv;
    this.editText = editText;
    this.clearIv = clearIv;
    this.getCodeTv = getCodeTv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookKey2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout params wait until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookKey2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and false keeps the new root as the result.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_look_key_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookKey2Binding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    // Because id is assigned before each lookup, a break reports the first missing view. A layout
    // without clearIv is reported as missing clearIv, and getCodeTv and nextBtn are not searched.
    missingId: {
      id = R.id.closeBtn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new DialogLookKey2Binding((LinearLayout) rootView, closeBtn, phoneTv, editText, clearIv, getCodeTv, nextBtn);
    }
    // The failing id is shown as its full package:type/entry resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
