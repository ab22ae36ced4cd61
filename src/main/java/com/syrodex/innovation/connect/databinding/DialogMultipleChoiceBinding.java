/*
 * Binds the dialog_multiple_choice layout. The inflate overloads inflate it and hand the root to
 * bind. bind looks up five child views in a fixed order and throws NullPointerException naming the
 * first one missing. Otherwise it returns an instance holding the root and those views.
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

import com.syrodex.innovation.connect.R;

/**
 * ViewBinding class generated for the multiple choice dialog layout.
 */
public final class DialogMultipleChoiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView no;

    /**
     * Holds the view with id option1; no view with id option2 is looked up here.
     */
    @NonNull
    public final TextView option2;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under the title id from androidx.loader's R class.
     */
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View textTitleDivider;

    /**
     * Only stores the views; it checks none of them for null.
     */
    public DialogMultipleChoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView no,
            @NonNull TextView option2,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textTitle,
            @NonNull View textTitleDivider) {
        this.rootView = rootView;
        this.no = no;
        this.option2 = option2;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.textTitleDivider = textTitleDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes inflate return the new root for bind instead of parent, while parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_multiple_choice, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultipleChoiceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the throw after the block names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            // The variable's type sets findChildViewById's generic result, so the view under id
            // option1 must be a TextView.
            id = R.id.option1;
            TextView option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = androidx.loader.R.id.title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_title_divider;
            View textTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (textTitleDivider == null) {
                break missingId;
            }

            // Reached only when all five views were found; throws ClassCastException if rootView
            // is not a ConstraintLayout.
            return new DialogMultipleChoiceBinding((ConstraintLayout) rootView, no, option2,
                    recyclerView, textTitle, textTitleDivider);
        }
        // Reached only through a break. Example: with no and title both absent, the search stops
        // at no, so only no is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
