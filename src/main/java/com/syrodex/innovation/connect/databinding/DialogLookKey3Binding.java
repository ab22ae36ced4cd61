/*
 * Holds typed references to the two TextViews of the dialog_look_key3 layout under its
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id and either
 * returns a filled binding or throws a NullPointerException naming the id it could not find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Binds dialog_look_key3: the data key fetched after the SMS check.
 */
public final class DialogLookKey3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView valueText;

  public DialogLookKey3Binding(@NonNull LinearLayout rootView, @NonNull TextView backText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.backText = backText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookKey3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookKey3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the addView below
    // does the attaching; passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_look_key3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookKey3Binding bind(@NonNull View rootView) {
    // The first absent view ends the search, and its id is reported.
    int id;
    missingId: {
      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogLookKey3Binding((LinearLayout) rootView, backText, valueText);
    }
    // id still holds the constant of the failed lookup, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
