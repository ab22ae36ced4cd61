/*
 * Binds a layout whose root is a FrameLayout and exposes that one view twice, as rootView and as
 * rfEveryChart, because bind passes the same object for both. inflate builds the tree from a
 * layout resource and hands it to bind, which does no child lookup and so cannot fail on a missing
 * ID.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActivityGestureUnlockBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rfEveryChart;

    public ActivityGestureUnlockBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.rfEveryChart = frameLayout2;
    }

    @NonNull
    public static ActivityGestureUnlockBinding bind(@NonNull View view) {
        // A null argument fails here with the message "rootView", before the cast.
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        return new ActivityGestureUnlockBinding(frameLayout, frameLayout);
    }

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGestureUnlockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only lends LayoutParams; z decides whether addView attaches the view, and a
        // true z needs a non-null viewGroup.
        View view = layoutInflater.inflate(2131492990, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
