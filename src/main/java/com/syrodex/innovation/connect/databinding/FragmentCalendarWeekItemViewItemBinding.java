/*
 * Binds a layout whose root FrameLayout holds one required child, a CalendarItemTextView found by
 * androidx.loader.R.id.text. The root is exposed as both rootView and contentLayout. bind casts
 * the root first, then looks up the text view, and either returns the binding or throws an error
 * naming the missing id.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.CalendarItemTextView;

public final class FragmentCalendarWeekItemViewItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CalendarItemTextView textView;

  public FragmentCalendarWeekItemViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull CalendarItemTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItemViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItemViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItemViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before the lookup, so a root of another type throws ClassCastException even if the
      // text view exists.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.text;
      // The lookup result is cast to CalendarItemTextView, so a view of another class under this
      // id throws ClassCastException rather than the missing-view error.
      CalendarItemTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentCalendarWeekItemViewItemBinding((FrameLayout) rootView, contentLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
