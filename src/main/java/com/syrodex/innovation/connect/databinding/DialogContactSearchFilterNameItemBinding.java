/*
 * Holds the views of one row in the search filter name list: an arrow image, a check image, a name
 * text and a divider. The row's root ConstraintLayout is exposed both as rootView and as
 * contentLayout. bind finds the four children in order and throws a NullPointerException naming
 * the first one missing. The inflate overloads inflate the row layout and hand its root to bind.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactSearchFilterNameItemBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView checkImage;

    /**
     * Same object as rootView, because bind casts the root once and passes that reference for
     * both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * checkImage comes last here, after the divider and name, which is unlike the field order. Two
     * ImageView parameters mean swapping arrowImage and checkImage still compiles.
     */
    public DialogContactSearchFilterNameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage, @NonNull ConstraintLayout contentLayout, @NonNull View dividerView, @NonNull TextView nameText, @NonNull ImageView checkImage) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.nameText = nameText;
        this.checkImage = checkImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactSearchFilterNameItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131296863;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // The cast runs after the arrow lookup. A root that is not a ConstraintLayout fails
            // here with ClassCastException once the arrow exists, and before the divider, name and
            // check are looked up.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131297274;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131297452;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131297765;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout arguments.
            return new DialogContactSearchFilterNameItemBinding(contentLayout,
                    arrowImage, contentLayout, dividerView, nameText, checkImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactSearchFilterNameItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactSearchFilterNameItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row root is returned. It is added to parent only on
        // request, which requires parent to be non-null.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_search_filter_name_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
