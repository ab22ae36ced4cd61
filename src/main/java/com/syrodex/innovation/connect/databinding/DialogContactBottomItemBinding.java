/*
 * Gives typed access to a small item layout whose ConstraintLayout root holds an icon, an
 * "ongoing" view and a text label. Either inflate method builds the view tree and passes its root
 * to bind, or a caller hands an already inflated view straight to bind. bind looks up the three
 * children in a fixed order and throws as soon as one is absent, so a binding that bind returns
 * always holds three non-null child views.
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
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactBottomItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View ongoing;

    @NonNull
    public final TextView text;

    public DialogContactBottomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull View ongoing, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.ongoing = ongoing;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContactBottomItemBinding bind(@NonNull View view) {
        // Each step stores its id here before the lookup, so when a search returns null the id
        // left behind names the view that was missing and control falls out of the labeled block
        // to the throw.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                id = 2131297274;
                View ongoing = ViewBindings.findChildViewById(view, 2131297274);
                if (ongoing != null) {
                    id = R.id.text;
                    TextView text = ViewBindings.findChildViewById(view, R.id.text);
                    if (text != null) {
                        // The cast throws ClassCastException if the inflated root is not a
                        // ConstraintLayout, even when all three children were found.
                        return new DialogContactBottomItemBinding((ConstraintLayout) view, icon, ongoing, text);
                    }
                }
            }
        }
        // getResourceName turns the int id into its full "package:type/entry" name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactBottomItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching is left
        // to the next step, which needs a non-null parent whenever attachToParent is true or
        // addView throws NullPointerException.
        View root = inflater.inflate(2131493134, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
