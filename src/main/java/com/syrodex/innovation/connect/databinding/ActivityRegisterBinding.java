/*
 * Binds a ConstraintLayout-rooted form layout to final fields, among them a PhoneNumEditText, an
 * EditText, a ShadowLayout, a FrameLayout, several text and image views and two plain View
 * children. Either inflate overload builds the tree and passes it to bind. bind resolves nineteen
 * child ids in a fixed order and throws on the first one it cannot find. The root is also stored
 * as contentLayout, so rootView and contentLayout are the same object.
 */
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.syrodex.innovation.connect.customize.PhoneNumEditText;

/**
 * 注册
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind also hands this same object in as contentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * captChaBg and protocolClick are typed as plain View, so any view class at those ids is
   * accepted, and callers get only View methods.
   */
  @NonNull
  public final View captChaBg;

  @NonNull
  public final ImageView clearPhoneNumIv;

  @NonNull
  public final ImageView clearPwdNumIv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView pageName;

  /**
   * Typed as PhoneNumEditText, so the view at this id must be that class or a subclass for bind to
   * complete.
   */
  @NonNull
  public final PhoneNumEditText phoneNumEt;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final View protocolClick;

  @NonNull
  public final ImageView protocolIv;

  @NonNull
  public final TextView protocolTv;

  @NonNull
  public final EditText pwdNumEt;

  /**
   * Not found by id. It is the root itself, so layout changes made through it also affect
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView showTypeTv;

  @NonNull
  public final TextView verificationCode;

  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View captChaBg, @NonNull ImageView clearPhoneNumIv, @NonNull ImageView clearPwdNumIv,
      @NonNull TextView codeTv, @NonNull FrameLayout frameLayout, @NonNull TextView loginTv,
      @NonNull TextView message, @NonNull TextView nextTv, @NonNull TextView pageName,
      @NonNull PhoneNumEditText phoneNumEt, @NonNull TextView phoneNumTv, @NonNull View protocolClick,
      @NonNull ImageView protocolIv, @NonNull TextView protocolTv, @NonNull EditText pwdNumEt,
      @NonNull ConstraintLayout contentLayout, @NonNull ShadowLayout shadow,
      @NonNull TextView showTypeTv, @NonNull TextView verificationCode) {
    this.rootView = rootView;
    this.back = back;
    this.captChaBg = captChaBg;
    this.clearPhoneNumIv = clearPhoneNumIv;
    this.clearPwdNumIv = clearPwdNumIv;
    this.codeTv = codeTv;
    this.frameLayout = frameLayout;
    this.loginTv = loginTv;
    this.message = message;
    this.nextTv = nextTv;
    this.pageName = pageName;
    this.phoneNumEt = phoneNumEt;
    this.phoneNumTv = phoneNumTv;
    this.protocolClick = protocolClick;
    this.protocolIv = protocolIv;
    this.protocolTv = protocolTv;
    this.pwdNumEt = pwdNumEt;
    this.contentLayout = contentLayout;
    this.shadow = shadow;
    this.showTypeTv = showTypeTv;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the XML root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Each step records its id before searching, and a null result breaks out. If several views
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296568;
      View captChaBg = ViewBindings.findChildViewById(rootView, id);
      if (captChaBg == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView clearPhoneNumIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumIv == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView clearPwdNumIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPwdNumIv == null) {
        break missingId;
      }

      id = 2131296641;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = 2131297009;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131297324;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // The id comes from an imported R class rather than a numeric literal; the search works the
      // same way.
      id = com.lxj.xpopupext.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131297498;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = 2131297579;
      TextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = 2131297630;
      // findChildViewById is generic, so the cast to PhoneNumEditText happens on this assignment.
      // A view of another type at this id throws ClassCastException instead of breaking out.
      PhoneNumEditText phoneNumEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEt == null) {
        break missingId;
      }

      id = 2131297631;
      TextView phoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = 2131297677;
      View protocolClick = ViewBindings.findChildViewById(rootView, id);
      if (protocolClick == null) {
        break missingId;
      }

      id = 2131297678;
      ImageView protocolIv = ViewBindings.findChildViewById(rootView, id);
      if (protocolIv == null) {
        break missingId;
      }

      id = 2131297679;
      TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      id = 2131297696;
      EditText pwdNumEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdNumEt == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched for, so it never causes a missing-view
      // break. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297929;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = 2131297947;
      TextView showTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (showTypeTv == null) {
        break missingId;
      }

      id = 2131298420;
      TextView verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order, and both the first argument and
      // contentLayout are the root object.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, back, captChaBg, clearPhoneNumIv, clearPwdNumIv,
          codeTv, frameLayout, loginTv, message, nextTv, pageName, phoneNumEt, phoneNumTv, protocolClick, protocolIv,
          protocolTv, pwdNumEt, contentLayout, shadow, showTypeTv, verificationCode);
    }
    // Reached only after a break. id holds the failed lookup and is converted to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix text is fixed, so the appended resource name is the only part that tells which
    // view was absent.
    throw new NullPointerException("Missing required captChaBg with ID: ".concat(missingId));
  }
}
