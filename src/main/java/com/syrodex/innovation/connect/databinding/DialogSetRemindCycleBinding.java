/*
 * Binds eight children of dialog_set_remind_cycle under a ConstraintLayout root: one ImageView,
 * five TextViews, one EditText and one plain View. inflate produces the tree and calls bind, which
 * looks the ids up in the order clear, close, confirm, nameEt, nextDay, nextDayEnd, outside, tips.
 * The first id absent becomes the subject of a NullPointerException; if all are found, a binding
 * with every field set is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_set_remind_cycle.xml; every field is non-null once bind returns.
 */
public final class DialogSetRemindCycleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nextDay;

  @NonNull
  public final TextView nextDayEnd;

  /**
   * Typed as plain View, unlike its siblings, so only View methods are available without a cast.
   */
  @NonNull
  public final View outside;

  @NonNull
  public final TextView tips;

  /**
   * Public and unchecked: views passed here skip the lookups that bind performs.
   */
  public DialogSetRemindCycleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear, @NonNull TextView close, @NonNull TextView confirm, @NonNull EditText nameEt, @NonNull TextView nextDay, @NonNull TextView nextDayEnd, @NonNull View outside, @NonNull TextView tips) {
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
    this.confirm = confirm;
    this.nameEt = nameEt;
    this.nextDay = nextDay;
    this.nextDayEnd = nextDayEnd;
    this.outside = outside;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRemindCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRemindCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; addView performs any requested attach and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_set_remind_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRemindCycleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clear;
      // Searches the descendants of rootView, not rootView itself; null here means no descendant
      // carries the id.
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nextDay;
      TextView nextDay = ViewBindings.findChildViewById(rootView, id);
      if (nextDay == null) {
        break missingId;
      }

      id = R.id.nextDayEnd;
      TextView nextDayEnd = ViewBindings.findChildViewById(rootView, id);
      if (nextDayEnd == null) {
        break missingId;
      }

      id = R.id.outside;
      // Any view class is accepted for this id because the local is typed View, so this step can
      // fail only when the id is absent.
      View outside = ViewBindings.findChildViewById(rootView, id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root class throws ClassCastException.
      return new DialogSetRemindCycleBinding((ConstraintLayout) rootView, clear, close, confirm, nameEt, nextDay, nextDayEnd, outside, tips);
    }
    // Converts the id left by the failing step into its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
