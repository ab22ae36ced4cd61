/*
 * Binds the contact search filter name dialog layout: an empty-state text, a RecyclerView and a
 * title under a ConstraintLayout root. The inflate overloads inflate that layout and pass the root
 * to bind. bind resolves the three children in order and throws a NullPointerException with the
 * resource name of the first one absent.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactSearchFilterNameBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Stores the references as given, in the constructor's own order: root, empty text, recycler,
     * title.
     */
    public DialogContactSearchFilterNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactSearchFilterNameBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The empty-state text is looked up first, so if it and the list are both absent, only
            // the empty-state text is named.
            id = 2131296562;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = androidx.loader.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast last, so a non-ConstraintLayout root surfaces as ClassCastException
            // only when all three children exist.
            return new DialogContactSearchFilterNameBinding((ConstraintLayout) rootView, emptyText,
                    recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactSearchFilterNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactSearchFilterNameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated layout root, adding it to parent only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_search_filter_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
