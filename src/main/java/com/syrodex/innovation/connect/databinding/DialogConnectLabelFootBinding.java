/*
 * Binds the connect-label footer layout, a FrameLayout root holding one required TextView. inflate
 * produces the root and hands it to bind, which checks for that child and throws when it is
 * absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConnectLabelFootBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView messageText;

    public DialogConnectLabelFootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.container = container;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConnectLabelFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConnectLabelFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131493130, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConnectLabelFootBinding bind(@NonNull View rootView) {
        // container is the root itself, not a looked-up child, so container and rootView hold the
        // same object. The cast runs first, so a root of another type fails with
        // ClassCastException before the missing-view check.
        FrameLayout container = (FrameLayout) rootView;

        int id = 2131296998;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        // The only required child; the message appends its resource name in package:type/entry
        // form.
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogConnectLabelFootBinding((FrameLayout) rootView, container, messageText);
    }
}
