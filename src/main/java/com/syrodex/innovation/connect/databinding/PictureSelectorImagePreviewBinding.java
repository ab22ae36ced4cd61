/*
 * Binds the image preview screen, whose ConstraintLayout root contains picture-selector widgets: a
 * preview title bar, a bottom nav bar, a complete-select control, a MagicalView and several text
 * views. inflate builds the view tree and passes its root to bind. bind looks up nine children one
 * at a time and stops at the first one that is absent. Each lookup is generic, so each child is
 * typed by the variable it is assigned to.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.CompleteSelectView;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.luck.picture.lib.widget.PreviewBottomNavBar;
import com.luck.picture.lib.widget.PreviewTitleBar;

public final class PictureSelectorImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All of the following fields are non-null once bind returns, since each lookup result is
     * checked before construction.
     */
    @NonNull
    public final PreviewBottomNavBar bottomNavBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final MagicalView magicalView;

    @NonNull
    public final CompleteSelectView completeSelectView;

    @NonNull
    public final MediumBoldTextView firstBoldText;

    @NonNull
    public final MediumBoldTextView secondBoldText;

    /**
     * Typed as a plain View, so only base View members are usable without a cast.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final PreviewTitleBar titleBar;

    public PictureSelectorImagePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull PreviewBottomNavBar bottomNavBar, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull MagicalView magicalView,
            @NonNull CompleteSelectView completeSelectView, @NonNull MediumBoldTextView firstBoldText,
            @NonNull MediumBoldTextView secondBoldText, @NonNull View overlayView,
            @NonNull PreviewTitleBar titleBar) {
        this.rootView = rootView;
        this.bottomNavBar = bottomNavBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.magicalView = magicalView;
        this.completeSelectView = completeSelectView;
        this.firstBoldText = firstBoldText;
        this.secondBoldText = secondBoldText;
        this.overlayView = overlayView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureSelectorImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureSelectorImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(2131493484, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureSelectorImagePreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // There are nine checks in declaration order, each setting id before its lookup. If, say,
        // the fifth (completeSelectView) fails, the exception names that id, and the later four
        // are never searched.
        missingId: {
            id = 2131296533;
            // The generic lookup assigns to the declared type, so a child of a different class
            // under this id fails with ClassCastException rather than null.
            PreviewBottomNavBar bottomNavBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavBar == null) {
                break missingId;
            }

            id = 2131296583;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131296802;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297345;
            MagicalView magicalView = ViewBindings.findChildViewById(rootView, id);
            if (magicalView == null) {
                break missingId;
            }

            id = 2131297680;
            CompleteSelectView completeSelectView = ViewBindings.findChildViewById(rootView, id);
            if (completeSelectView == null) {
                break missingId;
            }

            id = 2131297692;
            MediumBoldTextView firstBoldText = ViewBindings.findChildViewById(rootView, id);
            if (firstBoldText == null) {
                break missingId;
            }

            id = 2131297693;
            MediumBoldTextView secondBoldText = ViewBindings.findChildViewById(rootView, id);
            if (secondBoldText == null) {
                break missingId;
            }

            id = 2131297912;
            // Any view class satisfies this lookup, so only a missing id can fail it.
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = 2131298191;
            PreviewTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast is deferred until all nine children are found, so a missing-child error
            // takes precedence over a wrong root type.
            return new PictureSelectorImagePreviewBinding((ConstraintLayout) rootView, bottomNavBar,
                    firstText, secondText, magicalView, completeSelectView, firstBoldText,
                    secondBoldText, overlayView, titleBar);
        }
        // Reached only via break; the resource name of the failed id makes the thrown message
        // identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
