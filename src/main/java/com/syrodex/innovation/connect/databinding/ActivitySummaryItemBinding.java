/*
 * Gives typed access to a row layout whose root is a ConstraintLayout, holding an EditText, an
 * ImageView and two plain Views. inflate creates the tree and calls bind. bind finds the four
 * children in order and throws with the name of the first one missing. Otherwise it returns a
 * holder of final references tied to that tree.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

/**
 * 摘要列表item ViewBinding对象
 *
 */
public final class ActivitySummaryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editText;

  /**
   * This and separator are declared as plain Views, so any view class under their ids is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView imageView;

  public ActivitySummaryItemBinding(@NonNull ConstraintLayout root, @NonNull EditText editText,
      @NonNull View divider, @NonNull View separator, @NonNull ImageView imageView) {
    this.root = root;
    this.editText = editText;
    this.divider = divider;
    this.separator = separator;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493041, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; for example, if the
    // edit text and divider are found but the third lookup fails, the message names the
    // separator's id.
    missingId: {
      // This id is read from the imported R class instead of an inline number; the view carrying
      // it must be an EditText or the assignment throws ClassCastException.
      id = R.id.content;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296693;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297274;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131297564;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivitySummaryItemBinding((ConstraintLayout) rootView, editText, divider,
          separator, imageView);
    }
    // getResourceName turns the failing id into its package:type/name form for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
