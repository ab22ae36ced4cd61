/*
 * Holds typed references to the views of one inflated dialog layout, so callers reach them without
 * their own findViewById calls. inflate builds the view tree from a fixed layout resource and
 * hands it to bind. bind looks up each required child by id, in a fixed order, and builds the
 * binding from what it finds. The root must be a FrameLayout and is stored twice, as rootView and
 * as contentContainer. If a required child is absent, bind throws a NullPointerException naming
 * the first missing id, so no binding is ever built with a null field.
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
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor; getRoot hands back the FrameLayout under
 * which all the other views were found.
 */
public final class DialogCreateMassTestingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView: bind casts the root to FrameLayout for this field instead of
   * searching for it among the children.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View line1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvModifyCloudRegion;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView testPlatform;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final View topView;

  @NonNull
  public final View divider3;

  /**
   * Takes 25 views by position, many of them the same type, so two swapped View or TextView
   * arguments would still compile and silently exchange fields; bind passes them in the declared
   * field order.
   */
  public DialogCreateMassTestingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull View bottomView, @NonNull View divider1,
      @NonNull TextView tvTitle, @NonNull FrameLayout contentContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText etName,
      @NonNull TextView tvLeft, @NonNull ImageView ivClear, @NonNull View line1,
      @NonNull View divider2, @NonNull ImageView ivInfo, @NonNull RecyclerView regionList,
      @NonNull ImageView arrowIcon, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvRegion, @NonNull TextView tvModifyCloudRegion,
      @NonNull ImageView addIcon, @NonNull TextView testPlatform, @NonNull ImageView ivStatus,
      @NonNull TextView textStatus, @NonNull TextView submitButton, @NonNull View topView,
      @NonNull View divider3) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomView = bottomView;
    this.divider1 = divider1;
    this.tvTitle = tvTitle;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.etName = etName;
    this.tvLeft = tvLeft;
    this.ivClear = ivClear;
    this.line1 = line1;
    this.divider2 = divider2;
    this.ivInfo = ivInfo;
    this.regionList = regionList;
    this.arrowIcon = arrowIcon;
    this.scrollView = scrollView;
    this.tvRegion = tvRegion;
    this.tvModifyCloudRegion = tvModifyCloudRegion;
    this.addIcon = addIcon;
    this.testPlatform = testPlatform;
    this.ivStatus = ivStatus;
    this.textStatus = textStatus;
    this.submitButton = submitButton;
    this.topView = topView;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateMassTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so the layout_ attributes
    // on the root element take effect only once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateMassTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach false, so it only supplies the root's
    // LayoutParams, and adding the view is done below; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(2131493157, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so a view tree inflated elsewhere from the same layout can be
    // bound the same way.
    return bind(root);
  }

  @NonNull
  public static DialogCreateMassTestingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup runs in turn; the first null result breaks out of this block with id still set
    // to that lookup's id, and the views after it are never searched.
    missingId: {
      // Ids come from several R classes and from literal ints; the lookup uses only the numeric
      // value, which must match the id given in the inflated layout.
      id = R.id.back;
      // ViewBindings.findChildViewById searches the views below rootView rather than rootView
      // itself; the target type is unchecked, so a view of another class with this id throws
      // ClassCastException here instead of taking the missing-view path.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131296514;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131296528;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches the root
      // itself; a root that is not a FrameLayout throws ClassCastException here, before the
      // lookups that follow.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = 2131296662;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296696;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = 2131296700;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = 2131297192;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131297276;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131297600;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.recyclerView;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = 2131297765;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.scrollView;
      // The scroll container and the list inside it are both required, so a layout variant that
      // drops either one fails at bind time rather than later in use.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297896;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = 2131297897;
      TextView tvModifyCloudRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCloudRegion == null) {
        break missingId;
      }

      id = 2131297898;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = 2131297909;
      TextView testPlatform = ViewBindings.findChildViewById(rootView, id);
      if (testPlatform == null) {
        break missingId;
      }

      id = 2131297921;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = 2131297922;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = 2131298118;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.lxj.xpopupext.R.id.top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = 2131298227;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // contentContainer fills both the rootView and the contentContainer parameters, so getRoot()
      // and contentContainer return the same view.
      return new DialogCreateMassTestingBinding(contentContainer, backButton, bottomView,
          divider1, tvTitle, contentContainer, contentLayout, etName, tvLeft, ivClear, line1,
          divider2, ivInfo, regionList, arrowIcon, scrollView, tvRegion, tvModifyCloudRegion,
          addIcon, testPlatform, ivStatus, textStatus, submitButton, topView, divider3);
    }
    // Reached only through break missingId; getResourceName turns the failing id into its resource
    // name for the message, and it throws Resources.NotFoundException instead if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
