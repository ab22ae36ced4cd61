/*
 * Binds a header view that holds a back button, two text views and a divider. It has only bind and
 * no inflate, so callers must supply an already-created root. bind checks the four children in
 * order and throws for the first one it cannot find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopTitleViewBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any root class is accepted and no cast can fail.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView secondText;

    public TopTitleViewBinding(@NonNull View rootView, @NonNull ImageView backButton,
            @NonNull TextView firstText, @NonNull View divider, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.firstText = firstText;
        this.divider = divider;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopTitleViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // This id comes from the imported R class, while the other lookups use numeric ids;
            // both are looked up the same way.
            id = R.id.back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131298232;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131298240;
            // The divider lookup accepts any View subclass.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131298247;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The root is passed through uncast, which differs from the other bindings' casts to a
            // specific layout class.
            return new TopTitleViewBinding(rootView, backButton, firstText, divider, secondText);
        }
        // id is still set to the lookup that returned null when control reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
