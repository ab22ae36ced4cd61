/*
 * Exposes the views of one row in the review count list: an avatar, a background, a name, room,
 * price, title and subtitle texts, a TagFlowLayout of tags, a divider line and three Space views.
 * bind resolves twelve children by id in a fixed order and stops with a NullPointerException
 * naming the first one missing. A complete set is passed to the constructor, which stores it
 * unchanged. The root ConstraintLayout is exposed twice, as rootView and as itemLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogContactReviewCountListItemBinding implements ViewBinding {
    @NonNull
    public final View bg;

    @NonNull
    public final Space firstSpace;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final View line;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView roomText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Space secondSpace;

    @NonNull
    public final TextView subtitleText;

    /**
     * bind assigns the view found under its id to this type, so a view of another class at that id
     * throws ClassCastException during bind.
     */
    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final Space thirdSpace;

    @NonNull
    public final TextView titleText;

    /**
     * The fourteen parameters follow a different order than the fields. Three consecutive Space
     * parameters and several TextView ones mean a misordered call compiles and quietly swaps
     * views, so bind's argument list must match this order.
     */
    public DialogContactReviewCountListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull View bg, @NonNull ConstraintLayout itemLayout, @NonNull TextView priceText, @NonNull View line, @NonNull TagFlowLayout tagLayout, @NonNull TextView roomText, @NonNull TextView nameText, @NonNull Space firstSpace, @NonNull Space secondSpace, @NonNull Space thirdSpace, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.bg = bg;
        this.itemLayout = itemLayout;
        this.priceText = priceText;
        this.line = line;
        this.tagLayout = tagLayout;
        this.roomText = roomText;
        this.nameText = nameText;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogContactReviewCountListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131296453;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = com.lxj.xpopupext.R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            // The cast sits between lookups. If the avatar and background are found but the root
            // is not a ConstraintLayout, ClassCastException is thrown here, before the price
            // lookup runs.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = 2131296956;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131297057;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = 2131297058;
            // The generic lookup result is cast on assignment, so a view of another type at this
            // id fails here with ClassCastException.
            TagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = 2131297272;
            TextView roomText = ViewBindings.findChildViewById(rootView, id);
            if (roomText == null) {
                break missingId;
            }

            id = 2131297452;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The three Space views are required like the rest, so a layout that drops any one of
            // them makes bind throw.
            id = 2131297981;
            Space firstSpace = ViewBindings.findChildViewById(rootView, id);
            if (firstSpace == null) {
                break missingId;
            }

            id = 2131297990;
            Space secondSpace = ViewBindings.findChildViewById(rootView, id);
            if (secondSpace == null) {
                break missingId;
            }

            id = 2131297993;
            Space thirdSpace = ViewBindings.findChildViewById(rootView, id);
            if (thirdSpace == null) {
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

            // itemLayout is passed both as the root and as the itemLayout argument, which makes
            // the two fields alias.
            return new DialogContactReviewCountListItemBinding(itemLayout, ivAvatar, bg,
                    itemLayout, priceText, line, tagLayout, roomText, nameText, firstSpace,
                    secondSpace, thirdSpace, subtitleText, titleText);
        }
        // The message reports the resource name of the last id assigned before the break, which is
        // the first view in lookup order that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogContactReviewCountListItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactReviewCountListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row root is returned, not the parent. The parent, when
        // given, still supplies layout params, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(com.syrodex.innovation.connect.R.layout.dialog_contact_review_count_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
