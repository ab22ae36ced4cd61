/*
 * Wraps one inflated dialog layout whose root is a ConstraintLayout and exposes thirteen of its
 * child views as typed final fields, including an EditText and a PhoneNumEditText. Callers either
 * call one of the inflate overloads, which inflate the layout resource and hand the new root to
 * bind, or call bind directly on a view tree they already have. bind looks up every child in a
 * fixed order and either builds the object or throws. getRoot then returns that root for the
 * caller to show.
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

import com.syrodex.innovation.connect.customize.PhoneNumEditText;

public final class DialogForgetPwd1Binding implements ViewBinding {
  /**
   * The layout root itself; bind obtains it by casting the view it was given rather than by an ID
   * lookup, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView chaptersTitle;

  @NonNull
  public final ImageView closedEyes;

  @NonNull
  public final TextView headPortrait;

  @NonNull
  public final TextView iconStar5;

  @NonNull
  public final TextView iconStarStroke7;

  @NonNull
  public final TextView phoneNum;

  /**
   * Declared as the app's PhoneNumEditText, so the view found under this ID in bind must be that
   * class or a subclass, otherwise the assignment there throws ClassCastException.
   */
  @NonNull
  public final PhoneNumEditText phoneNumInput;

  @NonNull
  public final TextView readCount2;

  @NonNull
  public final TextView text2;

  @NonNull
  public final View bottomView;

  @NonNull
  public final EditText yanZhengMa;

  /**
   * Stores the views exactly as passed, with no checks; bind is the path that guarantees every
   * argument was actually found.
   */
  public DialogForgetPwd1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View topView, @NonNull ImageView chaptersTitle,
      @NonNull ImageView closedEyes, @NonNull TextView headPortrait, @NonNull TextView iconStar5,
      @NonNull TextView iconStarStroke7, @NonNull TextView phoneNum,
      @NonNull PhoneNumEditText phoneNumInput, @NonNull TextView readCount2, @NonNull TextView text2,
      @NonNull View bottomView, @NonNull EditText yanZhengMa) {
    this.rootView = rootView;
    this.back = back;
    this.topView = topView;
    this.chaptersTitle = chaptersTitle;
    this.closedEyes = closedEyes;
    this.headPortrait = headPortrait;
    this.iconStar5 = iconStar5;
    this.iconStarStroke7 = iconStarStroke7;
    this.phoneNum = phoneNum;
    this.phoneNumInput = phoneNumInput;
    this.readCount2 = readCount2;
    this.text2 = text2;
    this.bottomView = bottomView;
    this.yanZhengMa = yanZhengMa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static DialogForgetPwd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgetPwd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the new view. The parent, when given, only supplies layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(2131493196, parent, false);
    if (attachToParent) {
      // attachToParent true therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static DialogForgetPwd1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the shared error path below.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that was not found.
      id = R.id.back;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // The result is cast to the declared type on assignment.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296485;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131296624;
      ImageView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTitle == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView closedEyes = ViewBindings.findChildViewById(rootView, id);
      if (closedEyes == null) {
        break missingId;
      }

      id = 2131296641;
      TextView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = 2131296805;
      TextView iconStar5 = ViewBindings.findChildViewById(rootView, id);
      if (iconStar5 == null) {
        break missingId;
      }

      id = 2131297498;
      TextView iconStarStroke7 = ViewBindings.findChildViewById(rootView, id);
      if (iconStarStroke7 == null) {
        break missingId;
      }

      id = 2131297625;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = 2131297630;
      PhoneNumEditText phoneNumInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = 2131298118;
      TextView readCount2 = ViewBindings.findChildViewById(rootView, id);
      if (readCount2 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131298255;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131298421;
      EditText yanZhengMa = ViewBindings.findChildViewById(rootView, id);
      if (yanZhengMa == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new DialogForgetPwd1Binding((ConstraintLayout) rootView, back,
          topView, chaptersTitle, closedEyes, headPortrait, iconStar5,
          iconStarStroke7, phoneNum, phoneNumInput, readCount2, text2, bottomView, yanZhengMa);
    }
    // Example: if back and topView are found but chaptersTitle is not, id still holds the
    // chaptersTitle ID here. The message names that resource, and none of the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
