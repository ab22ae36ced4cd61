/*
 * Holds the views of the contact review check dialog layout: an icon, a title, a message, and
 * cancel and confirm texts, all under a FrameLayout root. The inflate overloads create that layout
 * and pass its root to bind. bind looks up the five children in order and throws a
 * NullPointerException naming the first one it cannot find. Only a fully resolved set reaches the
 * constructor, which stores it unchanged.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactReviewCheckBinding implements ViewBinding {
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * The order is icon, cancel, confirm, message, title, which differs from the field order. Four
     * TextView parameters in a row mean a swapped pair still compiles, so bind's call must stay in
     * step with this signature.
     */
    public DialogContactReviewCheckBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage, @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactReviewCheckBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups run icon, cancel, confirm, message, title, and when several are absent only the
        // first in that order is reported.
        missingId: {
            id = 2131297875;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131297876;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = 2131297877;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = 2131297881;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131297882;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // FrameLayout throws ClassCastException only when all five children exist.
            return new DialogContactReviewCheckBinding((FrameLayout) rootView, iconImage,
                    cancelText, confirmText, messageText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactReviewCheckBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactReviewCheckBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, and it is added to
        // parent below only on request. Passing attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_review_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
