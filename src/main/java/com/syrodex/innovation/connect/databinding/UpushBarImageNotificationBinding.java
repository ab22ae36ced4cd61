/*
 * Binds a notification-bar layout that has a LinearLayout root and a single ImageView child.
 * inflate creates the view and bind looks up the image, throwing with its resource name if it is
 * absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpushBarImageNotificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    public UpushBarImageNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually after inflation; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(2131493547, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpushBarImageNotificationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the required view if it is missing.
        int id;
        // With only one required child, any break here reports the image's id.
        missingId: {
            id = 2131297513;

            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, but only after the
            // image lookup has succeeded.
            return new UpushBarImageNotificationBinding((LinearLayout) rootView, imageView);
        }
        // The resource name turns the numeric id into a readable package:type/entry string for the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
