/*
 * Binds the change-password screen's layout to typed fields. inflate() inflates the
 * fragment_change_password layout, optionally adds the result to a parent, and then passes the
 * root to bind(). bind() looks up each child by ID and stores the results in final public fields,
 * which callers read instead of calling findViewById. getRoot() returns the root for use as the
 * fragment's content view. bind() needs the root to be a ConstraintLayout and every listed child
 * to exist. Otherwise it throws a ClassCastException, or a NullPointerException that names the
 * missing ID.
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

/**
 * Holds one final reference per bound view. A reference never changes after construction, so it
 * stays valid only as long as the inflated hierarchy it came from is in use.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * When built through bind(), this is the root itself rather than a looked-up child, so it is the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final ImageView chatView1;

  @NonNull
  public final ImageView chatView10;

  @NonNull
  public final ImageView chatView12;

  @NonNull
  public final ImageView chatView13;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final TextView etPswTitle;

  @NonNull
  public final EditText etPswTo;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView psw1WarningTx;

  @NonNull
  public final TextView sure;

  @NonNull
  public final ShadowLayout sureSh;

  public FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout body, @NonNull ImageView chatView1, @NonNull ImageView chatView10,
      @NonNull ImageView chatView12, @NonNull ImageView chatView13, @NonNull EditText etPsw,
      @NonNull TextView etPswTitle, @NonNull EditText etPswTo, @NonNull TextView hint1,
      @NonNull TextView psw1WarningTx, @NonNull TextView sure, @NonNull ShadowLayout sureSh) {
    this.rootView = rootView;
    this.back = back;
    this.body = body;
    this.chatView1 = chatView1;
    this.chatView10 = chatView10;
    this.chatView12 = chatView12;
    this.chatView13 = chatView13;
    this.etPsw = etPsw;
    this.etPswTitle = etPswTitle;
    this.etPswTo = etPswTo;
    this.hint1 = hint1;
    this.psw1WarningTx = psw1WarningTx;
    this.sure = sure;
    this.sureSh = sureSh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes therefore have no container to
    // resolve against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent, and that root can go to bind(). A non-null parent is still used to build layout
    // params for the root.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_change_password, parent, false);
    // Attaching adds the root as the parent's last child. A caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to a single error path. Because id is
    // reassigned just before each lookup, it always holds the ID of the view that came back null.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its result is cast to the declared type, so a view of the wrong type throws
      // ClassCastException here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // No lookup is done here. The root view fills this field, and the cast fails if the root is
      // not a ConstraintLayout.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = 2131296621;
      ImageView chatView1 = ViewBindings.findChildViewById(rootView, id);
      if (chatView1 == null) {
        break missingId;
      }

      id = 2131296622;
      ImageView chatView10 = ViewBindings.findChildViewById(rootView, id);
      if (chatView10 == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView chatView12 = ViewBindings.findChildViewById(rootView, id);
      if (chatView12 == null) {
        break missingId;
      }

      id = 2131297491;
      ImageView chatView13 = ViewBindings.findChildViewById(rootView, id);
      if (chatView13 == null) {
        break missingId;
      }

      id = 2131297493;
      EditText etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = 2131297498;
      TextView etPswTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPswTitle == null) {
        break missingId;
      }

      id = 2131297530;
      EditText etPswTo = ViewBindings.findChildViewById(rootView, id);
      if (etPswTo == null) {
        break missingId;
      }

      id = 2131297579;
      TextView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = 2131297697;
      TextView psw1WarningTx = ViewBindings.findChildViewById(rootView, id);
      if (psw1WarningTx == null) {
        break missingId;
      }

      id = 2131297698;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout sureSh = ViewBindings.findChildViewById(rootView, id);
      if (sureSh == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, back, body, chatView1,
          chatView10, chatView12, chatView13, etPsw, etPswTitle, etPswTo, hint1, psw1WarningTx,
          sure, sureSh);
    }
    // getResourceName turns the failing ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
