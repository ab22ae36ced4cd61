/*
 * Binds a small FrameLayout-rooted layout that holds a leading icon, an editable text field and a
 * trailing icon. inflate loads the layout and passes the root to bind. bind looks the three
 * children up by ID, in that order, and builds the holder, or throws naming the first one it
 * cannot find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomFieldSelectItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView leadIcon;
    @NonNull
    public final EditText titleText;
    @NonNull
    public final ImageView trailingIcon;

    /**
     * The root argument is named rootView but is stored in rootLayout; no checks are made, so bind
     * is the expected caller.
     */
    public FragmentCustomFieldSelectItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView leadIcon, @NonNull EditText titleText, @NonNull ImageView trailingIcon) {
        this.rootLayout = rootView;
        this.leadIcon = leadIcon;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentCustomFieldSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCustomFieldSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root; attaching only
        // happens below and needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131493368, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFieldSelectItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so a failure reports the view that was being searched
        // for.
        int id = 2131297769;
        ImageView leadIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297769);
        if (leadIcon != null) {
            id = 2131297905;
            EditText titleText = (EditText) ViewBindings.findChildViewById(rootView, 2131297905);
            if (titleText != null) {
                id = 2131298129;
                ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131298129);
                if (trailingIcon != null) {
                    // The root is cast only after all three children are found, so a root of the
                    // wrong type surfaces as ClassCastException at this point.
                    return new FragmentCustomFieldSelectItemBinding((FrameLayout) rootView, leadIcon, titleText, trailingIcon);
                }
            }
        }
        // Thrown for the first child whose lookup returned null, for example the trailing icon if
        // the first two were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
