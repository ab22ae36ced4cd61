/*
 * Binds a dialog layout whose root is a ConstraintLayout with ten required children, and exposes
 * each as a public final field. Both inflate overloads inflate one fixed layout and delegate to
 * bind, which resolves the children in declaration order before constructing the object. The first
 * child it cannot find stops construction with a NullPointerException that carries the resource
 * name, so every instance bind returns has all eleven fields non-null. The fields are assigned
 * once in the constructor and never change, so each refers to the same view for the life of the
 * binding.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCreateConnectLabelBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the child lookups in bind search beneath this view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView editTextLength;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView pickColor;

  @NonNull
  public final TextView selectedIconText;

  @NonNull
  public final TextView selectedTitleText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  public DialogCreateConnectLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView deleteIcon, @NonNull TextView desc,
      @NonNull TextView editTextLength, @NonNull EditText nameInput, @NonNull ImageView pickColor,
      @NonNull TextView selectedIconText, @NonNull TextView selectedTitleText,
      @NonNull TextView title, @NonNull View titleLine) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.deleteIcon = deleteIcon;
    this.desc = desc;
    this.editTextLength = editTextLength;
    this.nameInput = nameInput;
    this.pickColor = pickColor;
    this.selectedIconText = selectedIconText;
    this.selectedTitleText = selectedTitleText;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateConnectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller adds getRoot to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateConnectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the check below so the
    // returned view is always this layout's root.
    View root = inflater.inflate(2131493152, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true ends in NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateConnectLabelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id at exactly the view that
      // was not found.
      id = 2131296562;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = 2131296792;
      TextView editTextLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextLength == null) {
        break missingId;
      }

      id = 2131297456;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131297583;
      ImageView pickColor = ViewBindings.findChildViewById(rootView, id);
      if (pickColor == null) {
        break missingId;
      }

      id = 2131297584;
      TextView selectedIconText = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconText == null) {
        break missingId;
      }

      id = 2131297587;
      TextView selectedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (selectedTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298255;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Runs only when none of the ten lookups broke out; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new DialogCreateConnectLabelBinding((ConstraintLayout) rootView, confirm, deleteIcon,
          desc, editTextLength, nameInput, pickColor, selectedIconText, selectedTitleText, title,
          titleLine);
    }
    // The message uses the resource name rather than the raw int so the missing view is
    // recognisable; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
