/*
 * Wraps a single view; getRoot returns whatever was last assigned to the public, non-final
 * rootView field.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAddContactLlTopViewBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
