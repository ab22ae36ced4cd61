/*
 * Binds a layout rooted in a FrameLayout that holds a ViewPager, a skip TextView, a next ImageView
 * and eight plain views named acWdCirclePoint1 to acWdCirclePoint8. inflate builds it from a
 * layout resource and passes it to bind, which finds the eleven children by ID in a fixed order
 * and builds the binding only if all of them are present. The constructor then stores each child
 * in a public final field. The eight point views are typed as View, so any widget at those IDs is
 * accepted, while the pager, the TextView and the ImageView are cast to their types.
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
import androidx.viewpager.widget.ViewPager;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Typed as plain View, like the other seven point fields, so bind does no cast and only checks
     * that a child with the ID exists.
     */
    @NonNull
    public final View acWdCirclePoint1;

    @NonNull
    public final View acWdCirclePoint2;

    @NonNull
    public final View acWdCirclePoint3;

    @NonNull
    public final View acWdCirclePoint4;

    @NonNull
    public final View acWdCirclePoint5;

    @NonNull
    public final View acWdCirclePoint6;

    @NonNull
    public final View acWdCirclePoint7;

    @NonNull
    public final View acWdCirclePoint8;

    @NonNull
    public final ImageView buttonNext;

    @NonNull
    public final TextView buttonSkip;

    @NonNull
    public final ViewPager vpGuide;

    /**
     * The parameter order differs from the field order: the TextView comes first, then the
     * ImageView, then the eight point views and the pager, matching the order in which bind finds
     * them.
     */
    public ActivityGuideBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView,
            @NonNull ImageView imageView, @NonNull View view, @NonNull View view2, @NonNull View view3,
            @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
            @NonNull ViewPager viewPager) {
        this.rootView = frameLayout;
        // buttonSkip takes the TextView argument and buttonNext the ImageView; swapping these two
        // fails to compile because their types differ, but swapping any two point views would not.
        this.buttonSkip = textView;
        this.buttonNext = imageView;
        this.acWdCirclePoint1 = view;
        this.acWdCirclePoint2 = view2;
        this.acWdCirclePoint3 = view3;
        this.acWdCirclePoint4 = view4;
        this.acWdCirclePoint5 = view5;
        this.acWdCirclePoint6 = view6;
        this.acWdCirclePoint7 = view7;
        this.acWdCirclePoint8 = view8;
        this.vpGuide = viewPager;
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view) {
        // i follows each lookup; for example, if the view at 2131297720 is missing, the first six
        // lookups have succeeded and the message names 2131297720's resource.
        int i = 2131297048;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297048);
        if (textView != null) {
            i = 2131297049;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131297049);
            if (imageView != null) {
                i = 2131297641;
                View acWdCirclePoint1 = ViewBindings.findChildViewById(view, 2131297641);
                if (acWdCirclePoint1 != null) {
                    i = 2131297642;
                    View acWdCirclePoint2 = ViewBindings.findChildViewById(view, 2131297642);
                    if (acWdCirclePoint2 != null) {
                        i = 2131297643;
                        View acWdCirclePoint3 = ViewBindings.findChildViewById(view, 2131297643);
                        if (acWdCirclePoint3 != null) {
                            i = 2131297644;
                            View acWdCirclePoint4 = ViewBindings.findChildViewById(view, 2131297644);
                            if (acWdCirclePoint4 != null) {
                                // The IDs jump from 2131297644 to 2131297720 here; bind only needs
                                // each ID to match a child beneath the root, not any spacing
                                // between them.
                                i = 2131297720;
                                View acWdCirclePoint5 = ViewBindings.findChildViewById(view, 2131297720);
                                if (acWdCirclePoint5 != null) {
                                    i = 2131297721;
                                    View acWdCirclePoint6 = ViewBindings.findChildViewById(view, 2131297721);
                                    if (acWdCirclePoint6 != null) {
                                        i = 2131297722;
                                        View acWdCirclePoint7 = ViewBindings.findChildViewById(view, 2131297722);
                                        if (acWdCirclePoint7 != null) {
                                            i = 2131297723;
                                            View acWdCirclePoint8 = ViewBindings.findChildViewById(view, 2131297723);
                                            if (acWdCirclePoint8 != null) {
                                                i = 2131298441;
                                                // The child is cast to the support ViewPager class,
                                                // so the layout must declare that class at this ID,
                                                // not ViewPager2.
                                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, 2131298441);
                                                if (viewPager != null) {
                                                    // The point views are passed as acWdCirclePoint1
                                                    // through acWdCirclePoint8 in order; since all are
                                                    // View, a swap here would compile and fill the wrong
                                                    // fields.
                                                    return new ActivityGuideBinding((FrameLayout) view, textView, imageView, acWdCirclePoint1, acWdCirclePoint2, acWdCirclePoint3, acWdCirclePoint4, acWdCirclePoint5, acWdCirclePoint6, acWdCirclePoint7, acWdCirclePoint8, viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with i holding the ID of the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, only lends LayoutParams; attaching waits for the check on z.
        View view = layoutInflater.inflate(2131492994, viewGroup, false);
        // A true z needs a non-null viewGroup, because addView is called on it directly.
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
