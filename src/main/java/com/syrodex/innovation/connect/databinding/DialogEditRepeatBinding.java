/*
 * Wraps a dialog layout with a FrameLayout root holding twelve child views: action, cancel, hint,
 * item and value texts, two side labels, a top text and four dividers. inflate creates the layout
 * and passes its root to bind. bind checks the children one by one in a fixed order and stops at
 * the first missing one with a NullPointerException naming its id. The root fills both the
 * rootView and container fields, so the two always refer to the same object in an instance bind
 * returns.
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

import com.lxj.xpopupext.R;

public final class DialogEditRepeatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final TextView labelStart;

  @NonNull
  public final View dividerLast;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final TextView valueText;

  /**
   * Stores whatever it is given without checks. Only bind verifies that each view exists and that
   * rootView and container are the same FrameLayout.
   */
  public DialogEditRepeatBinding(@NonNull FrameLayout rootView, @NonNull TextView actionText,
      @NonNull TextView cancelText, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull TextView hintText, @NonNull FrameLayout container, @NonNull TextView itemText,
      @NonNull View dividerMiddle, @NonNull TextView labelStart, @NonNull View dividerLast,
      @NonNull TextView topText, @NonNull TextView labelEnd, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.cancelText = cancelText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.hintText = hintText;
    this.container = container;
    this.itemText = itemText;
    this.dividerMiddle = dividerMiddle;
    this.labelStart = labelStart;
    this.dividerLast = dividerLast;
    this.topText = topText;
    this.labelEnd = labelEnd;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when attachToParent is true. That
    // path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(2131493178, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditRepeatBinding bind(@NonNull View rootView) {
    int id;
    // On each break, id holds the id of the view just looked up, so the error text reports exactly
    // the first missing child. For example, if only hintText is absent, the message ends with the
    // resource name of the hint id.
    missingId: {
      id = 2131296374;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296392;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296416;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131296514;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131296562;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root view doubles as the container
      FrameLayout container = (FrameLayout) rootView;

      // The root cast above runs in the middle of the lookups. A root that is not a FrameLayout
      // therefore throws ClassCastException before itemText and the later views are checked. A
      // view missing earlier still produces the NullPointerException.
      id = 2131296805;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = 2131297209;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = 2131297535;
      TextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      id = 2131297536;
      View dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts its result. A view with this id that
      // is not a TextView throws ClassCastException rather than the missing-view error.
      id = R.id.top;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = 2131298239;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = 2131298247;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // container is passed for both the root and the container parameters, which makes rootView
      // and container the same object.
      return new DialogEditRepeatBinding(container, actionText, cancelText, dividerTop,
          dividerBottom, hintText, container, itemText, dividerMiddle, labelStart, dividerLast,
          topText, labelEnd, valueText);
    }
    // This line is reached only through a break, so id is always an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
