/*
 * Binds the empty-state layout of the contact list. inflate() inflates
 * fragment_contact_list_empty, optionally adds it to a parent, and calls bind(). bind() looks up
 * each child by ID into final public fields. It needs a LinearLayout root and every listed child.
 * The first missing one throws a NullPointerException naming its resource.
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

import com.lxj.xpopupext.R;

/**
 * Only wraps existing views. Showing or hiding this empty state is up to whoever holds the
 * binding.
 */
public final class FragmentContactListEmptyBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final TextView emptyTx;

  @NonNull
  public final TextView emptyTx1;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Filled with the root itself in bind(), not a looked-up child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvChangeCurrency;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Assigns fields without checks. Callers building this directly must pass real views of the
   * stated types.
   */
  public FragmentContactListEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView empty,
      @NonNull TextView emptyTx, @NonNull TextView emptyTx1, @NonNull ImageView ivVoice,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvChangeCurrency,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyTx = emptyTx;
    this.emptyTx1 = emptyTx1;
    this.ivVoice = ivVoice;
    this.linearLayout = linearLayout;
    this.tvChangeCurrency = tvChangeCurrency;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching, when requested,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.fragment_contact_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so after a break it identifies the view that was not found.
    missingId: {
      id = 2131296877;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = 2131296878;
      TextView emptyTx = ViewBindings.findChildViewById(rootView, id);
      if (emptyTx == null) {
        break missingId;
      }

      id = 2131296879;
      TextView emptyTx1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyTx1 == null) {
        break missingId;
      }

      id = 2131296883;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = 2131296888;
      TextView tvChangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCurrency == null) {
        break missingId;
      }

      id = 2131298216;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.top;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after all seven child lookups returned views.
      return new FragmentContactListEmptyBinding((LinearLayout) rootView, empty, emptyTx, emptyTx1,
          ivVoice, linearLayout, tvChangeCurrency, viewLine1, viewLine2);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
