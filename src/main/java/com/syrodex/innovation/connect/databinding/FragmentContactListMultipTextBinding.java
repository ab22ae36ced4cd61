/*
 * Binds a layout whose root is a single TextView, so there are no child lookups. inflate()
 * inflates fragment_contact_list_multip_text, optionally adds it to a parent, and calls bind().
 * bind() casts the root and wraps it, and getRoot() returns that TextView.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrodex.innovation.connect.R;

import java.util.Objects;

public final class FragmentContactListMultipTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FragmentContactListMultipTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListMultipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListMultipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_list_multip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListMultipTextBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast below and be stored as the root. This call
    // fails at once with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // The whole layout is this TextView. A root of any other type throws ClassCastException.
    TextView view = (TextView) rootView;
    return new FragmentContactListMultipTextBinding(view);
  }
}
