/*
 * Binds a ConstraintLayout-rooted screen made of an image view, a RecyclerView list and an
 * AppCompatEditText search field. inflate loads the layout and passes its root to bind. bind finds
 * each child by ID in turn and builds an immutable holder, or throws NullPointerException naming
 * the first view it could not find.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;

public final class FragmentDataBackupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The field named clear is filled from the constructor argument named backIcon, which bind
     * takes from the first lookup.
     */
    @NonNull
    public final ImageView clear;
    @NonNull
    public final RecyclerView listView;
    /**
     * searchEt is filled from the constructor argument searchInput.
     */
    @NonNull
    public final AppCompatEditText searchEt;

    public FragmentDataBackupListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull RecyclerView listView, @NonNull AppCompatEditText searchInput) {
        this.rootLayout = rootView;
        this.clear = backIcon;
        this.listView = listView;
        this.searchEt = searchInput;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentDataBackupListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentDataBackupListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Never attached by the inflater itself, so root is always the inflated layout; a true
        // attachToParent then needs a non-null viewGroup.
        View root = layoutInflater.inflate(2131493369, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDataBackupListBinding bind(@NonNull View rootView) {
        // id always tracks the lookup in progress so the exception message names the right view.
        int id = 2131296614;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296614);
        if (backIcon != null) {
            // The list's ID comes from the imported R class rather than a numeric literal.
            id = R.id.recyclerView;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (listView != null) {
                id = 2131297853;
                AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131297853);
                if (searchInput != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found; any other root type throws ClassCastException here.
                    return new FragmentDataBackupListBinding((ConstraintLayout) rootView, backIcon, listView, searchInput);
                }
            }
        }
        // Reached when a lookup returns null; the resource name for the held id is put into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
