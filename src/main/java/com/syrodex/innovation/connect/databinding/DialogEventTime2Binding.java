/*
 * Holds typed references to the views of a FrameLayout-rooted layout: a calendar, hour and minute
 * RecyclerViews, a NestedScrollView, and several text and image views, so callers need not look
 * each one up. inflate builds the layout from its resource ID and hands the new root to bind. bind
 * searches for the sixteen required children in a fixed order and throws NullPointerException
 * naming the first one it cannot find. Otherwise it passes them all to the constructor, which
 * stores them in final fields. getRoot returns the root view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.lxj.xpopupext.R;

public final class DialogEventTime2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts whatever root it receives to FrameLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final RecyclerView hourRecycler;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView minuteRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final TextView selectTimeTv;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores the given views and does no lookup or null check of its own. Only bind verifies
   * that each child exists under rootView.
   */
  public DialogEventTime2Binding(@NonNull FrameLayout rootView, @NonNull View bottom,
      @NonNull CalendarView calendarView, @NonNull TextView complete,
      @NonNull ImageView closeImage, @NonNull ImageView confirmImage, @NonNull ImageView backImage,
      @NonNull ImageView previousImage, @NonNull RecyclerView hourRecycler,
      @NonNull ImageView nextImage, @NonNull TextView subtitleText,
      @NonNull RecyclerView minuteRecycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView selectDateTv, @NonNull TextView selectTimeTv,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.calendarView = calendarView;
    this.complete = complete;
    this.closeImage = closeImage;
    this.confirmImage = confirmImage;
    this.backImage = backImage;
    this.previousImage = previousImage;
    this.hourRecycler = hourRecycler;
    this.nextImage = nextImage;
    this.subtitleText = subtitleText;
    this.minuteRecycler = minuteRecycler;
    this.scrollView = scrollView;
    this.selectDateTv = selectDateTv;
    this.selectTimeTv = selectTimeTv;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTime2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return this layout's own root instead of parent, and bind
    // needs that root. parent is still passed so the root gets layout params from it, and
    // attaching is done by hand below.
    View root = inflater.inflate(2131493190, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTime2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id always
    // holds the ID last tried. For example, if bottom and calendarView are found but complete is
    // not, the break leaves id at complete's ID. The remaining thirteen lookups are skipped, and
    // the message names complete's resource.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = 2131296560;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = 2131296653;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = 2131296872;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297047;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = 2131297050;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131297145;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = 2131297146;
      RecyclerView hourRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hourRecycler == null) {
        break missingId;
      }

      id = 2131297147;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = 2131297269;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297398;
      RecyclerView minuteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (minuteRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297895;
      TextView selectDateTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTv == null) {
        break missingId;
      }

      id = 2131297907;
      TextView selectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeTv == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298238;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast assumes the layout root is a
      // FrameLayout.
      return new DialogEventTime2Binding((FrameLayout) rootView, bottom, calendarView, complete,
          closeImage, confirmImage, backImage, previousImage, hourRecycler, nextImage,
          subtitleText, minuteRecycler, scrollView, selectDateTv, selectTimeTv, timeText,
          titleText);
    }
    // getResourceName turns the ID left in id into its full resource name for the message. If that
    // ID is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
