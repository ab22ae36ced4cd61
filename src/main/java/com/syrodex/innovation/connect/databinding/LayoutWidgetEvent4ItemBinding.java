/*
 * Holds typed references to a frame-rooted layout with a label, an image and a title, so callers
 * can use them without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind finds the three children by id, in a fixed order, and reuses the root as the
 * container. The first child that is missing aborts binding with an exception that names its
 * resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are made by bind, which fills every field only after each required child has been
 * found.
 */
public final class LayoutWidgetEvent4ItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds the same object as rootView, because bind passes the root cast to FrameLayout for both
     * arguments.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextView title;

    public LayoutWidgetEvent4ItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textLabel,
            @NonNull ImageView imageView, @NonNull FrameLayout container, @NonNull TextView title) {
        this.rootView = rootView;
        this.textLabel = textLabel;
        this.imageView = imageView;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetEvent4ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetEvent4ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without adding the view;
        // attaching is left to the next step. If attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(2131493427, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetEvent4ItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each lookup first stores its id in id, so a break leaves the id of the view that failed.
        // For example, if textLabel is present but imageView is not, the exception names
        // imageView's resource.
        missingId: {
            id = 2131296857;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = 2131296920;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Needs no lookup; a ClassCastException is thrown here if the inflated root is not a
            // FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutWidgetEvent4ItemBinding((FrameLayout) rootView, textLabel, imageView,
                    container, title);
        }
        // getResourceName gives the full package:type/entry form, which makes the missing id
        // readable in the crash message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
