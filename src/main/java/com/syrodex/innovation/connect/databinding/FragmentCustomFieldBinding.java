/*
 * Wraps one inflated layout and gives typed access to its sixteen views, with a FrameLayout root.
 * The two-argument-plus-flag inflate call inflates the layout resource and hands the root to bind.
 * bind finds each child view by ID in a fixed order, casts it to its widget type and passes all of
 * them to the constructor. Callers read the public final fields after that. No field is ever
 * reassigned.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SwitchButton;

/**
 * Immutable holder of view references; every field is set once in the constructor and never
 * changes, so an instance stays tied to the one view tree it was bound from.
 */
public final class FragmentCustomFieldBinding implements ViewBinding {
    /**
     * The FrameLayout that getRoot returns; bind passes the same inflated root here and to
     * container.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the same object as rootLayout when built through bind, so any change made through
     * either field affects the same view.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView nameLabelText;
    @NonNull
    public final LinearLayout nameLabel;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView errorText;

    public FragmentCustomFieldBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView backIcon, @NonNull TextView titleText, @NonNull FrameLayout container, @NonNull ImageView addIcon, @NonNull EditText inputText, @NonNull TextView statusText, @NonNull NestedScrollView scrollContainer, @NonNull ImageView arrowIcon, @NonNull TextView nameLabelText, @NonNull LinearLayout nameLabel, @NonNull TextView hintText, @NonNull SwitchButton switchButton, @NonNull TextView descText, @NonNull TextView valueText, @NonNull TextView errorText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.container = container;
        this.addIcon = addIcon;
        this.inputText = inputText;
        this.statusText = statusText;
        this.scrollContainer = scrollContainer;
        this.arrowIcon = arrowIcon;
        this.nameLabelText = nameLabelText;
        this.nameLabel = nameLabel;
        this.hintText = hintText;
        this.switchButton = switchButton;
        this.descText = descText;
        this.valueText = valueText;
        this.errorText = errorText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root view so a host can add it to the screen or return it from a fragment's
        // view-creation step.
        return this.rootLayout;
    }

    @NonNull
    public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a parent and the caller must add it somewhere itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // LayoutInflater is always told not to attach, so it returns the inflated root rather than
        // the parent; the parent, if given, only supplies layout parameters for the root.
        View root = layoutInflater.inflate(2131493367, viewGroup, false);
        // Attaching is done by hand here, which needs a non-null viewGroup whenever attachToParent
        // is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The root is bound whether or not it was attached, so the returned binding is the same in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static FragmentCustomFieldBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup fails the exception below names
        // exactly that view.
        int id = 2131296437;
        // Each lookup is cast straight to its widget type; a view found with the right ID but the
        // wrong type throws ClassCastException instead of the missing-view error.
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296437);
        if (backIcon != null) {
            id = 2131296529;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296529);
            if (titleText != null) {
                // The root view doubles as the container
                FrameLayout container = (FrameLayout) rootView;
                // The root cast above happens before the rest of the lookups, so a root that is
                // not a FrameLayout fails here even if later views are missing too.
                id = 2131297454;
                ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297454);
                if (addIcon != null) {
                    id = 2131297456;
                    EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, 2131297456);
                    if (inputText != null) {
                        id = 2131297462;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131297462);
                        if (statusText != null) {
                            // This ID comes from the imported R class rather than a numeric
                            // literal; both resolve to plain int resource IDs at run time.
                            id = R.id.scrollView;
                            NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                            if (scrollContainer != null) {
                                id = 2131297888;
                                ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297888);
                                if (arrowIcon != null) {
                                    id = 2131297889;
                                    TextView nameLabelText = (TextView) ViewBindings.findChildViewById(rootView, 2131297889);
                                    if (nameLabelText != null) {
                                        id = 2131297901;
                                        LinearLayout nameLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297901);
                                        if (nameLabel != null) {
                                            id = 2131297908;
                                            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, 2131297908);
                                            if (hintText != null) {
                                                id = 2131298133;
                                                SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(rootView, 2131298133);
                                                if (switchButton != null) {
                                                    id = 2131298134;
                                                    TextView descText = (TextView) ViewBindings.findChildViewById(rootView, 2131298134);
                                                    if (descText != null) {
                                                        id = 2131298354;
                                                        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131298354);
                                                        if (valueText != null) {
                                                            id = 2131298355;
                                                            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, 2131298355);
                                                            if (errorText != null) {
                                                                // container is passed for both the root and the
                                                                // container argument, which is why the two fields
                                                                // point to one view.
                                                                return new FragmentCustomFieldBinding(container, backIcon, titleText, container, addIcon, inputText, statusText, scrollContainer, arrowIcon, nameLabelText, nameLabel, hintText, switchButton, descText, valueText, errorText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if backIcon is found but
        // titleText is not, id still holds the second ID and the message carries that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
