/*
 * Binds a layout whose ConstraintLayout root contains a CalendarLayout, a CalendarView and a
 * TextView. The inflate overloads create the tree and pass it to bind. bind looks up the three
 * children in order and throws as soon as one is missing, naming it by resource name. No field
 * aliases the root.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class FragmentCalendarMonthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout layoutCalendar;

  @NonNull
  public final CalendarView monthCalendarView;

  @NonNull
  public final TextView tvMonthDay;

  public FragmentCalendarMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout layoutCalendar, @NonNull CalendarView monthCalendarView,
      @NonNull TextView tvMonthDay) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.monthCalendarView = monthCalendarView;
    this.tvMonthDay = tvMonthDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately, and
    // only when attachToParent is true.
    View root = inflater.inflate(2131493351, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the calendar container first, then the calendar view, then the text. A missing view
   * stops the search, so later views are not checked.
   */
  @NonNull
  public static FragmentCalendarMonthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = 2131296559;
      CalendarLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = 2131296560;
      CalendarView monthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (monthCalendarView == null) {
        break missingId;
      }

      id = 2131298182;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      // The root is cast only at this point, after every lookup has succeeded; a
      // non-ConstraintLayout root throws ClassCastException here.
      return new FragmentCalendarMonthBinding((ConstraintLayout) rootView, layoutCalendar,
          monthCalendarView, tvMonthDay);
    }
    // id still holds the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
