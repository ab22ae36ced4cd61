/*
 * Binds a list-item layout rooted in a ConstraintLayout to one typed field for each child view it
 * needs. inflate reads the layout and passes the root to bind. bind looks up each child by id in a
 * fixed order. At the first lookup that returns null, it stops and throws a NullPointerException
 * carrying that id's resource name. When every lookup succeeds, the views go positionally into the
 * constructor. The content field is not a looked-up child but the root itself, cast, so rootView
 * and content hold the same object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class ActivitySummaryListItemBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView sourceIcon1;

  @NonNull
  public final ImageView sourceIcon2;

  @NonNull
  public final ImageView sourceIcon3;

  @NonNull
  public final TextView sourceText1;

  @NonNull
  public final TextView sourceText2;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final ImageView valueText2Icon;

  /**
   * Parameters follow field order, and bind passes its locals positionally in that same order, so
   * a reordering here must be mirrored in the call at the end of bind.
   */
  public ActivitySummaryListItemBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull View bg,
      @NonNull Space bottom,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout content,
      @NonNull TextView contentText, @NonNull ImageView iconView1, @NonNull TextView itemTitle,
      @NonNull TextView itemValue, @NonNull ImageView locationIcon,
      @NonNull ImageView sourceIcon1, @NonNull ImageView sourceIcon2,
      @NonNull ImageView sourceIcon3, @NonNull TextView sourceText1,
      @NonNull TextView sourceText2, @NonNull ImageView timeIcon, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull ImageView valueText2Icon) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.content = content;
    this.contentText = contentText;
    this.iconView1 = iconView1;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
    this.locationIcon = locationIcon;
    this.sourceIcon1 = sourceIcon1;
    this.sourceIcon2 = sourceIcon2;
    this.sourceIcon3 = sourceIcon3;
    this.sourceText1 = sourceText1;
    this.sourceText2 = sourceText2;
    this.timeIcon = timeIcon;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText2Icon = valueText2Icon;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves id naming
    // the view that was not found. Because views are checked in field order, only the first
    // missing one is reported even when several are absent.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      Space bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // content is the root cast to ConstraintLayout, with no id check. This cast runs after the
      // bg and bottom lookups, so a root of another type fails here with ClassCastException once
      // those two are found.
      androidx.constraintlayout.widget.ConstraintLayout content = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.content;
      // The id constant named content selects the TextView stored in contentText. The content
      // field above is the root, a separate object.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131296927;
      ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = 2131296943;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = 2131297156;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      id = 2131297157;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = 2131297165;
      ImageView sourceIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon1 == null) {
        break missingId;
      }

      id = 2131297166;
      ImageView sourceIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon2 == null) {
        break missingId;
      }

      id = 2131297167;
      ImageView sourceIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon3 == null) {
        break missingId;
      }

      id = 2131297170;
      TextView sourceText1 = ViewBindings.findChildViewById(rootView, id);
      if (sourceText1 == null) {
        break missingId;
      }

      id = 2131297766;
      TextView sourceText2 = ViewBindings.findChildViewById(rootView, id);
      if (sourceText2 == null) {
        break missingId;
      }

      id = 2131298019;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      // valueText1 is found with the id constant from androidx.loader's R class rather than a
      // numeric literal.
      id = androidx.loader.R.id.time;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131298215;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131298217;
      ImageView valueText2Icon = ViewBindings.findChildViewById(rootView, id);
      if (valueText2Icon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root appears twice in the argument
      // list: once as rootView and again through content.
      return new ActivitySummaryListItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bg, bottom, content, contentText, iconView1, itemTitle, itemValue, locationIcon, sourceIcon1, sourceIcon2, sourceIcon3, sourceText1, sourceText2, timeIcon, valueText1, valueText2, valueText2Icon);
    }
    // getResourceName turns the failing id into its package:type/entry form. For example, if the
    // sourceIcon2 lookup returns null, the message names that entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked exception, so removing or renaming any of these ids in
    // the layout makes every bind of this class fail at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding it. Attachment, if requested, happens just below.
    View root = inflater.inflate(2131493043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same lookups as a view handed to bind directly.
    return bind(root);
  }
}
