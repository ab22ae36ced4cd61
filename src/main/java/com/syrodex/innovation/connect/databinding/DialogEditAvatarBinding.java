/*
 * Binds a ConstraintLayout with an avatar image and three texts (name, title, subtitle) to final
 * typed fields. inflate reads the layout and hands the root to bind, which looks the four children
 * up by ID and builds the binding, or throws a NullPointerException naming the first child it
 * cannot find.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class DialogEditAvatarBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView avatarImage;

  @NonNull public final TextView nameText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * Parameter order puts titleText before subtitleText while the fields list them the other way
   * round; bind passes the views in this parameter order.
   */
  public DialogEditAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView then attaches it only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(2131493175, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so after a break it is the first missing view's ID; for
    // example, a missing title stops the search before the subtitle.
    missingId: {
      id = 2131296453;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296614;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This ID comes from the androidx.loader R class while the others are literals; matching is
      // by integer value.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298397;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new DialogEditAvatarBinding((ConstraintLayout) rootView, avatarImage, nameText,
          titleText, subtitleText);
    }
    // Converts the stored ID to a resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
