/*
 * Wraps a ConstraintLayout row with a label, a value, four images, two divider views and three
 * Space views, exposing each as a final field. inflate reads the layout and passes the root to
 * bind, and bind resolves all eleven children by ID before calling the constructor. If any child
 * is missing, no binding is made and a NullPointerException names the first missing ID.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class DialogDialogConnectLabelItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView arrowImage;

  @NonNull public final ImageView checkImage;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView iconEnd;

  @NonNull public final TextView labelText;

  @NonNull public final View dividerBottom;

  @NonNull public final View dividerTop;

  @NonNull public final Space spaceBottom;

  @NonNull public final Space spaceEnd;

  @NonNull public final Space spaceStart;

  @NonNull public final TextView valueText;

  /**
   * The parameter list is ordered differently from the fields (spaces and dividers are interleaved
   * with images and texts), so direct construction must follow this signature rather than the
   * field list.
   */
  public DialogDialogConnectLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull Space spaceBottom, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull TextView labelText, @NonNull ImageView checkImage,
      @NonNull TextView valueText, @NonNull ImageView icon, @NonNull Space spaceEnd,
      @NonNull ImageView iconEnd, @NonNull Space spaceStart) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkImage = checkImage;
    this.icon = icon;
    this.iconEnd = iconEnd;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.labelText = labelText;
    this.spaceBottom = spaceBottom;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialogConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialogConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent give only layout parameters; attaching happens through
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493171, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialogConnectLabelItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves the ID of the first missing view; views
    // after it are never searched.
    missingId: {
      id = 2131296437;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131296981;
      // findChildViewById returns its result typed to the assignment target, so a view with this
      // ID but another class fails here with ClassCastException rather than returning null.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = 2131297209;
      // The dividers are typed as plain View, so any view class with these IDs is accepted.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131297422;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131297452;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297590;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131297622;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297623;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297874;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = 2131297875;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = 2131298154;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the field
      // declarations.
      return new DialogDialogConnectLabelItemBinding((ConstraintLayout) rootView, arrowImage,
          spaceBottom, dividerBottom, dividerTop, labelText, checkImage, valueText, icon, spaceEnd,
          iconEnd, spaceStart);
    }
    // Converts the failed ID into a resource name so the exception message identifies which
    // required child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
