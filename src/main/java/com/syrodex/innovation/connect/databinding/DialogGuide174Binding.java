/*
 * Binds the twelve required child views of one guide dialog layout into public final fields: ten
 * ImageViews and two plain Views. inflate creates the tree from the layout resource and forwards
 * its root to bind, and bind may also be called on a tree built elsewhere. bind resolves each
 * child by id in a fixed order. It either returns a complete binding or throws a
 * NullPointerException naming the first absent id.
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

public final class DialogGuide174Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView guide1;

  @NonNull
  public final ImageView guide10;

  @NonNull
  public final ImageView guide2;

  @NonNull
  public final ImageView guide3;

  @NonNull
  public final ImageView guide4;

  @NonNull
  public final View guide4Click;

  @NonNull
  public final ImageView guide5;

  @NonNull
  public final ImageView guide6;

  @NonNull
  public final ImageView guide7;

  @NonNull
  public final View guide7Click;

  @NonNull
  public final ImageView guide8;

  @NonNull
  public final ImageView guide9;

  /**
   * Parameters map to fields by position, not by name. iconAudio1 through iconAudio5 become
   * guide1, guide10, guide2, guide3 and guide4; iconDivider1 becomes guide4Click; iconVideo1 to
   * iconVideo3 become guide5 to guide7; iconDivider2 becomes guide7Click; and iconVideo4 and
   * iconVideo5 become guide8 and guide9. Reordering two arguments of the same type would swap
   * views without any error.
   */
  public DialogGuide174Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconAudio1,
      @NonNull ImageView iconAudio2, @NonNull ImageView iconAudio3, @NonNull ImageView iconAudio4,
      @NonNull ImageView iconAudio5, @NonNull View iconDivider1, @NonNull ImageView iconVideo1,
      @NonNull ImageView iconVideo2, @NonNull ImageView iconVideo3, @NonNull View iconDivider2,
      @NonNull ImageView iconVideo4, @NonNull ImageView iconVideo5) {
    this.rootView = rootView;
    this.guide1 = iconAudio1;
    this.guide10 = iconAudio2;
    this.guide2 = iconAudio3;
    this.guide3 = iconAudio4;
    this.guide4 = iconAudio5;
    this.guide4Click = iconDivider1;
    this.guide5 = iconVideo1;
    this.guide6 = iconVideo2;
    this.guide7 = iconVideo3;
    this.guide7Click = iconDivider2;
    this.guide8 = iconVideo4;
    this.guide9 = iconVideo5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuide174Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false and only uses parent for layout parameters. The root is
   * added by hand when attachToParent is true, before bind checks the children.
   */
  @NonNull
  public static DialogGuide174Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493213, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuide174Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow the constructor's parameter order, so the first null found decides which id
    // reaches the error message. The two lookups stored as View accept a child of any view type.
    missingId: {
      id = 2131297093;
      ImageView iconAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio1 == null) {
        break missingId;
      }

      id = 2131297094;
      ImageView iconAudio2 = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio2 == null) {
        break missingId;
      }

      id = 2131297098;
      ImageView iconAudio3 = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio3 == null) {
        break missingId;
      }

      id = 2131297101;
      ImageView iconAudio4 = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio4 == null) {
        break missingId;
      }

      id = 2131297105;
      ImageView iconAudio5 = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio5 == null) {
        break missingId;
      }

      id = 2131297107;
      View iconDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (iconDivider1 == null) {
        break missingId;
      }

      id = 2131297109;
      ImageView iconVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo1 == null) {
        break missingId;
      }

      id = 2131297112;
      ImageView iconVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo2 == null) {
        break missingId;
      }

      id = 2131297113;
      ImageView iconVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo3 == null) {
        break missingId;
      }

      id = 2131297114;
      View iconDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (iconDivider2 == null) {
        break missingId;
      }

      id = 2131297115;
      ImageView iconVideo4 = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo4 == null) {
        break missingId;
      }

      id = 2131297116;
      ImageView iconVideo5 = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo5 == null) {
        break missingId;
      }

      // Every local here is non-null, because each null branch has already left the block. The
      // root cast is the only check left, and it throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogGuide174Binding((ConstraintLayout) rootView, iconAudio1, iconAudio2,
          iconAudio3, iconAudio4, iconAudio5, iconDivider1, iconVideo1, iconVideo2, iconVideo3,
          iconDivider2, iconVideo4, iconVideo5);
    }
    // id holds the last value assigned before the break, which is the id of the missing child; its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
