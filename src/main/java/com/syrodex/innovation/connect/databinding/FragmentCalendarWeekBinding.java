/*
 * Binds a ConstraintLayout root that contains a LinearLayout, a CalendarLayout holding a
 * CalendarView, an ImageView, a TextView title and a ViewPager2. The inflate overloads create the
 * tree and pass it to bind. bind looks up each child in order and throws on the first missing one,
 * naming it. The root is stored both as rootView and as weekContainer.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class FragmentCalendarWeekBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWeekBack;

  @NonNull
  public final CalendarView weekCalendarView;

  /**
   * Holds the same object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final ConstraintLayout weekContainer;

  @NonNull
  public final LinearLayout weekCurrentContainer;

  @NonNull
  public final CalendarLayout weekLayoutCalendar;

  @NonNull
  public final TextView weekTitle;

  @NonNull
  public final ViewPager2 weekVp;

  /**
   * The constructor takes weekCurrentContainer and the calendar views before weekContainer, an
   * order unlike the field declarations; callers must pass arguments by this parameter order.
   */
  public FragmentCalendarWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout weekCurrentContainer, @NonNull CalendarLayout weekLayoutCalendar,
      @NonNull CalendarView weekCalendarView, @NonNull ConstraintLayout weekContainer,
      @NonNull ImageView ivWeekBack, @NonNull TextView weekTitle,
      @NonNull ViewPager2 weekVp) {
    this.rootView = rootView;
    this.ivWeekBack = ivWeekBack;
    this.weekCalendarView = weekCalendarView;
    this.weekContainer = weekContainer;
    this.weekCurrentContainer = weekCurrentContainer;
    this.weekLayoutCalendar = weekLayoutCalendar;
    this.weekTitle = weekTitle;
    this.weekVp = weekVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(2131493354, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = 2131296370;
      LinearLayout weekCurrentContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekCurrentContainer == null) {
        break missingId;
      }

      // The calendar container and calendar view use the same two ids as in the month binding, so
      // the two bindings resolve these views the same way in their own trees.
      id = 2131296559;
      CalendarLayout weekLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (weekLayoutCalendar == null) {
        break missingId;
      }

      id = 2131296560;
      CalendarView weekCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so no id is checked; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout weekContainer = (ConstraintLayout) rootView;

      id = 2131297942;
      ImageView ivWeekBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekBack == null) {
        break missingId;
      }

      id = 2131298189;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      id = 2131298442;
      ViewPager2 weekVp = ViewBindings.findChildViewById(rootView, id);
      if (weekVp == null) {
        break missingId;
      }

      // weekContainer fills both the root parameter and the weekContainer parameter.
      return new FragmentCalendarWeekBinding(weekContainer, weekCurrentContainer,
          weekLayoutCalendar, weekCalendarView, weekContainer, ivWeekBack, weekTitle, weekVp);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
