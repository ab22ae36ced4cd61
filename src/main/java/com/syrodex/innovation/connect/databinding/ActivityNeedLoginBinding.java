/*
 * Wraps a layout with a LinearLayout root, one message TextView and two TextView buttons. inflate
 * creates the tree from R.layout.activity_need_login, optionally adds it to parent, then calls
 * bind. bind checks tvNeedLogin, leftButton and rightButton in that order and throws on the first
 * one that is absent. The root cast requires the layout's top element to be a LinearLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds activity_need_login: the forced re-login notice and its two buttons.
 */
public final class ActivityNeedLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNeedLogin;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  public ActivityNeedLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNeedLogin, @NonNull TextView leftButton, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.tvNeedLogin = tvNeedLogin;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_need_login, parent, false);
    // addView is called on parent directly, so a caller passing attachToParent true must also pass
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeedLoginBinding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    missingId: {
      id = R.id.tvNeedLogin;
      TextView tvNeedLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedLogin == null) {
        break missingId;
      }

      id = R.id.leftButton;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new ActivityNeedLoginBinding((LinearLayout) rootView, tvNeedLogin, leftButton, rightButton);
    }
    // getResourceName turns the numeric id into a readable package:id/entry string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
