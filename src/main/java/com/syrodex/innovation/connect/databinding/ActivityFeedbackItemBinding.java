/*
 * Gives typed access to the child views of one layout whose root is a FrameLayout. inflate builds
 * the view tree from a layout resource and hands it to bind. bind looks up six required children
 * by ID, casts each to its widget type, and only when all are found calls the constructor, which
 * stores the root and the children in public final fields. A binding that bind returns therefore
 * has every field non-null, and callers reach the widgets through these fields and give getRoot()
 * to whatever hosts the view.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

public final class ActivityFeedbackItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout add;

    @NonNull
    public final ImageView imgThumbnail;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final ImageView removePicItem;

    @NonNull
    public final View sp;

    @NonNull
    public final ShadowLayout viewGroup;

    public ActivityFeedbackItemBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull ImageView imageView2,
            @NonNull View view, @NonNull ShadowLayout shadowLayout) {
        this.rootView = frameLayout;
        this.add = linearLayout;
        this.imgThumbnail = imageView;
        this.progressbar = progressBar;
        this.removePicItem = imageView2;
        this.sp = view;
        this.viewGroup = shadowLayout;
    }

    @NonNull
    public static ActivityFeedbackItemBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so the exception below names the first
        // one that failed; for example, if the lookup at 2131297671 returns null, i is 2131297671
        // and the message carries that ID's resource name.
        int i = R.id.add;
        // findChildViewById searches beneath the given view and returns null when nothing there
        // has the ID; the cast throws ClassCastException if the view found is of another type.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.add);
        if (linearLayout != null) {
            i = 2131297164;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297164);
            if (imageView != null) {
                i = 2131297671;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297671);
                if (progressBar != null) {
                    i = 2131297765;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131297765);
                    if (imageView2 != null) {
                        i = 2131297767;
                        View sp = ViewBindings.findChildViewById(view, 2131297767);
                        if (sp != null) {
                            i = 2131297929;
                            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, 2131297929);
                            if (shadowLayout != null) {
                                // The root is cast rather than looked up, so bind needs a
                                // FrameLayout as its argument.
                                return new ActivityFeedbackItemBinding((FrameLayout) view, linearLayout, imageView, progressBar, imageView2, sp, shadowLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, since the nested checks stop at the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityFeedbackItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout root's layout attributes are not turned into LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false even when z is true: the parent, if given, only supplies
        // LayoutParams, and any attaching is done by the next step.
        View view = layoutInflater.inflate(2131492989, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
