/*
 * Wraps a form-style layout with a FrameLayout root and gives one typed field for each of its
 * twenty-two child views: icons, labels, two EditText inputs, two plain View lines, a FrameLayout
 * and a ConstraintLayout. inflate builds the view tree and hands it to bind; bind can also be
 * called on an existing tree. bind resolves every child by id in a fixed sequence and builds the
 * binding only after all of them are found, so a constructed instance never holds a null field.
 * All fields are final, so the wrapped views stay fixed for the life of the object.
 */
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

public final class ActivityCreateToDoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView deleteLabel;

  /**
   * Typed as plain View, so a view of any class carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dueLabel;

  @NonNull
  public final ImageView dueIcon;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final EditText notesInput;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView toolbarIcon;

  /**
   * The parameters come in the order bind finds the views, which differs from the order the fields
   * are declared. Anyone calling this public constructor directly must follow the parameter list,
   * not the field list, because views of the same type can be swapped without any error.
   */
  public ActivityCreateToDoBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerIcon,
      @NonNull FrameLayout contentFrame, @NonNull ImageView toolbarIcon,
      @NonNull ImageView addIcon, @NonNull ConstraintLayout formContainer,
      @NonNull EditText titleInput, @NonNull TextView titleLabel, @NonNull View divider,
      @NonNull TextView dueLabel, @NonNull ImageView dueIcon, @NonNull View separator,
      @NonNull ImageView reminderIcon, @NonNull TextView reminderLabel,
      @NonNull ImageView repeatIcon, @NonNull TextView repeatLabel, @NonNull EditText notesInput,
      @NonNull ImageView notesIcon, @NonNull TextView saveLabel, @NonNull TextView cancelLabel,
      @NonNull TextView deleteLabel, @NonNull TextView hintLabel, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cancelLabel = cancelLabel;
    this.contentFrame = contentFrame;
    this.deleteLabel = deleteLabel;
    this.divider = divider;
    this.dueLabel = dueLabel;
    this.dueIcon = dueIcon;
    this.hintLabel = hintLabel;
    this.formContainer = formContainer;
    this.headerIcon = headerIcon;
    this.notesInput = notesInput;
    this.notesIcon = notesIcon;
    this.reminderIcon = reminderIcon;
    this.reminderLabel = reminderLabel;
    this.repeatIcon = repeatIcon;
    this.repeatLabel = repeatLabel;
    this.saveLabel = saveLabel;
    this.separator = separator;
    this.statusLabel = statusLabel;
    this.titleInput = titleInput;
    this.titleLabel = titleLabel;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateToDoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gets no layout params from a container and the view is not
    // attached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens just below. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(2131492968, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateToDoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Each step stores the id before its lookup, so breaking out at any null leaves the failing id
    // in place for the message below. Views found before that point are simply dropped.
    missingId: {
      id = 2131296449;
      // findChildViewById is generic, so the result is cast to the type of the local it is
      // assigned to. A view with the right id but a different class fails with a
      // ClassCastException, not with the missing-view error.
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131296450;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296451;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131296662;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = 2131296696;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = 2131296720;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131296769;
      // Like separator below, this is held as a plain View, so no cast to a narrower type can fail
      // here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296770;
      TextView dueLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueLabel == null) {
        break missingId;
      }

      id = 2131296771;
      ImageView dueIcon = ViewBindings.findChildViewById(rootView, id);
      if (dueIcon == null) {
        break missingId;
      }

      id = 2131296772;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296773;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = 2131296774;
      TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = 2131296943;
      TextView repeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = 2131297751;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = 2131297756;
      ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      id = 2131297758;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = 2131297764;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = 2131298118;
      TextView deleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabel == null) {
        break missingId;
      }

      id = 2131298232;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = 2131298247;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups return non-null. The root itself is cast, not
      // found by id, so a root that is not a FrameLayout throws a ClassCastException at this
      // point.
      return new ActivityCreateToDoBinding((FrameLayout) rootView, headerIcon, contentFrame,
          toolbarIcon, addIcon, formContainer, titleInput, titleLabel, divider, dueLabel, dueIcon,
          separator, reminderIcon, reminderLabel, repeatIcon, repeatLabel, notesInput, notesIcon,
          saveLabel, cancelLabel, deleteLabel, hintLabel, statusLabel);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name, not a bare integer. The error is raised as a NullPointerException, not as a checked
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
