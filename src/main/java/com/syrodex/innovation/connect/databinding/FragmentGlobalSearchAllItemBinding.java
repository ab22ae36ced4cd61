/*
 * Holds typed references to the views of one layout rooted at a ConstraintLayout: TextViews,
 * ImageViews including a ShapeableImageView, two Space views, three plain Views, a LinearLayout
 * and a FlowLayout from the app's customize package. inflate loads the layout resource and may add
 * it to a parent before calling bind. bind finds all twenty child views by id in a fixed order and
 * passes them to the constructor. Any absent child makes bind throw a NullPointerException naming
 * that id, so a binding returned by bind has every field set.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.FlowLayout;

/**
 * 全局搜索全部项目条目视图绑定。
 */
public final class FragmentGlobalSearchAllItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Typed as plain View, so only View methods are available without a cast; bind finds it under
     * the bg id of the xpopupext R class.
     */
    @NonNull
    public final View background;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * leftSpace and rightSpace are Space widgets, which draw nothing and only take up layout room.
     */
    @NonNull
    public final Space leftSpace;

    @NonNull
    public final Space rightSpace;

    /**
     * bind gets this through the generic findChildViewById, so the view under this id must be a
     * FlowLayout or a subclass; any other type fails with ClassCastException at the assignment.
     */
    @NonNull
    public final FlowLayout tagLayout;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView leadIcon;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final View topDivider;

    /**
     * Parameters carry the field names, and their order follows bind's lookup order, not the field
     * declaration order; bind's call must keep that order, since many parameters share the
     * ImageView, TextView or View type and a swap would still compile.
     */
    public FragmentGlobalSearchAllItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView countText,
            @NonNull LinearLayout infoLayout,
            @NonNull View background,
            @NonNull ShapeableImageView avatarImage,
            @NonNull TextView contentText,
            @NonNull ImageView actionIcon,
            @NonNull FlowLayout tagLayout,
            @NonNull ImageView badgeIcon,
            @NonNull ImageView checkIcon,
            @NonNull ImageView leadIcon,
            @NonNull ImageView moreIcon,
            @NonNull Space leftSpace,
            @NonNull Space rightSpace,
            @NonNull View bottomDivider,
            @NonNull ImageView playIcon,
            @NonNull View topDivider,
            @NonNull TextView dateText,
            @NonNull TextView timeText,
            @NonNull ImageView statusIcon,
            @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.actionIcon = actionIcon;
        this.avatarImage = avatarImage;
        this.background = background;
        this.bottomDivider = bottomDivider;
        this.badgeIcon = badgeIcon;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.tagLayout = tagLayout;
        this.checkIcon = checkIcon;
        this.contentText = contentText;
        this.countText = countText;
        this.leadIcon = leadIcon;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        this.nameText = nameText;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.timeText = timeText;
        this.statusIcon = statusIcon;
        this.topDivider = topDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 使用布局填充器创建绑定实例。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @return FragmentGlobalSearchAllItemBinding 条目绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is created without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    /**
     * 创建绑定实例并按需挂载到父容器。
     *
     * @param inflater LayoutInflater 布局填充器。
     * @param parent ViewGroup 父容器。
     * @param attachToParent boolean 是否挂载到父容器。
     * @return FragmentGlobalSearchAllItemBinding 条目绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToParent false so the layout root is returned; the flag is honoured
        // by addView below, which needs parent to be non-null when the flag is true.
        View root = inflater.inflate(2131493374, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 根据已渲染布局初始化绑定实例。
     *
     * @param rootView View 条目根视图。
     * @return FragmentGlobalSearchAllItemBinding 条目绑定对象。
     */
    @NonNull
    public static FragmentGlobalSearchAllItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out here, skipping the return; id keeps that
        // lookup's value for the message after the block.
        missingId:
        {
            id = 2131296454;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131296456;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // bg and content are ids from the xpopupext R class imported above, not numeric
            // constants like the other lookups.
            id = R.id.bg;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = 2131296643;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = 2131296873;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = 2131296993;
            FlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = 2131297165;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = 2131297166;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = 2131297167;
            ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadIcon == null) {
                break missingId;
            }

            id = 2131297625;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = 2131297982;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = 2131297983;
            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
            if (rightSpace == null) {
                break missingId;
            }

            id = 2131297992;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131298058;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = 2131298063;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = 2131298071;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // Written fully qualified because the simple name R already refers to the xpopupext
            // class in this file; the id is the time constant of androidx.loader's R.
            id = androidx.loader.R.id.time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131298214;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = 2131298219;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a layout whose root is not a ConstraintLayout
            // fails with ClassCastException rather than the missing-view message.
            return new FragmentGlobalSearchAllItemBinding(
                    (ConstraintLayout) rootView,
                    countText,
                    infoLayout,
                    background,
                    avatarImage,
                    contentText,
                    actionIcon,
                    tagLayout,
                    badgeIcon,
                    checkIcon,
                    leadIcon,
                    moreIcon,
                    leftSpace,
                    rightSpace,
                    bottomDivider,
                    playIcon,
                    topDivider,
                    dateText,
                    timeText,
                    statusIcon,
                    nameText
            );
        }
        // For example, if every lookup through leadIcon succeeds but moreIcon's returns null, id
        // holds moreIcon's value and the message carries that resource's full name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
