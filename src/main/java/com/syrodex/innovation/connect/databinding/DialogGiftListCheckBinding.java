/*
 * Gives typed access to the three TextViews of dialog_gift_list_check, under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which checks for all three ids in order before
 * building the binding.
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
 * Typed references to the views of dialog_gift_list_check.xml; every field is non-null once bind returns.
 */
public final class DialogGiftListCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView giveText;

  @NonNull
  public final TextView receiveText;

  /**
   * Stores the three TextViews as given; they share a type, so argument order alone decides which
   * field gets which view.
   */
  public DialogGiftListCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView allText, @NonNull TextView giveText, @NonNull TextView receiveText) {
    this.rootView = rootView;
    this.allText = allText;
    this.giveText = giveText;
    this.receiveText = receiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, addView attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_gift_list_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a missing giveText is reported by its own id and
    // receiveText is never searched.
    missingId: {
      id = R.id.allText;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.giveText;
      TextView giveText = ViewBindings.findChildViewById(rootView, id);
      if (giveText == null) {
        break missingId;
      }

      id = R.id.receiveText;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws a ClassCastException
      // at this cast.
      return new DialogGiftListCheckBinding((LinearLayout) rootView, allText, giveText, receiveText);
    }
    // getResourceName gives the full package:type/entry name, so the error names the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
