/*
 * Gives typed access to a layout rooted in a FrameLayout with twelve required children: four
 * ImageViews, six TextViews, a ConstraintLayout and a ZXingView. inflate builds the tree and
 * passes its root to bind, which looks up all twelve children in a fixed order and constructs the
 * binding only when none is missing. The constructor only stores references and checks nothing, so
 * building an instance directly bypasses the null checks done by bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView login;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ZXingView zxingview;

  public DialogQrCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull ImageView close, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull TextView login,
      @NonNull ConstraintLayout resultLayout, @NonNull TextView hintText,
      @NonNull TextView counterText, @NonNull TextView infoText, @NonNull TextView footerText,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.close = close;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.login = login;
    this.resultLayout = resultLayout;
    this.hintText = hintText;
    this.counterText = counterText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the FrameLayout root itself, which is what bind later
    // casts. Attaching when attachToParent is true requires a non-null parent.
    View root = inflater.inflate(2131493266, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives failures a single exit. Any null lookup breaks to the throw below
    // and skips the constructor, so a partially bound instance is never created.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so an id value that also names a view in another binding
      // of this package does not clash here.
      id = 2131296562;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296637;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = androidx.loader.R.id.icon;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131297164;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = 2131297323;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = 2131297790;
      // resultLayout is typed as ConstraintLayout, so the view under this id must be one, or this
      // assignment fails with ClassCastException.
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = 2131298118;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131298232;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // zxingview is checked last. A layout missing both it and an earlier view reports the
      // earlier id.
      id = 2131298518;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      return new DialogQrCodeBinding((FrameLayout) rootView, back, cancel, close,
          imageLeft, imageRight, login, resultLayout, hintText, counterText, infoText,
          footerText, zxingview);
    }
    // For example, if every view up to footerText is found but zxingview is not, id still holds
    // the zxingview id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
