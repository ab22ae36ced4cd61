/*
 * Keeps typed references to the thirty child views of the payment detail dialog layout, together
 * with its ConstraintLayout root, so callers read fields instead of searching the view tree each
 * time. Either inflate overload inflates the layout and hands its root to bind. bind finds every
 * child by ID, throws as soon as one is missing, and passes the results to the constructor. All
 * fields are final, so a binding describes exactly one inflated view tree; inflating again yields
 * a new binding with new views.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * bind, called directly or through inflate, creates instances only after finding every child; the
 * public constructor itself stores whatever it is given without checks.
 */
public final class DialogPaymentDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned unchanged by getRoot; this is the view to add to a
   * container or window.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bankText;

  /**
   * bottomDivider, bottomSpacer, sideDivider and topDivider are typed as plain View, so only View
   * methods are usable on them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View sideDivider;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView footerText;

  /**
   * Parameter order differs from field declaration order: closeImage, bottomDivider, bottomSpacer
   * and logoImage come right after addressText. A caller must therefore follow this signature, not
   * the field list, and bind passes arguments in exactly this order. Swapping two parameters of
   * the same type still compiles but binds the wrong view.
   */
  public DialogPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull ImageView closeImage, @NonNull View bottomDivider,
      @NonNull View bottomSpacer, @NonNull ImageView logoImage, @NonNull TextView amountText,
      @NonNull TextView bankText, @NonNull TextView cardText, @NonNull TextView channelText,
      @NonNull TextView dateText, @NonNull TextView feeText, @NonNull TextView hintText,
      @NonNull TextView methodText, @NonNull TextView nameText, @NonNull TextView noteText,
      @NonNull TextView orderNoText, @NonNull TextView phoneText, @NonNull TextView priceText,
      @NonNull TextView refundText, @NonNull TextView remarkText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView totalText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView titleText, @NonNull View sideDivider,
      @NonNull View topDivider, @NonNull ImageView arrowImage, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.amountText = amountText;
    this.bankText = bankText;
    this.bottomDivider = bottomDivider;
    this.bottomSpacer = bottomSpacer;
    this.cardText = cardText;
    this.channelText = channelText;
    this.closeImage = closeImage;
    this.dateText = dateText;
    this.feeText = feeText;
    this.hintText = hintText;
    this.logoImage = logoImage;
    this.methodText = methodText;
    this.nameText = nameText;
    this.noteText = noteText;
    this.orderNoText = orderNoText;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.refundText = refundText;
    this.remarkText = remarkText;
    this.sideDivider = sideDivider;
    this.statusText = statusText;
    this.timeText = timeText;
    this.topDivider = topDivider;
    this.totalText = totalText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent generates LayoutParams for the
   * root; the caller adds the returned root itself.
   */
  @NonNull
  public static DialogPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root even when a parent is given,
    // which is what bind needs. The parent then only supplies LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(2131493253, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown after the
    // root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the thirty children is absent, and ClassCastException if
   * a found view or the root has an unexpected type; it never returns a partly filled binding.
   */
  @NonNull
  public static DialogPaymentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The labeled block gives failure a single exit: each failed lookup breaks out past the
    // return, leaving id set to the ID just tried, so the message below names that view. For
    // example, if both bottomDivider and footerText are missing, bottomDivider (third in order)
    // breaks first and footerText is never looked up.
    missingId: {
      id = R.id.auto;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // child with this ID but a different view class fails here with ClassCastException rather
      // than later at use.
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = androidx.camera.view.R.id.back;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131296513;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131296514;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = 2131296564;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296691;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131296721;
      TextView bankText = ViewBindings.findChildViewById(rootView, id);
      if (bankText == null) {
        break missingId;
      }

      id = 2131296980;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = 2131297452;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = 2131297551;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297557;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131297606;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297607;
      TextView methodText = ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = 2131297609;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297610;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297670;
      TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131298119;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = androidx.loader.R.id.text2;
      TextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      id = 2131298122;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131298123;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131298124;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298125;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131298126;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298127;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131298128;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top;
      View sideDivider = ViewBindings.findChildViewById(rootView, id);
      if (sideDivider == null) {
        break missingId;
      }

      id = 2131298227;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298332;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131298417;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all thirty lookups succeed, so a root that is not a
      // ConstraintLayout is reported by ClassCastException, not by the missing-view message.
      return new DialogPaymentDetailBinding((ConstraintLayout) rootView, addressText, closeImage,
          bottomDivider, bottomSpacer, logoImage, amountText, bankText, cardText, channelText,
          dateText, feeText, hintText, methodText, nameText, noteText, orderNoText, phoneText,
          priceText, refundText, remarkText, statusText, timeText, totalText, valueText,
          labelText, titleText, sideDivider, topDivider, arrowImage, footerText);
    }
    // getResourceName turns the int ID into its package:type/entry name for a readable message; if
    // the ID is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
