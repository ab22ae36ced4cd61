/*
 * Binds the dialog_check_phone_num layout to nine typed child views plus its ConstraintLayout
 * root. bind uses local names that differ from the public fields, and the constructor maps them
 * across. A caller therefore reads closeBtn, clearBtn, getCodeTv, phoneNumTv, titleTv and
 * verificationCodeEt rather than back, image1, num, text1, text4 and yz. inflate creates the
 * layout and passes it to bind, which throws a NullPointerException naming the first child it
 * cannot find.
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

public final class DialogCheckPhoneNumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View view1;

  @NonNull
  public final EditText verificationCodeEt;

  /**
   * Parameters arrive in the order bind finds the views, with text4 before text2. Each is stored
   * in the field named in its assignment below; for example, the view passed as num becomes
   * getCodeTv.
   */
  public DialogCheckPhoneNumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ImageView image1, @NonNull TextView num, @NonNull TextView sendCode,
      @NonNull TextView text1, @NonNull TextView text4, @NonNull TextView text2,
      @NonNull View view1, @NonNull EditText yz) {
    this.rootView = rootView;
    this.closeBtn = back;
    this.clearBtn = image1;
    this.getCodeTv = num;
    this.sendCode = sendCode;
    this.phoneNumTv = text1;
    this.text2 = text2;
    this.titleTv = text4;
    this.view1 = view1;
    this.verificationCodeEt = yz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or addView throws NullPointerException.
   * Inflating with attach set to false lets parent supply layout params while the binding still
   * wraps the layout root.
   */
  @NonNull
  public static DialogCheckPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_check_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPhoneNumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. Lookup order is
    // back, image1, num, sendCode, text1, text4, text2, view1, then yz, so an early missing view
    // hides any later ones.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131296641;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = 2131297498;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = 2131297625;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131298118;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298255;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // yz is the only EditText in this layout. It is passed last and stored as
      // verificationCodeEt.
      id = 2131298421;
      EditText yz = ViewBindings.findChildViewById(rootView, id);
      if (yz == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogCheckPhoneNumBinding((ConstraintLayout) rootView, back, image1, num,
          sendCode, text1, text4, text2, view1, yz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
