/*
 * Binds the dialog_birth_set_age layout: cancel and confirm TextViews, an EditText and a clear
 * ImageView under a ConstraintLayout root. inflate creates the tree, optionally adds it to a
 * parent, and passes the root to bind. bind looks up the four ids in order and throws a
 * NullPointerException naming the first one it could not find. Fields are final, so a holder
 * always refers to the views it was built with.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_birth_set_age.xml; every field is non-null once bind returns.
 */
public final class DialogBirthSetAgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * bind requires the view at R.id.labelEt to be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText labelEt;

  @NonNull
  public final ImageView textClear;

  public DialogBirthSetAgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel, @NonNull TextView confirm, @NonNull EditText labelEt, @NonNull ImageView textClear) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.labelEt = labelEt;
    this.textClear = textClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthSetAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthSetAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the explicit addView below is the only place the root is
    // attached.
    View root = inflater.inflate(R.layout.dialog_birth_set_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthSetAgeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.labelEt;
      // A plain TextView at this id fails the generic cast and throws ClassCastException, not the
      // missing-view error.
      EditText labelEt = ViewBindings.findChildViewById(rootView, id);
      if (labelEt == null) {
        break missingId;
      }

      id = R.id.textClear;
      ImageView textClear = ViewBindings.findChildViewById(rootView, id);
      if (textClear == null) {
        break missingId;
      }

      return new DialogBirthSetAgeBinding((ConstraintLayout) rootView, cancel, confirm, labelEt, textClear);
    }
    // Resolves the id captured at the break to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
