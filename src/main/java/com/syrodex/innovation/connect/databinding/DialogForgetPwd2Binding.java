/*
 * Binds a dialog layout rooted in a ConstraintLayout to thirteen typed child views, among them two
 * EditText fields and three ImageViews. Both inflate overloads inflate the layout resource and
 * pass the result to bind. bind resolves each child in declaration order and returns a fully
 * populated instance, or throws naming the first missing view. The fields are final and set once
 * in the constructor, so a binding always reflects the view tree it was built from.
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

/**
 * Holds no state beyond the view references, and every field is non-null once built through bind.
 */
public final class DialogForgetPwd2Binding implements ViewBinding {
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
  public final ImageView closedEyes2;

  @NonNull
  public final ImageView closedEyes3;

  @NonNull
  public final EditText editTextText;

  @NonNull
  public final EditText editTextText2;

  @NonNull
  public final TextView iconStarStroke7;

  @NonNull
  public final TextView iconStarStroke8;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView readCount2;

  @NonNull
  public final View bottomView;

  /**
   * Performs no lookup or validation; callers using it directly take responsibility for passing
   * the matching views.
   */
  public DialogForgetPwd2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull View topView, @NonNull ImageView chaptersTitle,
      @NonNull ImageView closedEyes, @NonNull ImageView closedEyes2,
      @NonNull ImageView closedEyes3, @NonNull EditText editTextText,
      @NonNull EditText editTextText2, @NonNull TextView iconStarStroke7,
      @NonNull TextView iconStarStroke8, @NonNull TextView tipText,
      @NonNull TextView readCount2, @NonNull View bottomView) {
    this.rootView = rootView;
    this.back = back;
    this.topView = topView;
    this.chaptersTitle = chaptersTitle;
    this.closedEyes = closedEyes;
    this.closedEyes2 = closedEyes2;
    this.closedEyes3 = closedEyes3;
    this.editTextText = editTextText;
    this.editTextText2 = editTextText2;
    this.iconStarStroke7 = iconStarStroke7;
    this.iconStarStroke8 = iconStarStroke8;
    this.tipText = tipText;
    this.readCount2 = readCount2;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgetPwd2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag mean the inflated root gets no container layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgetPwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root rather than the parent, which bind
    // needs as its argument.
    View root = inflater.inflate(2131493197, parent, false);
    // The view is added only after inflation, and this path needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgetPwd2Binding bind(@NonNull View rootView) {
    int id;
    // Each break below jumps here with id left at the failing lookup, so one error path serves all
    // thirteen views.
    missingId: {
      id = R.id.back;
      // A null result means no descendant of rootView carries this ID. A view of the wrong class
      // would instead fail with ClassCastException on this assignment.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131296485;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131296620;
      ImageView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTitle == null) {
        break missingId;
      }

      id = 2131296621;
      ImageView closedEyes = ViewBindings.findChildViewById(rootView, id);
      if (closedEyes == null) {
        break missingId;
      }

      id = 2131297490;
      ImageView closedEyes2 = ViewBindings.findChildViewById(rootView, id);
      if (closedEyes2 == null) {
        break missingId;
      }

      id = 2131297491;
      ImageView closedEyes3 = ViewBindings.findChildViewById(rootView, id);
      if (closedEyes3 == null) {
        break missingId;
      }

      id = 2131297492;
      EditText editTextText = ViewBindings.findChildViewById(rootView, id);
      if (editTextText == null) {
        break missingId;
      }

      id = 2131297493;
      EditText editTextText2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText2 == null) {
        break missingId;
      }

      id = 2131297498;
      TextView iconStarStroke7 = ViewBindings.findChildViewById(rootView, id);
      if (iconStarStroke7 == null) {
        break missingId;
      }

      id = 2131297698;
      TextView iconStarStroke8 = ViewBindings.findChildViewById(rootView, id);
      if (iconStarStroke8 == null) {
        break missingId;
      }

      id = 2131297750;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView readCount2 = ViewBindings.findChildViewById(rootView, id);
      if (readCount2 == null) {
        break missingId;
      }

      id = 2131298255;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // All lookups succeeded. The cast requires the layout root to be a ConstraintLayout.
      return new DialogForgetPwd2Binding((ConstraintLayout) rootView, back, topView,
          chaptersTitle, closedEyes, closedEyes2, closedEyes3, editTextText, editTextText2,
          iconStarStroke7, iconStarStroke8, tipText, readCount2, bottomView);
    }
    // Example: if editTextText2 is the first lookup to return null, id holds its ID and
    // getResourceName turns that into the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
