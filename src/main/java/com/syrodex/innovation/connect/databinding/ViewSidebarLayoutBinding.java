/*
 * Binds a sidebar layout whose RelativeLayout root holds a SideBarSortView and a hint TextView.
 * inflate builds the view and passes its root to bind. bind checks the sort view first, then the
 * text view, and throws for whichever is missing first.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SideBarSortView;

public final class ViewSidebarLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A custom view that is found by id; its own behavior lives in the customize package.
     */
    @NonNull
    public final SideBarSortView sideBar;

    @NonNull
    public final TextView hintText;

    public ViewSidebarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull SideBarSortView sideBar,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.sideBar = sideBar;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSidebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(2131493553, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSidebarLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The sideBar check runs first, so if both views are absent, only sideBar's id appears in
        // the message.
        missingId: {
            id = 2131297979;

            SideBarSortView sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = 2131298284;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root cast happens after both lookups, so a non-RelativeLayout root fails here
            // with ClassCastException.
            return new ViewSidebarLayoutBinding((RelativeLayout) rootView, sideBar, hintText);
        }
        // Reached only via break, with id set to the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
