/*
 * Binds a password-setting layout: EditTexts for the password and its confirmation, a clear icon
 * for each, two more icons, title, hint, rule and tip texts, a back icon, and a shadowed submit
 * area with its text. inflate produces the view tree, and bind collects thirteen children by id.
 * bind throws with the resource name of the first child it cannot find. containerLayout is the
 * root itself, so the holder exposes the root under two fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearConfirmIv;

  @NonNull
  public final ImageView clearPasswordIv;

  @NonNull
  public final EditText confirmEt;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView tipText;

  /**
   * Filled from the root view, not from a child lookup, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ShadowLayout submitShadow;

  @NonNull
  public final TextView submitText;

  /**
   * Parameters are matched to fields only by position, and several share a type, so swapping two
   * ImageView or TextView arguments still compiles.
   */
  public FragmentSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView clearConfirmIv,
      @NonNull ImageView clearPasswordIv, @NonNull EditText confirmEt,
      @NonNull ImageView visibilityIcon, @NonNull ImageView checkIcon, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull EditText passwordEt, @NonNull TextView ruleText,
      @NonNull TextView tipText, @NonNull ConstraintLayout containerLayout,
      @NonNull ShadowLayout submitShadow, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearConfirmIv = clearConfirmIv;
    this.clearPasswordIv = clearPasswordIv;
    this.confirmEt = confirmEt;
    this.visibilityIcon = visibilityIcon;
    this.checkIcon = checkIcon;
    this.titleText = titleText;
    this.hintText = hintText;
    this.passwordEt = passwordEt;
    this.ruleText = ruleText;
    this.tipText = tipText;
    this.containerLayout = containerLayout;
    this.submitShadow = submitShadow;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; the explicit addView below is the only path that
    // attaches the view.
    View root = inflater.inflate(2131493393, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, so after a break it names exactly the view that was
    // missing; lookups stop at the first miss.
    missingId: {
      // R here is the imported androidx.camera.view class, so this id constant is read from that
      // library.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView clearConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (clearConfirmIv == null) {
        break missingId;
      }

      id = 2131296623;
      ImageView clearPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordIv == null) {
        break missingId;
      }

      id = 2131296657;
      EditText confirmEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmEt == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      id = 2131296832;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131297498;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297579;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297598;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = 2131297697;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = 2131297698;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it, because findChildViewById looks only below
      // the root and would never return the root itself.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // This shadow layout uses the same id as the confirm shadow in the participant-selection
      // binding.
      id = 2131297929;
      ShadowLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      id = 2131297956;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout; it runs
      // only after every lookup has passed.
      return new FragmentSetPasswordBinding((ConstraintLayout) rootView, backButton, clearConfirmIv,
          clearPasswordIv, confirmEt, visibilityIcon, checkIcon, titleText, hintText,
          passwordEt, ruleText, tipText, containerLayout, submitShadow, submitText);
    }
    // Reached only through a break; getResourceName turns the failed id into a package:type/name
    // string, which is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
