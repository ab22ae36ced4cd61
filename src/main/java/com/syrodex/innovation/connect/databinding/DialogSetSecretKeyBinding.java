/*
 * Holds direct references to the views of one dialog layout, so callers reach the EditTexts, the
 * image views, the GifView, the ShadowLayout and the text views without repeated lookups. Both
 * inflate overloads build the layout from a fixed layout resource and hand its root to bind. bind
 * resolves each child by id in a fixed order and calls the constructor only after every one is
 * found. The first absent child ends binding with a NullPointerException naming that id's
 * resource, so a layout edit that drops a view fails at bind time rather than later.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cunoraz.gifview.library.GifView;
import com.lihang.ShadowLayout;

public final class DialogSetSecretKeyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so no
   * missing-view check guards this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView clearPasswordIv;

  @NonNull
  public final EditText keyInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * GifView comes from the com.cunoraz.gifview library; bind's generic lookup returns it already
   * typed, so a view of another class at that id throws ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final GifView gifView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * ShadowLayout comes from the com.lihang library and is bound with the same existence check as
   * the platform views.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView textView15;

  public DialogSetSecretKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView2, @NonNull ImageView clearPasswordIv, @NonNull EditText keyInput,
      @NonNull TextView titleText, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull GifView gifView, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull EditText passwordEt,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.container = container;
    this.imageView2 = imageView2;
    this.clearPasswordIv = clearPasswordIv;
    this.keyInput = keyInput;
    this.titleText = titleText;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.gifView = gifView;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.passwordEt = passwordEt;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.shadowLayout = shadowLayout;
    this.textView15 = textView15;
  }

  /**
   * Satisfies ViewBinding; this is the view to hand to a dialog or to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static DialogSetSecretKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSecretKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent; a non-null parent only lets the inflater build matching layout params.
    View root = inflater.inflate(2131493297, parent, false);
    // Attaching happens by hand after inflation; when attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout; otherwise
   * the casts in this method throw ClassCastException.
   */
  @NonNull
  public static DialogSetSecretKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Assigning id before each search is what lets the code after the block report the right view;
    // reordering steps only changes which absent view is reported first.
    missingId: {
      // This id constant comes from the androidx.camera.view R class rather than a literal; the
      // search treats it like any other int id.
      id = R.id.back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // No lookup here, so this step can never break out of the block.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findChildViewById searches below rootView, not rootView itself, so the view may be nested
      // at any depth under the root.
      id = 2131296615;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131296623;
      ImageView clearPasswordIv = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordIv == null) {
        break missingId;
      }

      id = 2131296657;
      EditText keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      id = 2131296805;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296831;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131296832;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131297028;
      GifView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = 2131297029;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297046;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297498;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297579;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297598;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = 2131297697;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297698;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131297823;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131297929;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // DialogSetSelectContactBinding looks up this same id; matches are made within one tree, so
      // the shared id does not clash.
      id = 2131298232;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and passed next to
      // container, so both fields share one object.
      return new DialogSetSecretKeyBinding((ConstraintLayout) rootView, backIcon, container,
          imageView2, clearPasswordIv, keyInput, titleText, imageView5, imageView6, gifView, textView8,
          textView9, textView10, textView11, passwordEt, textView12, textView13, textView14,
          shadowLayout, textView15);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it would
    // itself throw Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, with the resource name in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
