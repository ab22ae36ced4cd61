package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * Holds the views of the left-drawer dialog layout. Every field is set once in the constructor and
 * is non-null after bind returns.
 */
public final class DialogLeftDrawerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final TextView footerTitleText;

  @NonNull
  public final TextView footerSubtitleText;

  @NonNull
  public final FrameLayout startContainer;

  @NonNull
  public final FrameLayout endContainer;

  /**
   * bind passes the same ConstraintLayout as both rootView and contentLayout, so these two fields
   * refer to one view.
   */
  public DialogLeftDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView headerImage, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView startImage,
      @NonNull ImageView endImage, @NonNull TextView captionText, @NonNull TextView hintText,
      @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull RecyclerView recyclerView, @NonNull TextView valueText,
      @NonNull TextView descriptionText, @NonNull View separator, @NonNull ImageView footerImage,
      @NonNull TextView footerTitleText, @NonNull TextView footerSubtitleText,
      @NonNull FrameLayout startContainer, @NonNull FrameLayout endContainer) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.contentLayout = contentLayout;
    this.headerImage = headerImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startImage = startImage;
    this.endImage = endImage;
    this.captionText = captionText;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.recyclerView = recyclerView;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
    this.separator = separator;
    this.footerImage = footerImage;
    this.footerTitleText = footerTitleText;
    this.footerSubtitleText = footerSubtitleText;
    this.startContainer = startContainer;
    this.endContainer = endContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so layout params are built from it. Attaching is done
   * separately by addView, so inflate returns the new root rather than the parent, and bind always
   * gets the layout's own root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. No
   * binding is ever returned with a view missing.
   */
  @NonNull
  public static DialogLeftDrawerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted, so after a break it names the missing
    // view.
    int id;
    // Any break leaves this block and falls through to the throw below. The return inside is the
    // only normal exit.
    missingId: {
      id = 2131296453;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException, but only after topImage has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296637;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131297451;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297611;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131297612;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297613;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297614;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = 2131297615;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = 2131297616;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297629;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297703;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297704;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This id comes from an imported R class rather than a numeric constant. It must match the
      // id used in the layout, or the lookup returns null and bind throws.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297923;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298118;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131298209;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131298396;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = 2131298453;
      TextView footerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (footerTitleText == null) {
        break missingId;
      }

      id = 2131298454;
      TextView footerSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitleText == null) {
        break missingId;
      }

      id = 2131298456;
      FrameLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = 2131298457;
      FrameLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as the root and once as the contentLayout field.
      return new DialogLeftDrawerBinding(contentLayout, topImage, contentLayout, headerImage,
          topDivider, bottomDivider, titleText, subtitleText, startImage, endImage, captionText,
          hintText, iconImage, labelText, recyclerView, valueText, descriptionText, separator,
          footerImage, footerTitleText, footerSubtitleText, startContainer, endContainer);
    }
    // getResourceName returns a "package:type/entry" string, so the message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
