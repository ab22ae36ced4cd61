/*
 * Binds the dialog_memorial_manage layout. bind looks up eight child views by id in a fixed order,
 * and throws NullPointerException naming the first one absent. When all are present it wraps them
 * with the root in a new instance. The inflate overloads inflate the layout and delegate to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * ViewBinding class generated for the memorial management dialog layout.
 */
public final class DialogMemorialManageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under an id constant from the com.lxj.xpopupext R class, so the layout's view must
     * carry that integer id.
     */
    @NonNull
    public final ImageView add;

    @NonNull
    public final ImageView back;

    /**
     * Bound to id manage_cancel.
     */
    @NonNull
    public final TextView cancel;

    /**
     * Bound to id container_layout and typed FrameLayout, so the view under that id here must be a
     * FrameLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout emptyState;

    /**
     * A TextView found under id fail; the field name and the id differ.
     */
    @NonNull
    public final TextView list;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView sousuo;

    /**
     * Bound to id header_title.
     */
    @NonNull
    public final TextView title;

    public DialogMemorialManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView add,
            @NonNull ImageView back,
            @NonNull TextView cancel,
            @NonNull FrameLayout emptyState,
            @NonNull TextView list,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView sousuo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.add = add;
        this.back = back;
        this.cancel = cancel;
        this.emptyState = emptyState;
        this.list = list;
        this.recyclerView = recyclerView;
        this.sousuo = sousuo;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemorialManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemorialManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the new root for bind, while parent still supplies its
        // layout params.
        View root = inflater.inflate(R.layout.dialog_memorial_manage, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemorialManageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block can name the view
        // that was not found.
        int id;
        missingId: {
            id = com.lxj.xpopupext.R.id.add;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = androidx.camera.view.R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.manage_cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.container_layout;
            FrameLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.fail;
            TextView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sousuo;
            ImageView sousuo = ViewBindings.findChildViewById(rootView, id);
            if (sousuo == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast needs rootView to be a
            // ConstraintLayout.
            return new DialogMemorialManageBinding((ConstraintLayout) rootView, add, back, cancel,
                    emptyState, list, recyclerView, sousuo, title);
        }
        // Reached only through a break. Example: with recyclerView and sousuo both absent, id is
        // left at the recyclerView constant and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
