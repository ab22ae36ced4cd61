/*
 * Binds a LinearLayout root that holds a spacer View and a TextView. The inflate overloads create
 * the tree and pass it to bind. bind looks up the spacer, then the text, and throws an exception
 * naming the first one that is missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarTimeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View space;

  @NonNull
  public final TextView text;

  public FragmentCalendarTimeItemBinding(@NonNull LinearLayout rootView, @NonNull View space,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.space = space;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is left to the check below, so the parent only shapes layout params
    // during inflation.
    View root = inflater.inflate(2131493353, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarTimeItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // The spacer is checked first, so a layout that lacks both views is reported as missing the
      // spacer.
      id = 2131297274;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal, so the layout's text view
      // must carry that id.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentCalendarTimeItemBinding((LinearLayout) rootView, space, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
