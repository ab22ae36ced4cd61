/*
 * Binds a toast layout whose root is ToastUtils.UtilsMaxWidthRelativeLayout and which holds a
 * message TextView and four further views. inflate creates the view tree and passes its root to
 * bind. bind looks up the message first, then the four views in id order. The first one that is
 * missing ends binding with an exception naming its resource.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.util.ToastUtils;

/**
 * Declared ahead of getRoot and the other fields, but it is assigned in the constructor like the
 * rest.
 */
public final class UtilsToastViewBinding implements ViewBinding {
    @NonNull
    public final ToastUtils.UtilsMaxWidthRelativeLayout rootView;

    @Override
    @NonNull
    public ToastUtils.UtilsMaxWidthRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The four plain View fields accept any view class, so only a missing id can fail their
     * lookups.
     */
    @NonNull
    public final View fourthView;

    @NonNull
    public final View firstView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    public UtilsToastViewBinding(@NonNull ToastUtils.UtilsMaxWidthRelativeLayout rootView,
            @NonNull TextView messageText, @NonNull View firstView, @NonNull View secondView,
            @NonNull View thirdView, @NonNull View fourthView) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UtilsToastViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(2131493551, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UtilsToastViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Uses the platform id android.R.id.message rather than an app id, so the layout must
            // give the text view that platform id.
            id = android.R.id.message;

            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The four following ids are consecutive values; each one is checked separately, in
            // ascending order.
            id = 2131298413;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = 2131298414;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = 2131298415;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = 2131298416;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not the ToastUtils layout type, but only
            // after all five children are found.
            return new UtilsToastViewBinding((ToastUtils.UtilsMaxWidthRelativeLayout) rootView,
                    messageText, firstView, secondView, thirdView, fourthView);
        }
        // getResourceName resolves both the platform id and app ids into readable names for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
