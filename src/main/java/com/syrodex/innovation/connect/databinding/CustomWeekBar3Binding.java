/*
 * Exposes a public, non-final root view field through getRoot; nothing here assigns it, so it
 * starts null.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomWeekBar3Binding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
