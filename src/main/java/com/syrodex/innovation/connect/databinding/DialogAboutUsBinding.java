/*
 * Binds the about-us dialog layout, a ConstraintLayout root with twenty-two required children.
 * They include text views, images, plain Views and a ShadowLayout from the com.lihang library.
 * inflate builds the tree and passes its root to bind. bind looks every child up in a fixed order
 * and either calls the constructor or throws, naming the first missing ID. Many fields are named
 * differently from the IDs they come from, so the constructor is where each field's source ID can
 * be read off.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;

public final class DialogAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with ID action.
   */
  @NonNull
  public final TextView copy;

  /**
   * Filled from the view with ID back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Filled from the view with ID boder.
   */
  @NonNull
  public final View separator;

  /**
   * Filled from the view with ID content.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView name;

  /**
   * Filled from the view with ID navigationBar.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Filled from the view with ID policy.
   */
  @NonNull
  public final TextView label2Text;

  /**
   * bind throws ClassCastException if the view with ID shadowLayout is not a ShadowLayout.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * Filled from the view with ID textView5.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final View topBoder;

  @NonNull
  public final View topBoder1;

  /**
   * Filled from the view with ID versionBuild.
   */
  @NonNull
  public final TextView versionText;

  /**
   * Filled from the view with ID versionName.
   */
  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final View view1;

  /**
   * Filled from the view with ID website.
   */
  @NonNull
  public final TextView infoText;

  /**
   * Filled from the view with ID website1.
   */
  @NonNull
  public final View spacer;

  /**
   * Filled from the view with ID websiteImage.
   */
  @NonNull
  public final ImageView arrowImage;

  /**
   * Filled from the view with ID websiteText.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Filled from the view with ID websiteText2.
   */
  @NonNull
  public final TextView label1Text;

  /**
   * Parameters follow the layout IDs and come in the same order as the lookups in bind. Each one
   * is stored in exactly one field, some under a different name, so changing the order here means
   * changing the call in bind too.
   */
  public DialogAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull ImageView back, @NonNull View boder, @NonNull TextView content,
      @NonNull TextView copyRight, @NonNull TextView name, @NonNull View navigationBar,
      @NonNull TextView policy, @NonNull ShadowLayout shadowLayout, @NonNull TextView textView5,
      @NonNull ImageView titleImage, @NonNull View topBoder, @NonNull View topBoder1,
      @NonNull TextView versionBuild, @NonNull TextView versionName, @NonNull TextView versionTitle,
      @NonNull View view1, @NonNull TextView website, @NonNull View website1,
      @NonNull ImageView websiteImage, @NonNull TextView websiteText,
      @NonNull TextView websiteText2) {
    this.rootView = rootView;
    this.copy = action;
    this.backButton = back;
    this.separator = boder;
    this.contentText = content;
    this.copyrightText = copyRight;
    this.name = name;
    this.bottomDivider = navigationBar;
    this.label2Text = policy;
    this.shadowLayout = shadowLayout;
    this.titleText = textView5;
    this.titleImage = titleImage;
    this.topBoder = topBoder;
    this.topBoder1 = topBoder1;
    this.versionText = versionBuild;
    this.label3Text = versionName;
    this.versionTitle = versionTitle;
    this.view1 = view1;
    this.infoText = website;
    this.spacer = website1;
    this.arrowImage = websiteImage;
    this.valueText = websiteText;
    this.label1Text = websiteText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params that suit the parent. The
    // inflater still returns the dialog root itself, and attaching is done by hand below.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_about_us, parent, false);
    if (attachToParent) {
      // Added only when asked. Either way, bind receives the dialog root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutUsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    // The block returns on success, and each lookup sets id before searching. A break therefore
    // leaves id on the view that was not found. For example, if every view up to policy exists but
    // shadowLayout does not, the break happens with id set to shadowLayout's ID, and later views
    // are never searched.
    missingId: {
      id = com.syrodex.innovation.connect.R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.boder;
      View boder = ViewBindings.findChildViewById(rootView, id);
      if (boder == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.copyRight;
      TextView copyRight = ViewBindings.findChildViewById(rootView, id);
      if (copyRight == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.navigationBar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.topBoder;
      View topBoder = ViewBindings.findChildViewById(rootView, id);
      if (topBoder == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.topBoder1;
      View topBoder1 = ViewBindings.findChildViewById(rootView, id);
      if (topBoder1 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.versionBuild;
      TextView versionBuild = ViewBindings.findChildViewById(rootView, id);
      if (versionBuild == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.versionTitle;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.website1;
      View website1 = ViewBindings.findChildViewById(rootView, id);
      if (website1 == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.websiteImage;
      ImageView websiteImage = ViewBindings.findChildViewById(rootView, id);
      if (websiteImage == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.websiteText;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = com.syrodex.innovation.connect.R.id.websiteText2;
      TextView websiteText2 = ViewBindings.findChildViewById(rootView, id);
      if (websiteText2 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogAboutUsBinding((ConstraintLayout) rootView, action, back, boder, content,
          copyRight, name, navigationBar, policy, shadowLayout, textView5, titleImage, topBoder,
          topBoder1, versionBuild, versionName, versionTitle, view1, website, website1, websiteImage,
          websiteText, websiteText2);
    }
    // Reached only through a break. Turns the numeric ID into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout missing any one view fails the whole bind
    // instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
