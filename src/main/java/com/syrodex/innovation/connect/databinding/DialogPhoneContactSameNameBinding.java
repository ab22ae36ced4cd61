/*
 * Wraps the dialog_phone_contact_same_name layout in an object with typed fields. Those are four
 * plain views (bg, alphaBg, line, line1), the cancel, name, phone and two title text views, and
 * the ConstraintLayout root. bind looks the views up one by one and builds the instance only when
 * all nine are present; otherwise it throws an exception naming the first one that is absent. Both
 * inflate overloads end in bind, so every instance, whatever path made it, holds all nine views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogPhoneContactSameNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, as are alphaBg, line and line1, so no TextView cast happens when these are
   * looked up.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View alphaBg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView sameContactTitle;

  @NonNull
  public final TextView title;

  public DialogPhoneContactSameNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bg, @NonNull View alphaBg, @NonNull TextView cancel, @NonNull View line,
      @NonNull TextView name, @NonNull TextView phone, @NonNull View line1,
      @NonNull TextView sameContactTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.alphaBg = alphaBg;
    this.cancel = cancel;
    this.line = line;
    this.name = name;
    this.phone = phone;
    this.line1 = line1;
    this.sameContactTitle = sameContactTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneContactSameNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneContactSameNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed in only supplies layout params at this point; the root is added to it only
    // by the explicit addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_contact_same_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneContactSameNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null lookup breaks to the throw below with id still naming that view. For example, if
    // name is absent, id holds name's id, and the phone, line1, sameContactTitle and title lookups
    // are skipped.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131296488;
      View alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296565;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = 2131296805;
      // The result is cast to TextView on assignment, so a view with this id of another class
      // throws ClassCastException instead of taking the missing-view path.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131296833;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.sameContactTitle;
      TextView sameContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (sameContactTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since several neighbours share
      // the type View or TextView and a swap would still compile. The root must be a
      // ConstraintLayout.
      return new DialogPhoneContactSameNameBinding((ConstraintLayout) rootView, bg, alphaBg, cancel,
          line, name, phone, line1, sameContactTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
