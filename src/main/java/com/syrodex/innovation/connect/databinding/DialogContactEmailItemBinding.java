/*
 * Gives typed access to a single-row layout whose FrameLayout root holds one text view. inflate
 * builds the row and passes it to bind, which throws if that child is absent, so a binding from
 * either path always holds the root and a non-null text field.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactEmailItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text;

    public DialogContactEmailItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A single lookup, so the only missing-view message this can produce names R.id.text; a root
     * that is not a FrameLayout throws ClassCastException on the cast.
     */
    @NonNull
    public static DialogContactEmailItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                return new DialogContactEmailItemBinding((FrameLayout) view, text);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Without a parent the row gets no parent layout params and stays unattached.
     */
    @NonNull
    public static DialogContactEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactEmailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(2131493137, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
