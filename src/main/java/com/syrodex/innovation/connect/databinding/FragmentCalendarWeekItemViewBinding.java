/*
 * Binds a LinearLayout-rooted layout through eighteen view fields: the root, exposed as both
 * rootView and contentLayout, and sixteen children found by id. Among the children are a
 * RecyclerView, the app's ControlScrollView and several nested linear, frame and relative layouts.
 * inflate inflates the layout and passes its root to bind. bind walks the sixteen ids in a fixed
 * order and either builds the binding with every field set or throws an error naming the first
 * missing id. The binding only stores references; adapters, listeners and contents are left to
 * whoever holds it.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.ControlScrollView;

public final class FragmentCalendarWeekItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fullDayHeaderLayout;

  @NonNull
  public final LinearLayout fullDayHeaderLayoutItem;

  @NonNull
  public final FrameLayout fullDayContentLayoutItem;

  @NonNull
  public final LinearLayout headerTimeLayoutItem;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LinearLayout dayCount;

  /**
   * Not looked up by id: bind assigns the root LinearLayout here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentLinearLayout;

  /**
   * Only the view is bound; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final LinearLayout contentView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Declared as the app's ControlScrollView, so the layout must place that class at the scrollView
   * id or bind throws ClassCastException.
   */
  @NonNull
  public final ControlScrollView scrollView;

  @NonNull
  public final View splitView;

  @NonNull
  public final LinearLayout splitLayout;

  @NonNull
  public final LinearLayout tableViewsLayout;

  @NonNull
  public final LinearLayout tableViewsParentLayout;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Stores its arguments without checks; only bind guarantees that each view was found in the
   * tree.
   */
  public FragmentCalendarWeekItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fullDayHeaderLayout, @NonNull LinearLayout fullDayHeaderLayoutItem,
      @NonNull FrameLayout fullDayContentLayoutItem, @NonNull LinearLayout headerTimeLayoutItem,
      @NonNull TextView headerTextView, @NonNull LinearLayout dayCount,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentLinearLayout,
      @NonNull RecyclerView contentView, @NonNull LinearLayout contentView2,
      @NonNull RelativeLayout relativeLayout, @NonNull ControlScrollView scrollView,
      @NonNull View splitView, @NonNull LinearLayout splitLayout,
      @NonNull LinearLayout tableViewsLayout, @NonNull LinearLayout tableViewsParentLayout,
      @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.fullDayHeaderLayout = fullDayHeaderLayout;
    this.fullDayHeaderLayoutItem = fullDayHeaderLayoutItem;
    this.fullDayContentLayoutItem = fullDayContentLayoutItem;
    this.headerTimeLayoutItem = headerTimeLayoutItem;
    this.headerTextView = headerTextView;
    this.dayCount = dayCount;
    this.contentLayout = contentLayout;
    this.contentLinearLayout = contentLinearLayout;
    this.contentView = contentView;
    this.contentView2 = contentView2;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.splitView = splitView;
    this.splitLayout = splitLayout;
    this.tableViewsLayout = tableViewsLayout;
    this.tableViewsParentLayout = tableViewsParentLayout;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attach set to false the inflater returns
    // the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(2131493359, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = 2131296411;
      // The result is cast to the declared type at assignment, so an id that exists but holds
      // another widget class throws ClassCastException instead of reaching the missing-id path.
      FrameLayout fullDayHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullDayHeaderLayout == null) {
        break missingId;
      }

      // Order matters for errors: if fullDayHeaderLayoutItem and timeLayout are both absent, bind
      // stops here and reports only this id; the next run then reports timeLayout.
      id = 2131296412;
      LinearLayout fullDayHeaderLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (fullDayHeaderLayoutItem == null) {
        break missingId;
      }

      id = 2131296697;
      FrameLayout fullDayContentLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (fullDayContentLayoutItem == null) {
        break missingId;
      }

      id = 2131296728;
      LinearLayout headerTimeLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeLayoutItem == null) {
        break missingId;
      }

      id = 2131296729;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = 2131297011;
      LinearLayout dayCount = ViewBindings.findChildViewById(rootView, id);
      if (dayCount == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout fails only after
      // the first six children have been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297411;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = 2131297727;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = 2131297827;
      LinearLayout contentView2 = ViewBindings.findChildViewById(rootView, id);
      if (contentView2 == null) {
        break missingId;
      }

      id = 2131297841;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This id comes from the imported com.lxj.xpopupext.R rather than a numeric literal.
      id = R.id.scrollView;
      ControlScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297991;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = 2131298076;
      LinearLayout splitLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitLayout == null) {
        break missingId;
      }

      id = 2131298158;
      LinearLayout tableViewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableViewsLayout == null) {
        break missingId;
      }

      id = 2131298280;
      LinearLayout tableViewsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableViewsParentLayout == null) {
        break missingId;
      }

      id = 2131298479;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout.
      return new FragmentCalendarWeekItemViewBinding((LinearLayout) rootView,
          fullDayHeaderLayout, fullDayHeaderLayoutItem, fullDayContentLayoutItem,
          headerTimeLayoutItem, headerTextView, dayCount, contentLayout, contentLinearLayout,
          contentView, contentView2, relativeLayout, scrollView, splitView, splitLayout,
          tableViewsLayout, tableViewsParentLayout, timeLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
