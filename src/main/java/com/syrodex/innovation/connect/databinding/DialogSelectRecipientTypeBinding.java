/*
 * Wraps the inflated recipient-type layout, a ConstraintLayout root with one divider and four text
 * labels, in an object of typed final fields. inflate builds the tree from a fixed layout resource
 * and hands it to bind, which looks up the five children in order and throws NullPointerException
 * naming the first missing id, so a returned instance has every field set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectRecipientTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView titleLabel;

    /**
     * Stores each argument as given; bind is the path that checks them, and the four TextView
     * parameters can be swapped without a compile error.
     */
    public DialogSelectRecipientTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.divider = divider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.titleLabel = titleLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSelectRecipientTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectRecipientTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; when attachToParent is
        // true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(2131493288, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectRecipientTypeBinding bind(@NonNull View rootView) {
        int id = 2131296484;
        View dividerLine = ViewBindings.findChildViewById(rootView, 2131296484);
        if (dividerLine != null) {
            id = 2131296562;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, 2131296562);
            if (textFirst != null) {
                id = 2131297055;
                TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, 2131297055);
                if (textSecond != null) {
                    id = 2131297710;
                    TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, 2131297710);
                    if (textThird != null) {
                        // The title id is a named constant rather than a literal, but id tracking
                        // for the error message works the same way.
                        id = R.id.title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (tvTitle != null) {
                            // The root is cast without a lookup, so a root that is not a
                            // ConstraintLayout throws ClassCastException here, and only after all
                            // five children were found.
                            return new DialogSelectRecipientTypeBinding((ConstraintLayout) rootView, dividerLine, textFirst, textSecond, textThird, tvTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
