/*
 * Binds the dialog_model_preview layout, which holds fourteen child views. Both inflate overloads
 * inflate that layout and delegate to bind. bind looks each child up by id in a fixed order and
 * throws NullPointerException naming the first one it cannot find. When all are found it wraps
 * them with the root in a new instance. Several ids come from library R classes rather than the
 * app's own, and several field names differ from their ids, so the id assignments in bind, not the
 * field names, show which view each field holds.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.R;

/**
 * ViewBinding class generated for the model preview dialog layout.
 */
public final class DialogModelPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Kept as View, so id divider may be any view class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerSecondary;

    /**
     * A TextView found under id no.
     */
    @NonNull
    public final TextView no;

    @NonNull
    public final TextView option1;

    /**
     * Bound to id option2; in the multiple-choice binding, by contrast, a field named option2
     * holds id option1.
     */
    @NonNull
    public final TextView option2;

    /**
     * Found with the recyclerView id from the com.lxj.xpopupext R class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView stepIndicator;

    @NonNull
    public final TextView stepNext;

    /**
     * Found under the scrollView id from the com.lxj.xpopupext R class, and must be a
     * NestedScrollView or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NestedScrollView stepScrollView;

    /**
     * Holds the view with id text1.
     */
    @NonNull
    public final TextView stepValue;

    /**
     * Holds the view with id text2 from androidx.loader's R class.
     */
    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView textMsg;

    /**
     * Holds the view with id title from androidx.loader's R class, not the app's R.
     */
    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View titleDivider;

    public DialogModelPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull View dividerSecondary,
            @NonNull TextView no,
            @NonNull TextView option1,
            @NonNull TextView option2,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView stepIndicator,
            @NonNull TextView stepNext,
            @NonNull NestedScrollView stepScrollView,
            @NonNull TextView stepValue,
            @NonNull TextView textCount,
            @NonNull TextView textMsg,
            @NonNull TextView textTitle,
            @NonNull View titleDivider) {
        this.rootView = rootView;
        this.divider = divider;
        this.dividerSecondary = dividerSecondary;
        this.no = no;
        this.option1 = option1;
        this.option2 = option2;
        this.recyclerView = recyclerView;
        this.stepIndicator = stepIndicator;
        this.stepNext = stepNext;
        this.stepScrollView = stepScrollView;
        this.stepValue = stepValue;
        this.textCount = textCount;
        this.textMsg = textMsg;
        this.textTitle = textTitle;
        this.titleDivider = titleDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the new root itself, which bind needs, while passing parent
        // still gives that root its layout params.
        View root = inflater.inflate(R.layout.dialog_model_preview, parent, false);
        // parent must be non-null when this branch runs, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModelPreviewBinding bind(@NonNull View rootView) {
        // Holds the id of each lookup as it runs, so the throw after the block names the view that
        // failed.
        int id;
        missingId: {
            // Each lookup assigns to a typed variable, so findChildViewById's generic result is
            // cast there; a view of another class under the id throws ClassCastException instead
            // of breaking to the throw.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_secondary;
            View dividerSecondary = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecondary == null) {
                break missingId;
            }

            id = R.id.no;
            TextView no = ViewBindings.findChildViewById(rootView, id);
            if (no == null) {
                break missingId;
            }

            id = R.id.option1;
            TextView option1 = ViewBindings.findChildViewById(rootView, id);
            if (option1 == null) {
                break missingId;
            }

            id = R.id.option2;
            TextView option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.step_indicator;
            TextView stepIndicator = ViewBindings.findChildViewById(rootView, id);
            if (stepIndicator == null) {
                break missingId;
            }

            id = R.id.step_next;
            TextView stepNext = ViewBindings.findChildViewById(rootView, id);
            if (stepNext == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.scrollView;
            NestedScrollView stepScrollView = ViewBindings.findChildViewById(rootView, id);
            if (stepScrollView == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView stepValue = ViewBindings.findChildViewById(rootView, id);
            if (stepValue == null) {
                break missingId;
            }

            id = androidx.loader.R.id.text2;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.text_msg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = androidx.loader.R.id.title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned a view; the cast needs rootView to
            // be a ConstraintLayout.
            return new DialogModelPreviewBinding((ConstraintLayout) rootView, divider,
                    dividerSecondary, no, option1, option2, recyclerView, stepIndicator, stepNext,
                    stepScrollView, stepValue, textCount, textMsg, textTitle, titleDivider);
        }
        // Reached only through a break. Example: if text_msg is the only missing id, divider
        // through textCount are found, id stays at the text_msg constant, and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
