/*
 * Holds final references to the child views of one inflated layout, so callers reach them as
 * fields instead of repeating lookups. Both inflate overloads create the view tree and hand it to
 * bind. Callers that already have a view tree can call bind directly. bind finds each required
 * child by id in a fixed order, then either builds the holder or throws an exception that names
 * the first view it could not find. The root LinearLayout is stored twice, as rootView and as
 * itemLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.ControlScrollView;

public final class FragmentCalendarDayItemBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts the root to LinearLayout, so if the layout's root
   * element is any other type the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView dayText;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * parameters; any change made through one field shows through the other.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final ControlScrollView scrollView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout dayFrame;

  @NonNull
  public final TextView weekDayText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the given views as they are, with no lookups or checks, so a caller that bypasses bind
   * must supply views from one tree.
   */
  public FragmentCalendarDayItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout badgeFrame, @NonNull LinearLayout bodyLayout,
      @NonNull View bottomDivider, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull View separator,
      @NonNull ConstraintLayout dayLayout, @NonNull LinearLayout topLayout,
      @NonNull TextView dayText, @NonNull LinearLayout itemLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout panelLayout,
      @NonNull ControlScrollView scrollView, @NonNull View topDivider,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull FrameLayout dayFrame,
      @NonNull TextView weekDayText, @NonNull ImageView statusImage,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.badgeFrame = badgeFrame;
    this.bodyLayout = bodyLayout;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.dayLayout = dayLayout;
    this.topLayout = topLayout;
    this.dayText = dayText;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
    this.panelLayout = panelLayout;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dayFrame = dayFrame;
    this.weekDayText = weekDayText;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  /**
   * Returns the root stored at construction, which is the same object as itemLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until it is added to one.
   */
  @NonNull
  public static FragmentCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout params are built for it; the inflater is
    // always told not to attach, and any attaching happens below.
    View root = inflater.inflate(2131493348, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a holder only if every lookup below succeeds; the first lookup that returns null stops
   * the search and leads to the exception.
   */
  @NonNull
  public static FragmentCalendarDayItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // A break skips the return and falls through to the exception, with id still set to the failed
    // lookup. For example, if badgeFrame and bodyLayout are found but bottomDivider is not, id
    // holds the bottomDivider id when the break runs, so the message names that view.
    missingId: {
      id = 2131296318;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = 2131296319;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131296320;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131296411;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296412;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296414;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296697;
      ConstraintLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = 2131296728;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131296729;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as itemLayout, so no id is checked and only
      // the cast can fail here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = 2131297727;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297841;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // This id comes from the imported R class, not a literal, so the layout's scroll view must
      // carry that same id for the lookup to succeed.
      id = R.id.scrollView;
      ControlScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297991;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298260;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298261;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298262;
      FrameLayout dayFrame = ViewBindings.findChildViewById(rootView, id);
      if (dayFrame == null) {
        break missingId;
      }

      id = 2131298263;
      TextView weekDayText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText == null) {
        break missingId;
      }

      id = 2131298264;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = 2131298265;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // itemLayout fills both the first and the eleventh constructor parameter, so the root
      // appears as rootView and as itemLayout.
      return new FragmentCalendarDayItemBinding(itemLayout, badgeFrame, bodyLayout,
          bottomDivider, container, contentLayout, separator, dayLayout, topLayout, dayText,
          itemLayout, recyclerView, panelLayout, scrollView, topDivider, iconImage, titleText,
          dayFrame, weekDayText, statusImage, statusText);
    }
    // getResourceName turns the saved numeric id into its resource name, so the exception text
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
