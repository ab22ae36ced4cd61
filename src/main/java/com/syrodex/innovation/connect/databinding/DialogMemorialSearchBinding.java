/*
 * Binds the dialog_memorial_search layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind searches ten ids in a fixed order, each under rootView.
 * On the first miss it throws NullPointerException carrying that id's resource name. Otherwise it
 * builds an instance from the root and the ten views. Since no instance can exist without every
 * view present, callers may use each field without null checks.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * ViewBinding class generated for the memorial search dialog layout.
 */
public final class DialogMemorialSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up with an id from androidx.camera.view.R, not the app's R class.
     */
    @NonNull
    public final ImageView back;

    /**
     * A TextView found under id no, not an id named cancel.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView clear;

    /**
     * Typed LinearLayout for id container_layout, so a view of another class under that id makes
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView fail;

    /**
     * Uses the recyclerView id constant from the com.lxj.xpopupext R class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchStatus;

    @NonNull
    public final EditText searchInput;

    /**
     * A plain View found under id title_divider; the field name and the id differ.
     */
    @NonNull
    public final View searchLine;

    /**
     * Kept as View, so any view class under id separator is accepted.
     */
    @NonNull
    public final View separator;

    /**
     * Only assigns fields; nothing here checks for null, unlike bind, which never passes a missing
     * view.
     */
    public DialogMemorialSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull TextView cancel,
            @NonNull ImageView clear,
            @NonNull LinearLayout containerLayout,
            @NonNull TextView fail,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView searchStatus,
            @NonNull EditText searchInput,
            @NonNull View searchLine,
            @NonNull View separator) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.clear = clear;
        this.containerLayout = containerLayout;
        this.fail = fail;
        this.recyclerView = recyclerView;
        this.searchStatus = searchStatus;
        this.searchInput = searchInput;
        this.searchLine = searchLine;
        this.separator = separator;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemorialSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemorialSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False returns the inflated root rather than parent, which bind needs; parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_memorial_search, parent, false);
        // A true attachToParent with a null parent fails at this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemorialSearchBinding bind(@NonNull View rootView) {
        // Tracks the id under search, so that after a miss the throw can report exactly which one
        // was missing.
        int id;
        // A null from any lookup breaks straight to the throw, so views later in the order are not
        // searched. Example: with clear absent, back and cancel are found, the search stops at
        // clear, and the message names clear.
        missingId: {
            id = androidx.camera.view.R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.no;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.clear;
            ImageView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.container_layout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.fail;
            TextView fail = ViewBindings.findChildViewById(rootView, id);
            if (fail == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_status;
            TextView searchStatus = ViewBindings.findChildViewById(rootView, id);
            if (searchStatus == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View searchLine = ViewBindings.findChildViewById(rootView, id);
            if (searchLine == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast runs after all ten lookups succeed and throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new DialogMemorialSearchBinding((ConstraintLayout) rootView, back, cancel, clear,
                    containerLayout, fail, recyclerView, searchStatus, searchInput, searchLine,
                    separator);
        }
        // getResourceName turns the stored integer id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
