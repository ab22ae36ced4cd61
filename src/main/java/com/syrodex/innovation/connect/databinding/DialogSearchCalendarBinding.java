/*
 * Binds the eight children of dialog_search_calendar under a ConstraintLayout root: three
 * EditTexts, an ImageView and four TextViews. Instances come only from bind, because the
 * constructor is private; inflate creates the tree and forwards its root to bind. bind resolves
 * each id in turn and throws a NullPointerException naming the first one absent, so a returned
 * binding never carries a null field.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * Binding for dialog_search_calendar: the views its popup reads.
 */
public final class DialogSearchCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchYearEt;

  @NonNull
  public final EditText searchMonthEt;

  @NonNull
  public final EditText searchDayEt;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView todayBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Private, so the only way to get an instance is through bind or inflate, and every instance has
   * passed the lookups.
   */
  private DialogSearchCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchYearEt, @NonNull EditText searchMonthEt, @NonNull EditText searchDayEt, @NonNull ImageView errorIcon, @NonNull TextView errorTv, @NonNull TextView todayBtn, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.searchYearEt = searchYearEt;
    this.searchMonthEt = searchMonthEt;
    this.searchDayEt = searchDayEt;
    this.errorIcon = errorIcon;
    this.errorTv = errorTv;
    this.todayBtn = todayBtn;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not turned into layout
    // params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater; a null parent
    // with attach set to true throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_search_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchCalendarBinding bind(@NonNull View rootView) {
    // Labeled block: each failed lookup breaks out with id set to that lookup's constant, and the
    // code after the block reports it. Success returns from inside the block.
    int id;
    missingId: {
      id = R.id.searchYearEt;
      // Searches below rootView only, skipping rootView itself, and gives null when no descendant
      // has the id.
      EditText searchYearEt = ViewBindings.findChildViewById(rootView, id);
      if (searchYearEt == null) {
        break missingId;
      }

      id = R.id.searchMonthEt;
      EditText searchMonthEt = ViewBindings.findChildViewById(rootView, id);
      if (searchMonthEt == null) {
        break missingId;
      }

      id = R.id.searchDayEt;
      EditText searchDayEt = ViewBindings.findChildViewById(rootView, id);
      if (searchDayEt == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.todayBtn;
      TextView todayBtn = ViewBindings.findChildViewById(rootView, id);
      if (todayBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new DialogSearchCalendarBinding((ConstraintLayout) rootView, searchYearEt, searchMonthEt, searchDayEt, errorIcon, errorTv, todayBtn, cancelBtn, confirmBtn);
    }
    // getResourceName gives the package:type/name form of the id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
