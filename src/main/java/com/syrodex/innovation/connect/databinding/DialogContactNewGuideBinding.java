/*
 * Binds the views of a guide layout, seven image views and eight plain views, to typed final
 * fields. bind looks up fifteen children by id in a fixed order and hands them to the constructor.
 * The constructor stores each one under a field whose name differs from its parameter name, so the
 * match is purely by position. Both inflate overloads end in bind, and any missing child stops it
 * with an exception naming that child's resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactNewGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guide1;

  @NonNull
  public final ImageView guide1LeftClick;

  @NonNull
  public final ImageView guide1RightClick;

  @NonNull
  public final ImageView guide2;

  @NonNull
  public final View guide2Click;

  @NonNull
  public final ImageView guide3;

  @NonNull
  public final View guide3CancelClick;

  @NonNull
  public final View guide3NextClick;

  @NonNull
  public final View guide3TopClick;

  @NonNull
  public final ImageView guide4;

  @NonNull
  public final View guide4CancelClick;

  @NonNull
  public final View guide4NextClick;

  @NonNull
  public final View guide5CancelClick;

  @NonNull
  public final ImageView guide5;

  @NonNull
  public final View guide5NextClick;

  /**
   * Parameters are named for the lookup order, not for the fields; for example, the fourth
   * parameter, guideContactNewFromQrLong, becomes guide2, and guideContactNewSetView becomes
   * guide5CancelClick.
   */
  public DialogContactNewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideContactNewChoose, @NonNull ImageView guideContactNewFromOther,
      @NonNull ImageView guideContactNewFromQr,
      @NonNull ImageView guideContactNewFromQrLong, @NonNull View guideContactNewFromQrView,
      @NonNull ImageView guideContactNewList, @NonNull View guideContactNewListView,
      @NonNull View guideContactNewOtherView, @NonNull View guideContactNewQrLongView,
      @NonNull ImageView guideContactNewReg, @NonNull View guideContactNewRegView,
      @NonNull View guideContactNewSelectView, @NonNull ImageView guideContactNewSettings,
      @NonNull View guideContactNewSetView, @NonNull View guideContactNewSettingsView) {
    this.rootView = rootView;
    // Parameters map to fields by position. The first three fill guide1 and its two click images,
    // the next two fill guide2 and guide2Click, and the pattern continues through guide5.
    this.guide1 = guideContactNewChoose;
    this.guide1LeftClick = guideContactNewFromOther;
    this.guide1RightClick = guideContactNewFromQr;
    this.guide2 = guideContactNewFromQrLong;
    this.guide2Click = guideContactNewFromQrView;
    this.guide3 = guideContactNewList;
    this.guide3CancelClick = guideContactNewListView;
    this.guide3NextClick = guideContactNewOtherView;
    this.guide3TopClick = guideContactNewQrLongView;
    this.guide4 = guideContactNewReg;
    this.guide4CancelClick = guideContactNewRegView;
    this.guide4NextClick = guideContactNewSelectView;
    // guide5CancelClick takes the fourteenth parameter and guide5 the thirteenth; the assignment
    // order here differs from the parameter order, but each field still receives exactly one
    // value.
    this.guide5CancelClick = guideContactNewSetView;
    this.guide5 = guideContactNewSettings;
    this.guide5NextClick = guideContactNewSettingsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the layout root is returned for bind; attaching, if
    // requested, is done next and needs a non-null parent.
    View root = inflater.inflate(2131493143, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactNewGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // All fifteen ids are literal constants looked up in this order, and that order decides
      // which id is reported when several are missing.
      id = 2131297093;
      ImageView guideContactNewChoose = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewChoose == null) {
        break missingId;
      }

      id = 2131297095;
      ImageView guideContactNewFromOther = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewFromOther == null) {
        break missingId;
      }

      id = 2131297097;
      ImageView guideContactNewFromQr = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewFromQr == null) {
        break missingId;
      }

      id = 2131297098;
      ImageView guideContactNewFromQrLong = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewFromQrLong == null) {
        break missingId;
      }

      id = 2131297099;
      // Views bound as plain View accept any view type at their id, whereas the ImageView lookups
      // fail with ClassCastException if the layout holds another type there.
      View guideContactNewFromQrView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewFromQrView == null) {
        break missingId;
      }

      id = 2131297101;
      ImageView guideContactNewList = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewList == null) {
        break missingId;
      }

      id = 2131297102;
      View guideContactNewListView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewListView == null) {
        break missingId;
      }

      id = 2131297103;
      View guideContactNewOtherView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewOtherView == null) {
        break missingId;
      }

      id = 2131297104;
      View guideContactNewQrLongView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewQrLongView == null) {
        break missingId;
      }

      id = 2131297105;
      ImageView guideContactNewReg = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewReg == null) {
        break missingId;
      }

      id = 2131297106;
      View guideContactNewRegView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewRegView == null) {
        break missingId;
      }

      id = 2131297108;
      View guideContactNewSelectView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewSelectView == null) {
        break missingId;
      }

      id = 2131297109;
      // guideContactNewSettings is looked up before the two views that follow, matching its
      // thirteenth position in the constructor.
      ImageView guideContactNewSettings = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewSettings == null) {
        break missingId;
      }

      id = 2131297110;
      View guideContactNewSetView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewSetView == null) {
        break missingId;
      }

      id = 2131297111;
      View guideContactNewSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (guideContactNewSettingsView == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogContactNewGuideBinding((ConstraintLayout) rootView, guideContactNewChoose,
          guideContactNewFromOther, guideContactNewFromQr, guideContactNewFromQrLong,
          guideContactNewFromQrView, guideContactNewList, guideContactNewListView,
          guideContactNewOtherView, guideContactNewQrLongView, guideContactNewReg,
          guideContactNewRegView, guideContactNewSelectView, guideContactNewSettings,
          guideContactNewSetView, guideContactNewSettingsView);
    }
    // id holds the failing lookup's id; if only the last view is absent, fourteen checks pass and
    // the fifteenth id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
