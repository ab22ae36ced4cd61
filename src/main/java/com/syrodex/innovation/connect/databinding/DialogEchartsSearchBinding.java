/*
 * Binds a search screen laid out in a ConstraintLayout: a back image, cancel text, search icon and
 * input inside a linear layout, an empty-state text, a results list, a title and three divider
 * views. Both inflate overloads inflate the layout and hand the root to bind, which finds the
 * eleven children by ID in turn. The resulting binding keeps final references, so callers read the
 * input, fill the list and toggle the empty text through these fields.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * @noinspection unused
 */
public final class DialogEchartsSearchBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView backButton;

  @NonNull public final TextView cancelText;

  @NonNull public final TextView emptyText;

  @NonNull public final View footerDivider;

  @NonNull public final View bottomDivider;

  @NonNull public final RecyclerView resultList;

  @NonNull public final ImageView searchIcon;

  @NonNull public final EditText searchInput;

  @NonNull public final LinearLayout searchLayout;

  @NonNull public final View topDivider;

  @NonNull public final TextView titleText;

  /**
   * Parameter order differs from field order, and the three divider views come last as top,
   * bottom, footer; bind passes them in that order.
   */
  public DialogEchartsSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView cancelText, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView resultList, @NonNull TextView titleText,
      @NonNull EditText searchInput, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelText = cancelText;
    this.emptyText = emptyText;
    this.footerDivider = footerDivider;
    this.bottomDivider = bottomDivider;
    this.resultList = resultList;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.topDivider = topDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEchartsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEchartsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent supplies layout parameters only;
    // attachToParent true then calls addView on parent, which therefore must not be null.
    View root = inflater.inflate(2131493172, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEchartsSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out keeps the first missing view's ID for the
    // error message; the rest of the lookups are skipped.
    missingId: {
      // Some IDs are taken from library R classes and others are integer literals; lookups compare
      // only the integer value.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296562;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131296884;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131296888;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297789;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297853;
      // The typed assignment makes a view with this ID that is not an EditText fail with
      // ClassCastException.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      // Each of the three dividers is typed as View, so any view class with these IDs is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298227;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131298240;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogEchartsSearchBinding((ConstraintLayout) rootView, backButton, cancelText,
          searchIcon, searchLayout, emptyText, resultList, titleText, searchInput, topDivider,
          bottomDivider, footerDivider);
    }
    // Only reached by a break; the stored ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
