/*
 * Binds the connect-label dialog layout. It inflates one fixed layout resource, looks up nineteen
 * required child views by id, and keeps them with the root ConstraintLayout as public final
 * fields. Both inflate overloads end in bind, which can also be called on its own for a view tree
 * created elsewhere. bind either returns a binding whose fields are all non-null or throws, naming
 * the first id it could not find, so callers need no null checks on the fields.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.lxj.xpopupext.R;

/**
 * 互联标签弹窗布局绑定类
 */
public final class DialogConnectLabelBinding implements ViewBinding {
    /**
     * The outermost view of the inflated layout; getRoot returns it, and it is the same object
     * bind received, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView labelList;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView badgeImage;

    /**
     * Stores each view as given, with no checks. The parameter order differs from the field order:
     * labelList is the 13th argument and iconImage the 15th, although iconImage is declared before
     * labelList. A direct caller must follow this signature, as bind does.
     */
    public DialogConnectLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView contentText, @NonNull ImageView closeImage, @NonNull TextView confirmText,
            @NonNull FrameLayout frameContainer, @NonNull Space spacer, @NonNull TextView hintText,
            @NonNull TextView subtitleText, @NonNull ImageView arrowImage, @NonNull LinearLayout buttonRow,
            @NonNull TextView footerText, @NonNull RecyclerView labelList, @NonNull NestedScrollView scrollContainer,
            @NonNull ImageView iconImage, @NonNull TextView captionText, @NonNull ShadowLayout shadowLayout,
            @NonNull TextView actionText, @NonNull View dividerView, @NonNull ImageView badgeImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.frameContainer = frameContainer;
        this.spacer = spacer;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.buttonRow = buttonRow;
        this.footerText = footerText;
        this.labelList = labelList;
        this.scrollContainer = scrollContainer;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.shadowLayout = shadowLayout;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.badgeImage = badgeImage;
    }

    /**
     * Satisfies ViewBinding, so code that holds only a ViewBinding can still reach the dialog's
     * content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached; it is the three-argument form with null and false.
     */
    @NonNull
    public static DialogConnectLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConnectLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passes false even when attaching, so the inflater uses parent only to build layout
        // params and returns the layout's own root rather than parent. That is the view bind
        // expects.
        View root = inflater.inflate(2131493129, parent, false);
        // With attachToParent true, parent must be non-null. The view is added before bind runs,
        // so a missing child still throws after the view has joined parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order inside a labeled block. Each step stores its
     * id in id before the lookup, so breaking out on the first null leaves id naming the missing
     * view; reaching the end of the block returns the binding.
     */
    @NonNull
    public static DialogConnectLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296415;
            // findChildViewById searches under rootView's children and gives null when the id is
            // absent. A null here ends the lookups at once, and no later view is checked.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296562;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = 2131296614;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131296655;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = 2131296716;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131296717;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = 2131296722;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131296882;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131296883;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131296884;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131296888;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This id comes from a library's R class instead of a literal and is looked up the
            // same way. The found view must be a RecyclerView, or the assignment throws
            // ClassCastException.
            id = R.id.recyclerView;
            RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
            if (labelList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = 2131297854;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131297858;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131297929;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // Another library R id; the view found there must be a TextView for the assignment to
            // succeed.
            id = androidx.loader.R.id.title;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131298255;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131298246;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Only reached when all nineteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a ConstraintLayout, even though every child check has already
            // passed.
            return new DialogConnectLabelBinding((ConstraintLayout) rootView, titleText, contentText, closeImage,
                confirmText, frameContainer, spacer, hintText, subtitleText, arrowImage, buttonRow, footerText,
                labelList, scrollContainer, iconImage, captionText, shadowLayout, actionText, dividerView,
                badgeImage);
        }
        // Example: if contentText is absent, id still holds the value set just before its lookup,
        // the seventeen later lookups never run, and getResourceName turns that id into
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return contract.
        // getResourceName itself throws Resources.NotFoundException for an id unknown to these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
