/*
 * Binds a FrameLayout-rooted layout made of two plain views and one TextView. inflate creates the
 * layout from its resource and passes the root to bind, which looks up the three children in
 * order. The first one that is absent is named in a NullPointerException. Otherwise bind returns a
 * binding whose final fields hold all three.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class DialogEventTimeHourItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView hourText;

  public DialogEventTimeHourItemBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull View topLine, @NonNull TextView hourText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
    this.hourText = hourText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTimeHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTimeHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attach is false. The manual addView afterwards needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493191, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTimeHourItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed lookup's ID. If topLine is absent, hourText is never
    // searched and the message names topLine's resource.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = 2131296912;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogEventTimeHourItemBinding((FrameLayout) rootView, bottomLine, topLine,
          hourText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
