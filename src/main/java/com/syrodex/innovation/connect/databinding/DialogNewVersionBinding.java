/*
 * Holds typed references to the views of the dialog_new_version layout: a scrollable content area,
 * a title, two labelled texts and ok and cancel buttons. bind resolves seven children of the root
 * in declaration order and throws on the first one that is missing. The inflate overloads create
 * the root and then delegate to bind. No other state is kept.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vDate;

  @NonNull
  public final TextView vName;

  /**
   * Only assigns the fields. bind is the path that checks every view exists before this
   * constructor is called.
   */
  public DialogNewVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView ok, @NonNull ScrollView scrollView,
      @NonNull TextView title, @NonNull TextView vDate, @NonNull TextView vName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.scrollView = scrollView;
    this.title = title;
    this.vDate = vDate;
    this.vName = vName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each view is found by id; the first null leaves the labeled block with id set to that view's
   * id. Example: if v_date is missing, cancel through title succeed and the exception names
   * v_date. scrollView must really be a ScrollView in this layout, and the root must be a
   * ConstraintLayout, or a ClassCastException is thrown.
   */
  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // A literal id is used here. DialogParentConnectLabelBinding uses the same literal for its
      // content view.
      id = 2131296655;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_date;
      TextView vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.v_name;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new DialogNewVersionBinding((ConstraintLayout) rootView, cancel, content, ok,
          scrollView, title, vDate, vName);
    }
    // The failure message is built from the resource entry name of the missing id, not from the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflation and only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
