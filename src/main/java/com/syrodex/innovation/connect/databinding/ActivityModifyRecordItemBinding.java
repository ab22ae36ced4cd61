/*
 * Binds a ConstraintLayout root and the four views inside it (two TextViews, an ImageView and a
 * plain View) into final fields. inflate builds the tree from a layout resource, and bind resolves
 * each child by ID. The object is constructed only when all four are present; otherwise bind
 * throws with the missing ID's name.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * {@link ViewBinding} class for the modify record item layout.
 * <p>
 * Inflate it:
 * <pre>{@code ActivityModifyRecordItemBinding binding = ActivityModifyRecordItemBinding.inflate(layoutInflater);}</pre>
 * <p>
 * Or bind an already inflated view:
 * <pre>{@code ActivityModifyRecordItemBinding binding = ActivityModifyRecordItemBinding.bind(viewRoot);}</pre>
 */
public final class ActivityModifyRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so bind accepts any widget class under its ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView time;

  public ActivityModifyRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView imageView, @NonNull View line,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.imageView = imageView;
    this.line = line;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(2131493016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyRecordItemBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // content and time take their IDs from imported R classes, while imageView and line use
      // integer literals. Either way, findChildViewById matches on the value alone.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297420;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297421;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = androidx.loader.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null; the cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivityModifyRecordItemBinding((ConstraintLayout) rootView, content, imageView,
          line, time);
    }
    // id still holds the value of the lookup that broke out; if only time is absent, for example,
    // it is time's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
