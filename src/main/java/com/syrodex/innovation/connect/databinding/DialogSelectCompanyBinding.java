/*
 * Holds typed references to the views of one dialog layout, found once when the layout is inflated
 * or bound. Both inflate overloads pass the inflated root to bind. bind looks up eighteen children
 * by id in a fixed order, then builds the binding with them and the ConstraintLayout root. If any
 * child is missing, it throws instead and names the first missing id. The binding keeps no other
 * state: callers read the public final fields and use getRoot as the top view of the layout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class DialogSelectCompanyBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the view handed to bind; getRoot returns this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Found under the recyclerView id from the imported library R class rather than a literal id, as
   * companyScroll is under scrollView; a missing one fails bind the same way.
   */
  @NonNull
  public final RecyclerView companyRecycler;

  @NonNull
  public final NestedScrollView companyScroll;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View divider;

  /**
   * Stores the views without checking them; bind is the path that guarantees every argument was
   * found, so a direct caller must supply non-null views itself.
   */
  public DialogSelectCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView companyNameText,
      @NonNull ImageView arrowIcon, @NonNull TextView confirmText,
      @NonNull FrameLayout searchContainer, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull LinearLayout listHeader, @NonNull TextView subtitleText,
      @NonNull ImageView logoIcon, @NonNull RecyclerView companyRecycler,
      @NonNull NestedScrollView companyScroll, @NonNull ImageView closeIcon,
      @NonNull TextView titleText, @NonNull Space spacer, @NonNull TextView titleLabel,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.companyNameText = companyNameText;
    this.arrowIcon = arrowIcon;
    this.confirmText = confirmText;
    this.searchContainer = searchContainer;
    this.countText = countText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.listHeader = listHeader;
    this.subtitleText = subtitleText;
    this.logoIcon = logoIcon;
    this.companyRecycler = companyRecycler;
    this.companyScroll = companyScroll;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.spacer = spacer;
    this.titleLabel = titleLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere;
   * placing getRoot into a view tree is up to the caller.
   */
  @NonNull
  public static DialogSelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root (not parent), which bind needs in order to search beneath it.
    View root = inflater.inflate(2131493279, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // root is added before bind runs, so it stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself, and the lookups
   * stop at the first miss, so only one missing id is reported even when several are absent.
   */
  @NonNull
  public static DialogSelectCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296408;
      // Example: if cancelText is found but companyNameText is not, id was overwritten before the
      // second lookup, so the exception names companyNameText's resource.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296562;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131296655;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131296718;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131296722;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296863;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296882;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = 2131296888;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297119;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView companyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (companyRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView companyScroll = ViewBindings.findChildViewById(rootView, id);
      if (companyScroll == null) {
        break missingId;
      }

      id = 2131297854;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131297858;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297982;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // A view of another class under any of these ids ends bind with ClassCastException at the
      // assignment, not with the missing-id message, because the generic result is cast to the
      // declared type.
      id = androidx.loader.R.id.title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131298255;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSelectCompanyBinding((ConstraintLayout) rootView, cancelText,
          companyNameText, arrowIcon, confirmText, searchContainer, countText, nameText,
          statusText, listHeader, subtitleText, logoIcon, companyRecycler, companyScroll,
          closeIcon, titleText, spacer, titleLabel, divider);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
