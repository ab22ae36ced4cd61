/*
 * Binds a larger dialog layout, with a search field, two lists, icons and a shadowed card, to one
 * object of typed child references. inflate builds the tree from a fixed layout resource and hands
 * it to bind, which looks the children up by id in a fixed order. bind throws NullPointerException
 * naming the first id it cannot find. Several ids here are the same numbers that
 * DialogEventLabel4Binding uses, so layouts of both dialogs can share view ids while each binding
 * exposes its own set of fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class DialogEventLabelBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the root cast once for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final TextView tipText;

  /**
   * Never looked up by id; bind sets it from rootView itself, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  /**
   * Takes the views in lookup order, not in field declaration order. A direct caller must follow
   * parameter positions, and nothing here checks for null.
   */
  public DialogEventLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captionText, @NonNull ImageView iconImage, @NonNull TextView hintText,
      @NonNull TextView counterText, @NonNull TextView subtitleText,
      @NonNull ImageView badgeImage, @NonNull LinearLayout leftLayout,
      @NonNull TextView footerText, @NonNull LinearLayout rightLayout,
      @NonNull TextView labelText, @NonNull ImageView startIcon, @NonNull ImageView endIcon,
      @NonNull TextView valueText, @NonNull RecyclerView listRecycler,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon,
      @NonNull RecyclerView resultRecycler, @NonNull TextView actionText,
      @NonNull ImageView closeIcon, @NonNull LinearLayout bottomLayout,
      @NonNull ShadowLayout shadowCard, @NonNull TextView tipText, @NonNull View dividerView,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.counterText = counterText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.leftLayout = leftLayout;
    this.footerText = footerText;
    this.rightLayout = rightLayout;
    this.labelText = labelText;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.valueText = valueText;
    this.listRecycler = listRecycler;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.resultRecycler = resultRecycler;
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.shadowCard = shadowCard;
    this.tipText = tipText;
    this.dividerView = dividerView;
    this.footerDivider = footerDivider;
  }

  /**
   * Returns the object to place in a parent or window; every field refers to a view inside this
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-derived layout params and is not attached anywhere.
   */
  @NonNull
  public static DialogEventLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create fitting layout params, and attachment is
    // left to the addView below. Passing true for attachToParent with a null parent would
    // dereference null.
    View root = inflater.inflate(2131493182, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a child is absent, bind throws after the root was
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogEventLabelBinding bind(@NonNull View rootView) {
    // Records which lookup is running; after a break it still holds the id that failed, which the
    // message below reports.
    int id;
    // Exits early through break: reaching the return inside needs every lookup to give a non-null
    // view.
    missingId: {
      // captionText, iconImage and hintText use the same ids here as in DialogEventLabel4Binding.
      id = 2131296562;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296655;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Lookups stop at the first failure. For example, if counterText is absent, id holds this
      // value, the later lookups never run, and the exception names counterText's id.
      id = 2131296863;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131296882;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Same id that DialogEventLabel4Binding binds as valueLayout, and both require a
      // LinearLayout. findChildViewById returns its result through a generic type, so a view of
      // another class here fails with ClassCastException, not the NullPointerException below.
      id = 2131296884;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296970;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131296971;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297119;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = 2131297125;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131297126;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The id is resolved through com.lxj.xpopupext.R, not a class of this package; the layout
      // must use that same id.
      id = R.id.recyclerView;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // above has succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131297853;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297856;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = 2131297858;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131297859;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297899;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The view behind this id must be a ShadowLayout from com.lihang, not just any layout.
      id = 2131297929;
      ShadowLayout shadowCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowCard == null) {
        break missingId;
      }

      // Uses the id that DialogEventLabel4Binding binds as titleText, but this binding stores it
      // as tipText.
      id = androidx.loader.R.id.title;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Declared as plain View, so any view class found under this id passes; only absence fails.
      id = 2131298255;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only after all other views were found.
      id = 2131298227;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // contentLayout fills both the first and the sixteenth argument, making rootView and
      // contentLayout one object.
      return new DialogEventLabelBinding(contentLayout, captionText, iconImage, hintText,
          counterText, subtitleText, badgeImage, leftLayout, footerText, rightLayout, labelText,
          startIcon, endIcon, valueText, listRecycler, contentLayout, scrollContainer,
          searchInput, clearIcon, resultRecycler, actionText, closeIcon, bottomLayout,
          shadowCard, tipText, dividerView, footerDivider);
    }
    // The resource name gives a readable id in the exception text instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
