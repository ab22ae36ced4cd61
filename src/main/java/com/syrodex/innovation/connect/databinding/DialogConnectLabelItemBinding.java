/*
 * Binds one row layout of the connect-label list: a ConstraintLayout root with nine required
 * children, namely three ImageViews, three Spaces, two plain Views and one TextView. inflate
 * passes the root to bind, which looks the children up in a fixed order and either returns a
 * binding holding all of them or throws for the first one absent. The trailing icon's id comes
 * from androidx.loader's R class, imported here as R; every other id is a literal.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConnectLabelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final Space leadingSpace;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * Declared as plain View, as is bottomDivider, so any view type at that id passes the lookup.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final Space startSpace;

    @NonNull
    public final Space endSpace;

    /**
     * Stores the arguments in declaration order with no checks; bind, the caller here, calls it
     * only once every child is found.
     */
    public DialogConnectLabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingIcon,
        @NonNull Space leadingSpace, @NonNull ImageView trailingIcon, @NonNull View topDivider,
        @NonNull View bottomDivider, @NonNull TextView labelText, @NonNull ImageView statusIcon,
        @NonNull Space startSpace, @NonNull Space endSpace) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.leadingSpace = leadingSpace;
        this.trailingIcon = trailingIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.labelText = labelText;
        this.statusIcon = statusIcon;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConnectLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater gets false so it returns the row root itself. With attachToParent true,
        // parent must be non-null, and the row is added to it before bind runs, so the row stays
        // attached even if bind then throws.
        View root = inflater.inflate(2131493131, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so the first null breaks out with id still naming that
     * child. Example: if labelText is missing, the five earlier lookups have passed, statusIcon,
     * startSpace and endSpace are never looked up, and the exception names labelText's id.
     */
    @NonNull
    public static DialogConnectLabelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296437;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = 2131296981;
            Space leadingSpace = ViewBindings.findChildViewById(rootView, id);
            if (leadingSpace == null) {
                break missingId;
            }

            // R is androidx.loader.R here, so this reads that class's icon id rather than a
            // literal.
            id = R.id.icon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = 2131297209;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = 2131297422;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131297452;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131297590;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = 2131297874;
            Space startSpace = ViewBindings.findChildViewById(rootView, id);
            if (startSpace == null) {
                break missingId;
            }

            id = 2131298154;
            Space endSpace = ViewBindings.findChildViewById(rootView, id);
            if (endSpace == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row root is not a ConstraintLayout.
            return new DialogConnectLabelItemBinding((ConstraintLayout) rootView, leadingIcon, leadingSpace,
                trailingIcon, topDivider, bottomDivider, labelText, statusIcon, startSpace, endSpace);
        }
        // getResourceName turns the failing id into package:type/entry form for the message; it
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
