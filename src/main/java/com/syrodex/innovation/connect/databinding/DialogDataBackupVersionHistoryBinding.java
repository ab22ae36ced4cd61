/*
 * Binds a layout whose root is a ConstraintLayout and exposes the root plus ten child views, among
 * them a back image, a phone-number input, a RecyclerView and several text views. inflate inflates
 * the layout and passes the root to bind. bind looks up ten children in a fixed sequence, and each
 * assignment casts to the declared local type. The first child that is not found ends the lookup
 * and is named in a NullPointerException. Every field is final and set once in the constructor, so
 * a binding cannot be re-pointed at another view tree; bind must be called again for a new one.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.PhoneNumEditText;

public final class DialogDataBackupVersionHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contentText;

  /**
   * Typed as plain View, as is topView, so the layout may use any widget class for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PhoneNumEditText phoneInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remove;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView footerText;

  /**
   * Takes views already resolved by bind; calling it directly skips every null and type check bind
   * performs, so the NonNull contract then rests on the caller.
   */
  public DialogDataBackupVersionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView contentText, @NonNull View divider,
      @NonNull TextView dateText, @NonNull ImageView iconImage,
      @NonNull PhoneNumEditText phoneInput, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText, @NonNull View topView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentText = contentText;
    this.divider = divider;
    this.emptyText = dateText;
    this.iconImage = iconImage;
    this.phoneInput = phoneInput;
    this.recyclerView = recyclerView;
    this.remove = emptyText;
    this.topView = topView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataBackupVersionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataBackupVersionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added only on request, which requires a non-null parent.
    View root = inflater.inflate(2131493167, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataBackupVersionHistoryBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves the failing view's ID here for the message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The content ID comes from another package's R class, while the back ID above comes from
      // yet another; only the int values matter to the lookup.
      id = com.lxj.xpopupext.R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131296693;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296886;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297401;
      // A child with this ID must be a PhoneNumEditText or a subclass, otherwise the assignment
      // throws ClassCastException instead of reporting a missing view.
      PhoneNumEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297765;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new DialogDataBackupVersionHistoryBinding((ConstraintLayout) rootView, backButton,
          contentText, divider, dateText, iconImage, phoneInput, recyclerView, emptyText, topView,
          footerText);
    }
    // If both the divider and a later view are absent, the divider's ID is the one named, because
    // the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
