/*
 * Binds a tips dialog whose root is a LinearLayout rather than a FrameLayout, exposing an input
 * field, an icon, cancel and confirm texts, content and title texts, and a divider. inflate builds
 * the tree and bind resolves the seven children in a fixed order, throwing with the resource name
 * of the first one it cannot find. Apart from the icon, every id comes from the imported library R
 * class, so the layout must give its views those ids for bind to succeed.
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

import com.lxj.xpopupext.R;

/**
 * getRoot returns LinearLayout here, so callers get the root typed to match the layout's outer
 * view.
 */
public final class DialogAddNewParticipantTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public DialogAddNewParticipantTipsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputField, @NonNull ImageView iconView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.iconView = iconView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewParticipantTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewParticipantTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal is the layout resource; the root is added to parent only when attachToParent is
    // set, and parent otherwise only supplies its LayoutParams.
    View root = inflater.inflate(2131493085, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewParticipantTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first one that returns null breaks out with id still set
      // to its value, and that id is the one reported.
      id = R.id.et_input;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The only id here given as a literal rather than through the library R class.
      id = 2131297218;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other type fails with
      // ClassCastException, not with the missing-view message.
      return new DialogAddNewParticipantTipsBinding((LinearLayout) rootView, inputField, iconView,
          cancelText, confirmText, contentText, titleText, divider);
    }
    // Reports the failed view by its resource name; getResourceName throws instead if the id is
    // unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
