/*
 * Binds the activity_configure_item_right layout, a LinearLayout root with a text view and an
 * image, to typed fields. The inflate overloads create the view and hand it to bind. bind looks up
 * the text view first and then the image, and throws on the first one that is missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

public final class ActivityConfigureItemRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView configureItemImage;

  @NonNull
  public final TextView configureItemText;

  /**
   * The text view comes before the image in the parameter list, while the fields are declared the
   * other way round; callers must pass the views in parameter order.
   */
  public ActivityConfigureItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configureItemText, @NonNull ImageView configureItemImage) {
    this.rootView = rootView;
    this.configureItemImage = configureItemImage;
    this.configureItemText = configureItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigureItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigureItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.activity_configure_item_right, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigureItemRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break reports the first missing view, either the text
      // view or the image.
      id = R.id.configureItemText;
      TextView configureItemText = ViewBindings.findChildViewById(rootView, id);
      if (configureItemText == null) {
        break missingId;
      }

      id = R.id.configureItemImage;
      ImageView configureItemImage = ViewBindings.findChildViewById(rootView, id);
      if (configureItemImage == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children are found; any other root type
      // throws a ClassCastException.
      return new ActivityConfigureItemRightBinding((LinearLayout) rootView, configureItemText,
          configureItemImage);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
