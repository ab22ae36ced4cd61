/*
 * Binds a FrameLayout-rooted layout holding a calendar, two RecyclerViews and three TextViews,
 * giving callers typed final references to them. inflate creates the layout and hands its root to
 * bind. bind looks up the six children in a fixed order and stops at the first one that is absent,
 * throwing NullPointerException with its name. If all six are found, it builds the binding, and
 * getRoot exposes the root.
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

public final class DialogEventTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView hourRecycler;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView minuteRecycler;

  @NonNull
  public final TextView timeText;

  public DialogEventTimeBinding(@NonNull FrameLayout rootView, @NonNull CalendarView calendarView,
      @NonNull TextView cancelText, @NonNull RecyclerView hourRecycler,
      @NonNull TextView subtitleText, @NonNull RecyclerView minuteRecycler,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.cancelText = cancelText;
    this.hourRecycler = hourRecycler;
    this.subtitleText = subtitleText;
    this.minuteRecycler = minuteRecycler;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root itself, and attaching is then
    // done by hand. With attachToParent true, parent must not be null.
    View root = inflater.inflate(2131493189, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, a missing
    // minuteRecycler leaves id at its ID, skips the timeText lookup, and goes straight to the
    // exception.
    missingId: {
      id = 2131296560;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = 2131296653;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131297148;
      RecyclerView hourRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hourRecycler == null) {
        break missingId;
      }

      id = 2131297269;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297399;
      RecyclerView minuteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (minuteRecycler == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogEventTimeBinding((FrameLayout) rootView, calendarView, cancelText,
          hourRecycler, subtitleText, minuteRecycler, timeText);
    }
    // Turns the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
