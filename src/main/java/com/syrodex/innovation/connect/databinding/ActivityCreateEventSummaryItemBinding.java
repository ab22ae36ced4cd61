/*
 * Holds typed references to the twelve required children of the activity_create_event_summary_item
 * layout and to its ConstraintLayout root. inflate builds the tree and gives its root to bind.
 * bind looks the children up in a fixed order and throws NullPointerException naming the first id
 * it cannot find. Only when all are present does it cast the root and call the constructor. The
 * binding keeps no state beyond these references, which point into the same tree the caller
 * displays.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

import widemouthlibrary.wmview.WMEditText;

/**
 * View binding for the activity_create_event_summary_item layout.
 */
public final class ActivityCreateEventSummaryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final FrameLayout frameBg;

  /**
   * A Space draws nothing; bind's cast requires the view at this id to be a Space.
   */
  @NonNull
  public final Space icon0;

  @NonNull
  public final TextView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final View line1;

  /**
   * Typed as the WMEditText class from widemouthlibrary; bind casts the found view to it, so the
   * layout must use that class or a subclass at this id.
   */
  @NonNull
  public final WMEditText title;

  @NonNull
  public final LinearLayout wwContent;

  @NonNull
  public final View wwDivider;

  @NonNull
  public final TextView wwTitle;

  @NonNull
  public final ImageView wwTitleImg;

  @NonNull
  public final TextView wwTitleValue;

  /**
   * Assigns the arguments without checks. The argument order matches the fields, and several share
   * the View or TextView type, so swapped arguments compile silently.
   */
  public ActivityCreateEventSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchor, @NonNull FrameLayout frameBg, @NonNull Space icon0,
      @NonNull TextView icon1, @NonNull ImageView icon2, @NonNull View line1,
      @NonNull WMEditText title, @NonNull LinearLayout wwContent, @NonNull View wwDivider,
      @NonNull TextView wwTitle, @NonNull ImageView wwTitleImg, @NonNull TextView wwTitleValue) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.frameBg = frameBg;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.line1 = line1;
    this.title = title;
    this.wwContent = wwContent;
    this.wwDivider = wwDivider;
    this.wwTitle = wwTitle;
    this.wwTitleImg = wwTitleImg;
    this.wwTitleValue = wwTitleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEventSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   * Passing false to the inflater keeps the returned view the layout root, which bind expects.
   */
  @NonNull
  public static ActivityCreateEventSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_event_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventSummaryItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view just looked for.
      id = 2131296631;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = 2131296869;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = 2131296905;
      Space icon0 = ViewBindings.findChildViewById(rootView, id);
      if (icon0 == null) {
        break missingId;
      }

      id = 2131297156;
      TextView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131297157;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297274;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // title's id comes from androidx.loader.R while the others use literal ints; all are matched
      // by int under the root.
      id = androidx.loader.R.id.title;
      WMEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298198;
      LinearLayout wwContent = ViewBindings.findChildViewById(rootView, id);
      if (wwContent == null) {
        break missingId;
      }

      id = 2131298199;
      View wwDivider = ViewBindings.findChildViewById(rootView, id);
      if (wwDivider == null) {
        break missingId;
      }

      id = 2131298215;
      TextView wwTitle = ViewBindings.findChildViewById(rootView, id);
      if (wwTitle == null) {
        break missingId;
      }

      id = 2131298217;
      ImageView wwTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (wwTitleImg == null) {
        break missingId;
      }

      id = 2131298220;
      TextView wwTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (wwTitleValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast then requires the root to
      // be a ConstraintLayout.
      return new ActivityCreateEventSummaryItemBinding((ConstraintLayout) rootView, anchor,
          frameBg, icon0, icon1, icon2, line1, title, wwContent, wwDivider, wwTitle, wwTitleImg,
          wwTitleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
