/*
 * Gives typed, final references to the views of the contact participant list dialog layout, so
 * callers can reach each view without repeated lookups. Both inflate overloads inflate that layout
 * and pass its root to bind. bind finds every required child by id in a fixed order and stops at
 * the first absent one by throwing a NullPointerException that names it. A complete set goes to
 * the constructor, which only stores it, and the fields never change afterwards. The root must be
 * a ConstraintLayout, and rootView and containerLayout both point at that one object.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContactParticipantListBinding implements ViewBinding {
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView participantList;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order here differs from the field declaration order, and many parameters share
     * the type TextView, so a swapped argument still compiles and silently wires the wrong view.
     * bind is the one caller shown and keeps the order in step. References are stored as given,
     * with no runtime null checks.
     */
    public DialogContactParticipantListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage, @NonNull ConstraintLayout containerLayout, @NonNull FrameLayout contentLayout, @NonNull TextView emptyText, @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView countText, @NonNull LinearLayout llBottom, @NonNull TextView closeText, @NonNull View divider, @NonNull RecyclerView participantList, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.countText = countText;
        this.llBottom = llBottom;
        this.closeText = closeText;
        this.divider = divider;
        this.participantList = participantList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the layout root that was passed to bind, which is the view to place in the
        // dialog.
        return this.rootView;
    }

    @NonNull
    public static DialogContactParticipantListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Control leaves this block in only two ways: a break from a failed lookup, with id still
        // set, or the return at its end once every view was found.
        missingId: {
            id = androidx.camera.view.R.id.back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches the views
            // beneath the root. A root that is not a ConstraintLayout throws ClassCastException
            // here, but only after the back image was found, since that lookup runs first.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = 2131296790;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296791;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131296793;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131296794;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131296795;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131296884;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = 2131296888;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = androidx.loader.R.id.line1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // If several views are absent, only the first in this lookup order is reported. For
            // example, a layout missing both the list and the title fails on the list.
            id = com.lxj.xpopupext.R.id.recyclerView;
            RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
            if (participantList == null) {
                break missingId;
            }

            id = 2131298089;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131298090;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298232;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // containerLayout is passed twice, once for rootView and once for the containerLayout
            // field, which is why the two fields alias.
            return new DialogContactParticipantListBinding(containerLayout, backImage,
                    containerLayout, contentLayout, emptyText, iconImage, labelText, countText,
                    llBottom, closeText, divider, participantList, subtitleText, titleText,
                    confirmText);
        }
        // getResourceName turns the numeric id left by the failed lookup into its resource name,
        // so the message says which view was missing rather than giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactParticipantListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactParticipantListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so that the inflater returns the
        // layout root rather than the parent. A non-null parent still lets the root's layout
        // attributes become layout params.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_participant_list, parent, false);
        // Attaching is done by hand, so attachToParent true requires a non-null parent, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same checks as any other root passed to bind.
        return bind(root);
    }
}
