/*
 * Binds a list row layout with eleven looked-up children: icon and trailing images, two divider
 * views, a title text, a LinearLayout, four more texts and a Space. The root itself doubles as
 * contentLayout. Both inflate methods finish in bind, which checks the children in a fixed order
 * and throws for the first one missing, so each field of a returned binding is non-null.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivityContactListItem2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View topDivider;

  /**
   * Holds the root object again, not a child; bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView extraText;

  /**
   * Typed as Space, so the view with this id must be a Space; any other class throws
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView trailingImage;

  public ActivityContactListItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull View topDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull View middleDivider, @NonNull LinearLayout infoLayout, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView subText, @NonNull TextView extraText,
      @NonNull Space spacer, @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.middleDivider = middleDivider;
    this.infoLayout = infoLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.subText = subText;
    this.extraText = extraText;
    this.spacer = spacer;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.activity_contact_list_item2,
        parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the root is added to it here after
      // unattached inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListItem2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in a fixed order inside this labeled block. The first null result breaks out, so
    // the id left in id names the first missing view.
    missingId: {
      id = 2131296453;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This id is taken from an imported R class field, while most others are numeric constants;
      // both are plain ints for the lookup.
      id = R.id.bg;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root cast sits after the icon and top divider lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only if those two views were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297272;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297274;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = 2131297280;
      // The result is cast to LinearLayout on assignment, so another view class under this id
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297452;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297499;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297625;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = 2131297766;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131297981;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131298465;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityContactListItem2Binding((ConstraintLayout) rootView, iconImage, topDivider,
          contentLayout, titleText, middleDivider, infoLayout, labelText, valueText, subText,
          extraText, spacer, trailingImage);
    }
    // getResourceName turns the failed lookup's id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
