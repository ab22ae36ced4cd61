/*
 * Holds the seven TextViews of the dialog_birth_list_check layout under a LinearLayout root.
 * inflate builds the tree, optionally adds it to a parent and delegates to bind. bind resolves the
 * ids in a fixed order that is not the numeric order of the names: select10, select15, select30,
 * select365, select7, select90, then selectAll. A missing id stops the search at that point and is
 * reported by resource name, so this order decides which id is named when several are absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syrodex.innovation.connect.R;

/**
 * Typed references to the views of dialog_birth_list_check.xml; every field is non-null once bind returns.
 */
public final class DialogBirthListCheckBinding implements ViewBinding {
  /**
   * The layout's top element; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView select10;

  @NonNull
  public final TextView select15;

  @NonNull
  public final TextView select30;

  @NonNull
  public final TextView select365;

  @NonNull
  public final TextView select7;

  @NonNull
  public final TextView select90;

  @NonNull
  public final TextView selectAll;

  /**
   * Parameter order matches the field list, not any numeric order, so arguments passed by hand
   * must follow it.
   */
  public DialogBirthListCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView select10, @NonNull TextView select15, @NonNull TextView select30, @NonNull TextView select365, @NonNull TextView select7, @NonNull TextView select90, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.select10 = select10;
    this.select15 = select15;
    this.select30 = select30;
    this.select365 = select365;
    this.select7 = select7;
    this.select90 = select90;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthListCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthListCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_birth_list_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the one point that checks the tree, whether the tree was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static DialogBirthListCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.select10;
      TextView select10 = ViewBindings.findChildViewById(rootView, id);
      if (select10 == null) {
        break missingId;
      }

      id = R.id.select15;
      TextView select15 = ViewBindings.findChildViewById(rootView, id);
      if (select15 == null) {
        break missingId;
      }

      id = R.id.select30;
      TextView select30 = ViewBindings.findChildViewById(rootView, id);
      if (select30 == null) {
        break missingId;
      }

      id = R.id.select365;
      TextView select365 = ViewBindings.findChildViewById(rootView, id);
      if (select365 == null) {
        break missingId;
      }

      id = R.id.select7;
      TextView select7 = ViewBindings.findChildViewById(rootView, id);
      if (select7 == null) {
        // Example: if both select7 and selectAll are absent, the search stops here with id =
        // R.id.select7, and selectAll is never reported.
        break missingId;
      }

      id = R.id.select90;
      TextView select90 = ViewBindings.findChildViewById(rootView, id);
      if (select90 == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DialogBirthListCheckBinding((LinearLayout) rootView, select10, select15, select30, select365, select7, select90, selectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
