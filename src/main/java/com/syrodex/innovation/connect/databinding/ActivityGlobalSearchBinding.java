/*
 * Binds a search layout rooted in a ConstraintLayout. inflate builds it from a layout resource and
 * passes it to bind. bind finds a cancel TextView, a clear ImageView, a MagicIndicator, an
 * EditText and a ViewPager2 by ID, and the constructor stores them with the root in public final
 * fields for callers to use. bind stops at the first missing child and throws with that child's
 * resource name, so every binding it returns has all five children.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGlobalSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView clear;

    /**
     * MagicIndicator comes from the net.lucode.hackware.magicindicator library; bind casts the
     * found child to that class.
     */
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityGlobalSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
            @NonNull ImageView imageView, @NonNull MagicIndicator magicIndicator, @NonNull EditText editText,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.cancelText = textView;
        this.clear = imageView;
        this.indicator = magicIndicator;
        this.searchEt = editText;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ActivityGlobalSearchBinding bind(@NonNull View view) {
        // i follows the lookups in order; for example, if the EditText at 2131297853 is missing, i
        // has already moved past the first three IDs and the message names 2131297853's resource.
        int i = 2131296562;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296562);
        if (textView != null) {
            i = 2131296614;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296614);
            if (imageView != null) {
                i = 2131297187;
                MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, 2131297187);
                if (magicIndicator != null) {
                    i = 2131297853;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131297853);
                    if (editText != null) {
                        i = 2131298441;
                        // The same literal ID appears in ActivityGuideBinding, where the child is
                        // cast to ViewPager rather than ViewPager2; each binding only searches
                        // beneath its own root.
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131298441);
                        if (viewPager2 != null) {
                            // The root is cast rather than looked up, so bind needs a
                            // ConstraintLayout and throws ClassCastException otherwise.
                            return new ActivityGlobalSearchBinding((ConstraintLayout) view, textView, imageView, magicIndicator, editText, viewPager2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies LayoutParams; z decides whether addView runs, and a true z
        // needs a non-null viewGroup.
        View view = layoutInflater.inflate(2131492992, viewGroup, false);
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
