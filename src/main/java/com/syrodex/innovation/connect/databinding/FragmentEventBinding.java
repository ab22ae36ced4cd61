/*
 * Binds a ConstraintLayout-rooted layout holding two RecyclerViews, a StickyHeadContainer with its
 * text, several icons and texts, and four plain View lines. inflate loads the layout resource and
 * passes its root to bind. bind looks up sixteen children one after another, casting each to its
 * type, and passes them to the constructor with the root used twice. Callers then use the public
 * final fields, which stay fixed for the binding's life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/**
 * Each instance belongs to one inflated tree; after construction none of its references change.
 */
public final class FragmentEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final View topDivider;
    /**
     * Built through bind, this is the same ConstraintLayout as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final ImageView actionIcon;
    /**
     * Typed as the custom StickyHeadContainer, so the view in the layout with this ID must be that
     * class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final StickyHeadContainer stickyHeadContainer;
    @NonNull
    public final TextView stickyHeadText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View lineView;

    /**
     * Assigns each argument to its field in order with no validation; argument order must match
     * bind's call exactly, since several parameters share a type and a swap would still compile.
     */
    public FragmentEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon, @NonNull View topDivider, @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondaryList, @NonNull ImageView actionIcon, @NonNull StickyHeadContainer stickyHeadContainer, @NonNull TextView stickyHeadText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View lineView) {
        this.rootLayout = rootView;
        this.arrowIcon = arrowIcon;
        this.topDivider = topDivider;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.recyclerView = recyclerView;
        this.secondaryList = secondaryList;
        this.actionIcon = actionIcon;
        this.stickyHeadContainer = stickyHeadContainer;
        this.stickyHeadText = stickyHeadText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.lineView = lineView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Hands back the root so a host can add it to the view hierarchy.
        return this.rootLayout;
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no parent-derived layout parameters and is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new root; the parent only
        // supplies layout parameters.
        View root = layoutInflater.inflate(2131493370, viewGroup, false);
        // Manual attach; viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventBinding bind(@NonNull View rootView) {
        // id is set before every lookup so the final exception names the first view not found.
        int id = 2131296351;
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296351);
        if (arrowIcon != null) {
            id = 2131296516;
            // The divider lookups keep the plain View type with no cast, so any view class with
            // this ID is accepted.
            View topDivider = ViewBindings.findChildViewById(rootView, 2131296516);
            if (topDivider != null) {
                // The root view doubles as the content layout
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = 2131296883;
                ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296883);
                if (statusIcon != null) {
                    id = 2131296888;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131296888);
                    if (statusText != null) {
                        id = 2131297561;
                        View firstDivider = ViewBindings.findChildViewById(rootView, 2131297561);
                        if (firstDivider != null) {
                            id = 2131297562;
                            View secondDivider = ViewBindings.findChildViewById(rootView, 2131297562);
                            if (secondDivider != null) {
                                id = 2131297563;
                                View thirdDivider = ViewBindings.findChildViewById(rootView, 2131297563);
                                if (thirdDivider != null) {
                                    // This ID comes from the imported R class; the others are
                                    // numeric literals, but all are int resource IDs.
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                    if (recyclerView != null) {
                                        id = 2131297729;
                                        // The second list uses its own ID, so the two RecyclerView
                                        // fields refer to different views.
                                        RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297729);
                                        if (secondaryList != null) {
                                            id = 2131297854;
                                            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297854);
                                            if (actionIcon != null) {
                                                id = 2131298047;
                                                // A view with this ID but another class throws
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                StickyHeadContainer stickyHeadContainer = (StickyHeadContainer) ViewBindings.findChildViewById(rootView, 2131298047);
                                                if (stickyHeadContainer != null) {
                                                    id = 2131298048;
                                                    TextView stickyHeadText = (TextView) ViewBindings.findChildViewById(rootView, 2131298048);
                                                    if (stickyHeadText != null) {
                                                        id = 2131298188;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131298188);
                                                        if (titleText != null) {
                                                            id = 2131298226;
                                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131298226);
                                                            if (subtitleText != null) {
                                                                id = 2131298240;
                                                                View lineView = ViewBindings.findChildViewById(rootView, 2131298240);
                                                                if (lineView != null) {
                                                                    // rootLayout fills both the root and contentLayout
                                                                    // arguments; every other argument is a distinct
                                                                    // lookup result.
                                                                    return new FragmentEventBinding(rootLayout, arrowIcon, topDivider, rootLayout, statusIcon, statusText, firstDivider, secondDivider, thirdDivider, recyclerView, secondaryList, actionIcon, stickyHeadContainer, stickyHeadText, titleText, subtitleText, lineView);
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
                    }
                }
            }
        }
        // Reached only if some lookup returned null; for example, a missing stickyHeadText leaves
        // id at its ID, and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
