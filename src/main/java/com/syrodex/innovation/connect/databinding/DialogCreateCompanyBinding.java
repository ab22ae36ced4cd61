/*
 * Keeps typed references to a dialog layout's root ConstraintLayout and its nine child views, so
 * callers read fields instead of repeating lookups. Both inflate overloads build the view tree
 * from one layout resource and pass it to bind. bind looks up each child by id and calls the
 * constructor, and code that already holds an inflated view can call bind directly. If any lookup
 * returns null, bind throws a NullPointerException naming that id, so every instance bind returns
 * has all ten fields set.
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

public final class DialogCreateCompanyBinding implements ViewBinding {
  /**
   * The same view handed to bind, cast to ConstraintLayout; getRoot returns this object.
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
  public final ImageView editIcon;

  @NonNull
  public final TextView edtFocus;

  @NonNull
  public final TextView editTextLength;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  /**
   * Stores the views as given with no checks; only the lookups in bind rule out null arguments.
   */
  public DialogCreateCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView deleteIcon, @NonNull TextView desc, @NonNull ImageView editIcon,
      @NonNull TextView edtFocus, @NonNull TextView editTextLength, @NonNull EditText nameInput,
      @NonNull TextView title, @NonNull View titleLine) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.deleteIcon = deleteIcon;
    this.desc = desc;
    this.editIcon = editIcon;
    this.edtFocus = edtFocus;
    this.editTextLength = editTextLength;
    this.nameInput = nameInput;
    this.title = title;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root rather than
    // the parent, while the parent still supplies layout params.
    View root = inflater.inflate(2131493151, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCompanyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the first
      // one.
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

      id = 2131296709;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = 2131296711;
      TextView edtFocus = ViewBindings.findChildViewById(rootView, id);
      if (edtFocus == null) {
        break missingId;
      }

      id = 2131296795;
      TextView editTextLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextLength == null) {
        break missingId;
      }

      id = 2131297456;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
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

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new DialogCreateCompanyBinding((ConstraintLayout) rootView, confirm, deleteIcon, desc,
          editIcon, edtFocus, editTextLength, nameInput, title, titleLine);
    }
    // getResourceName gives the package:type/name form of the id for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
