/*
 * Binds a load-more layout whose root is a FrameLayout with no required children. inflate creates
 * the view, and bind casts the root into both fields without any lookup.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewLoadMoreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layout;

    /**
     * rootView and layout are meant to hold the same FrameLayout, as bind supplies it twice.
     */
    public ViewLoadMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(2131493552, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadMoreBinding bind(@NonNull View rootView) {
        // The null check reports a null root by name before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;

        return new ViewLoadMoreBinding((FrameLayout) rootView, layout);
    }
}
