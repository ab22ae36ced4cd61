/*
 * Holds typed references to the views of the dialog_change_pwd layout, so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout and passes its root to bind, or bind is called directly on an existing view tree. bind
 * looks up each child by id in a fixed order and builds the object only when all eighteen child
 * views are found. The first missing view ends the lookup with a NullPointerException naming its
 * id. All fields are final and set once in the constructor, so an instance never changes after
 * bind returns.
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

public final class DialogChangePwdBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind fills it by casting the view it was
   * given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView newEye;

  @NonNull
  public final ImageView newePwd;

  /**
   * num, pwd1 and sendCodeNum are the only EditText children of this layout; the other children
   * are typed as TextView, ImageView or plain View.
   */
  @NonNull
  public final EditText num;

  @NonNull
  public final EditText pwd1;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final EditText sendCodeNum;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final View view1;

  /**
   * Stores each view exactly as passed, with no checks. Only bind guarantees that every argument
   * was found under the same root.
   */
  public DialogChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View divider, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull TextView login,
      @NonNull ImageView newEye, @NonNull ImageView newePwd, @NonNull EditText num,
      @NonNull EditText pwd1, @NonNull TextView sendCode, @NonNull EditText sendCodeNum,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull View view1) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.login = login;
    this.newEye = newEye;
    this.newePwd = newePwd;
    this.num = num;
    this.pwd1 = pwd1;
    this.sendCode = sendCode;
    this.sendCodeNum = sendCodeNum;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false, so parent can supply layout params, then
   * adds the root itself when attachToParent is true. That branch needs a non-null parent, or
   * addView throws NullPointerException. In both cases the returned binding wraps the layout root,
   * not parent.
   */
  @NonNull
  public static DialogChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePwdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so when a view is null the break leaves id
    // holding that view's id for the code after the block. Example: if back and divider are found
    // but image1 is not, id still holds image1's id when the block exits, and no later lookup
    // runs.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296485;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296620;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131296621;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131296622;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131297003;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = 2131297490;
      ImageView newEye = ViewBindings.findChildViewById(rootView, id);
      if (newEye == null) {
        break missingId;
      }

      id = 2131297491;
      ImageView newePwd = ViewBindings.findChildViewById(rootView, id);
      if (newePwd == null) {
        break missingId;
      }

      id = 2131297492;
      EditText num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = 2131297493;
      EditText pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = 2131297498;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = 2131297530;
      EditText sendCodeNum = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeNum == null) {
        break missingId;
      }

      id = 2131297697;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131297698;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131297750;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = 2131298255;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new DialogChangePwdBinding((ConstraintLayout) rootView, back, divider, image1, image2,
          image3, image4, login, newEye, newePwd, num, pwd1, sendCode, sendCodeNum, text1, text2,
          text3, text4, view1);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its resource name
    // for the message, and throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
