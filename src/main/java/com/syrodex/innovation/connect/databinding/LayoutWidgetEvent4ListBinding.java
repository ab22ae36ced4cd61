/*
 * Wraps a layout whose root is itself a ListView, so binding needs no child lookup. inflate
 * creates the view, and bind casts the root into both fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetEvent4ListBinding implements ViewBinding {
    @NonNull
    public final ListView rootView;

    @NonNull
    public final ListView listView;

    /**
     * rootView and listView are expected to be the same ListView, as bind passes it for both.
     */
    public LayoutWidgetEvent4ListBinding(@NonNull ListView rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetEvent4ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetEvent4ListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(2131493428, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetEvent4ListBinding bind(@NonNull View rootView) {
        // An explicit check gives a named error for a null root before the cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is anything other than a ListView.
        ListView listView = (ListView) rootView;

        return new LayoutWidgetEvent4ListBinding((ListView) rootView, listView);
    }
}
