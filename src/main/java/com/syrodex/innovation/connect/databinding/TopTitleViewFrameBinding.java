/*
 * Exposes a root view through the ViewBinding contract; getRoot returns the public field as it
 * stands, and that field is null until a caller assigns it.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TopTitleViewFrameBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
