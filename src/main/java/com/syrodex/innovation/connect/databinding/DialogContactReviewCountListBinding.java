/*
 * Binds the contact review count list dialog layout: a title, a content FrameLayout and a
 * RecyclerView under a ConstraintLayout root. The inflate overloads feed a freshly inflated layout
 * to bind. bind finds the three children in order (content, then the recycler, then the title) and
 * throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactReviewCountListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Stores the four references as given, with no checks. bind only calls this after all three
     * lookups have returned non-null views.
     */
    public DialogContactReviewCountListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactReviewCountListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131296892;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // id still holds whichever lookup failed. For example, if contentLayout was found but
            // recyclerView was not, id equals the recyclerView id, and that name reaches the
            // message.
            id = androidx.loader.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs after every lookup, so a root of another type is reported as a
            // ClassCastException, not as a missing view.
            return new DialogContactReviewCountListBinding((ConstraintLayout) rootView, contentLayout,
                    recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactReviewCountListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactReviewCountListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root comes back, then attaches it only
        // when asked. That path needs a non-null parent.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_review_count_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
