/*
 * Binds a notification layout with a RelativeLayout root that contains two images, two text views
 * and two nested RelativeLayouts. inflate builds the layout and hands it to bind. bind looks up
 * all six children in a fixed order, with each id stored before its search, so a failure can
 * report which one was absent. Binding succeeds only when every child is found and the root is a
 * RelativeLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpushNotificationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Nested layouts found by id, distinct from rootView, unlike bindings that reuse the root as a
     * child.
     */
    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    public UpushNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(2131493548, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpushNotificationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The order of the checks decides which id is reported. With both secondImage and
        // firstText absent, the message names secondImage, because its check comes first.
        missingId: {
            id = 2131297514;

            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131297515;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // The text view ids follow the image ids in lookup order; each one is checked
            // separately.
            id = 2131297518;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131297519;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The layout children are checked last, so a missing text view is reported before any
            // missing layout.
            id = 2131298400;

            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131298401;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            // The cast is applied only after all six lookups pass, so missing children are
            // reported ahead of a root type mismatch.
            return new UpushNotificationBinding((RelativeLayout) rootView, firstImage, secondImage,
                    firstText, secondText, firstLayout, secondLayout);
        }
        // Reached only via break, with id naming the first absent child in check order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
