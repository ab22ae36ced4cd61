/*
 * Wraps a date-picking dialog layout whose FrameLayout root holds a CalendarView, a title and a
 * subtitle text, two RecyclerViews and a time text. inflate builds the layout and delegates to
 * bind. bind looks each child up in turn and throws a NullPointerException naming the first one
 * absent. Instances returned by bind therefore carry non-null references to all six children. The
 * two lists have different ids and stay separate fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;

public final class DialogEventDateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView timeText;

  /**
   * Assigns the views as passed without checks. Callers that skip bind must supply non-null views
   * themselves.
   */
  public DialogEventDateBinding(@NonNull FrameLayout rootView, @NonNull CalendarView calendar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for the root's layout params only. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(2131493181, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296560;
      // The assignment casts the generic lookup result to CalendarView. A view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131296653;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296746;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297148;
      // firstList is checked before secondList, so if both lists are missing, the reported id is
      // firstList's.
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131297399;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.time;
      // The time text is the last lookup, so its absence is reported only after the calendar,
      // texts and both lists are found.
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast happens after all six lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new DialogEventDateBinding((FrameLayout) rootView, calendar, titleText, subtitleText,
          firstList, secondList, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
