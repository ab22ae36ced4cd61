/*
 * Binds one row layout: bind finds an avatar ImageView and two TextViews, fullName and
 * phoneNumbers, inside a ConstraintLayout root and stores them with the root in public final
 * fields. inflate builds the row from a layout resource and calls bind, and a caller that already
 * holds such a row view can call bind directly. Any missing child makes bind throw with that
 * child's resource name.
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

public final class ActivityGlobalSearchContactItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final TextView phoneNumbers;

    public ActivityGlobalSearchContactItemBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.fullName = textView;
        this.phoneNumbers = textView2;
    }

    @NonNull
    public static ActivityGlobalSearchContactItemBinding bind(@NonNull View view) {
        // Lookups run avatar, then fullName, then phoneNumbers, so i reaches 2131297452 only when
        // the first two have succeeded.
        int i = 2131296453;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296453);
        if (imageView != null) {
            i = 2131296956;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296956);
            if (textView != null) {
                i = 2131297452;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297452);
                if (textView2 != null) {
                    // Only the three children are checked for null; the root cast throws
                    // ClassCastException if the view is not a ConstraintLayout.
                    return new ActivityGlobalSearchContactItemBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityGlobalSearchContactItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout attributes produce no LayoutParams until the view is
        // added somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGlobalSearchContactItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup lets it supply LayoutParams without attaching; when z is true,
        // viewGroup must be non-null for addView.
        View view = layoutInflater.inflate(2131492993, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
