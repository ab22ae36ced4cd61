/*
 * Inflates a layout resource into a detached View, using the application-wide context from
 * ApplicationHolder.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

public class ViewInflater {
    public static View inflateLayout(@LayoutRes int layoutId) {
        LayoutInflater layoutInflater = (LayoutInflater) ApplicationHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the view has no parent and its root layout params are dropped.
        return layoutInflater.inflate(layoutId, null);
    }
}
