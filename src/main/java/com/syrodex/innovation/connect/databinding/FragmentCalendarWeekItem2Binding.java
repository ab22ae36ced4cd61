/*
 * Holds typed references to the views of one layout whose root is a FrameLayout, so callers can
 * reach them without repeated lookups. The two inflate methods inflate the layout and hand its
 * root to bind, and bind can also be called on a view inflated elsewhere. bind checks seven child
 * ids in a fixed order. It either returns a binding with every field set or throws an error naming
 * the first id it could not find. rootView and layout both hold the root itself, and all fields
 * are final, set once in the constructor.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarWeekItem2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView gseIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView contactIcon;

  public FragmentCalendarWeekItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layout, @NonNull View separator, @NonNull TextView textView,
      @NonNull ImageView timeIcon, @NonNull TextView time, @NonNull ImageView gseIcon,
      @NonNull TextView title, @NonNull ImageView contactIcon) {
    this.rootView = rootView;
    this.layout = layout;
    this.separator = separator;
    this.textView = textView;
    this.timeIcon = timeIcon;
    this.time = time;
    this.gseIcon = gseIcon;
    this.title = title;
    this.contactIcon = contactIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarWeekItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarWeekItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the view, so the inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(2131493356, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarWeekItem2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding the id just tried, so the message below
    // names the first missing view in this order.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child exists.
      FrameLayout layout = (FrameLayout) rootView;

      id = 2131296643;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131296870;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297625;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = 2131298031;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131298058;
      ImageView gseIcon = ViewBindings.findChildViewById(rootView, id);
      if (gseIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298214;
      ImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      return new FragmentCalendarWeekItem2Binding((FrameLayout) rootView, layout, separator,
          textView, timeIcon, time, gseIcon, title, contactIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
