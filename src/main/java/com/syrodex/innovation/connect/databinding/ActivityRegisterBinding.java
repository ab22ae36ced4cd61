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
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView top;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView email;

  @NonNull
  public final PhoneNumEditText edittext;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View menu;

  @NonNull
  public final ImageView visibleIcon;

  @NonNull
  public final TextView password;

  @NonNull
  public final EditText edit;

  /**
   * This is the same object as rootView. bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView signin;

  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View view, @NonNull ImageView top, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull FrameLayout container, @NonNull TextView content,
      @NonNull TextView message, @NonNull TextView notice, @NonNull TextView email,
      @NonNull PhoneNumEditText edittext, @NonNull TextView phone, @NonNull View menu,
      @NonNull ImageView visibleIcon, @NonNull TextView password, @NonNull EditText edit,
      @NonNull ConstraintLayout contentLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView nextStep, @NonNull TextView signin) {
    this.rootView = rootView;
    this.back = back;
    this.view = view;
    this.top = top;
    this.icon = icon;
    this.title = title;
    this.container = container;
    this.content = content;
    this.message = message;
    this.notice = notice;
    this.email = email;
    this.edittext = edittext;
    this.phone = phone;
    this.menu = menu;
    this.visibleIcon = visibleIcon;
    this.password = password;
    this.edit = edit;
    this.contentLayout = contentLayout;
    this.shadowLayout = shadowLayout;
    this.nextStep = nextStep;
    this.signin = signin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and false keeps the root detached until the
    // explicit addView.
    View root = inflater.inflate(2131493027, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the resource that was not found.
    int id;
    // Views are checked in field order. The first one not found breaks out of the block, and its
    // id is the one named in the exception.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296568;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296641;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297009;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297324;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131297498;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = 2131297579;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131297630;
      // Assignment casts the found view to PhoneNumEditText. Any other view class under this id
      // throws ClassCastException rather than the missing-view error.
      PhoneNumEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = 2131297631;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = 2131297677;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = 2131297678;
      ImageView visibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibleIcon == null) {
        break missingId;
      }

      id = 2131297679;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = 2131297696;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The root is cast before the last three lookups. A root that is not a ConstraintLayout
      // fails here with ClassCastException even if shadowLayout, nextStep or signin is also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131297947;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = 2131298420;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Many share TextView or
      // ImageView, so a swap would still compile but bind the wrong view.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, back, view, top, icon,
          title, container, content, message, notice, email, edittext, phone, menu, visibleIcon,
          password, edit, contentLayout, shadowLayout, nextStep, signin);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
