/*
 * Binds the twelve child views of one filter item layout, plus its root, to typed final fields;
 * the children include a switch, two edit fields, a rating view and three image views. Callers
 * either inflate through an inflate overload or pass an existing root to bind, and both paths
 * resolve every child by id in a fixed order. A single missing child aborts the whole bind with an
 * exception that names its resource. So a layout that drops any of these views cannot produce a
 * binding at all.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SwitchButton;
import com.syrodex.innovation.connect.customize.ratingstar.RatingStarView;

public final class DialogContactFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etChildNumber;

  @NonNull
  public final EditText etMaxRemarkNumber;

  @NonNull
  public final ImageView filterItemExtend;

  @NonNull
  public final TextView filterItemName;

  @NonNull
  public final TextView filterItemValue;

  @NonNull
  public final FrameLayout flLabel;

  @NonNull
  public final ImageView ivFilterLess;

  @NonNull
  public final ImageView ivFilterMore;

  @NonNull
  public final TextView remarkFilterRuleTv;

  @NonNull
  public final RatingStarView remarkLevel;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Parameters come in the order bind looks the views up, which differs from the order the fields
   * are declared; direct callers must follow this parameter list, not the field list.
   */
  public DialogContactFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull View divider,
      @NonNull ImageView filterItemExtend, @NonNull ImageView ivFilterLess,
      @NonNull TextView filterItemName, @NonNull EditText etChildNumber,
      @NonNull TextView filterItemValue, @NonNull EditText etMaxRemarkNumber,
      @NonNull FrameLayout flLabel, @NonNull TextView remarkFilterRuleTv,
      @NonNull RatingStarView remarkLevel, @NonNull ImageView ivFilterMore) {
    this.rootView = rootView;
    this.divider = divider;
    this.etChildNumber = etChildNumber;
    this.etMaxRemarkNumber = etMaxRemarkNumber;
    this.filterItemExtend = filterItemExtend;
    this.filterItemName = filterItemName;
    this.filterItemValue = filterItemValue;
    this.flLabel = flLabel;
    this.ivFilterLess = ivFilterLess;
    this.ivFilterMore = ivFilterMore;
    this.remarkFilterRuleTv = remarkFilterRuleTv;
    this.remarkLevel = remarkLevel;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; if a parent is given, the
    // inflater can still take layout params from it.
    View root = inflater.inflate(2131493141, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactFilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296413;
      // findChildViewById returns its result under the declared type. So a view of another class
      // at this id fails with ClassCastException rather than with the missing-view exception
      // below.
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // divider's id is taken from the imported R class, and since divider is a plain View, any
      // view type at that id is accepted.
      id = R.id.bg;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296614;
      ImageView filterItemExtend = ViewBindings.findChildViewById(rootView, id);
      if (filterItemExtend == null) {
        break missingId;
      }

      id = 2131296901;
      ImageView ivFilterLess = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterLess == null) {
        break missingId;
      }

      id = 2131297133;
      TextView filterItemName = ViewBindings.findChildViewById(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      id = 2131297232;
      EditText etChildNumber = ViewBindings.findChildViewById(rootView, id);
      if (etChildNumber == null) {
        break missingId;
      }

      id = 2131297452;
      TextView filterItemValue = ViewBindings.findChildViewById(rootView, id);
      if (filterItemValue == null) {
        break missingId;
      }

      id = 2131297522;
      EditText etMaxRemarkNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMaxRemarkNumber == null) {
        break missingId;
      }

      id = 2131297549;
      FrameLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = 2131297550;
      TextView remarkFilterRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkFilterRuleTv == null) {
        break missingId;
      }

      id = 2131297707;
      RatingStarView remarkLevel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLevel == null) {
        break missingId;
      }

      id = 2131297898;
      ImageView ivFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterMore == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the two EditTexts, would still compile but would bind the wrong views.
      return new DialogContactFilterItemBinding((ConstraintLayout) rootView, switchButton,
          divider, filterItemExtend, ivFilterLess, filterItemName, etChildNumber,
          filterItemValue, etMaxRemarkNumber, flLabel, remarkFilterRuleTv, remarkLevel,
          ivFilterMore);
    }
    // Reached only through a break, with id still holding the lookup that returned null; for
    // example, if the edit field after filterItemName is absent, its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
