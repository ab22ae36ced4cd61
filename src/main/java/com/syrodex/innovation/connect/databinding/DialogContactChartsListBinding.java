/*
 * Gives typed access to a contact-list dialog layout: header buttons, a search field with its
 * close icon and suggestion list, a main RecyclerView, a sticky header container, a side bar and
 * several labels. inflate builds the tree and passes its root to bind, which fetches seventeen
 * children one after another and throws on the first that is absent. The root ConstraintLayout is
 * stored twice, as rootView and as container, so both fields always refer to one object. Callers
 * wire adapters and listeners onto these fields after bind returns.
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

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

public final class DialogContactChartsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final ImageView backButton;

    /**
     * Always the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Found under R.id.container, so it is a different view from the container field above, which
     * is the root.
     */
    @NonNull
    public final StickyHeadContainer defaultCheck;

    @NonNull
    public final TextView hour0;

    @NonNull
    public final TextView hour10;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final TextView labelList;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView mNavigationIcon;

    @NonNull
    public final ImageView navigation;

    @NonNull
    public final TextView noticeFooter;

    @NonNull
    public final EditText searchView;

    @NonNull
    public final ImageView searchViewClose;

    @NonNull
    public final RecyclerView searchViewResultsSuggestion;

    @NonNull
    public final SideBarLayout sideBarInvitePerson;

    @NonNull
    public final TextView text;

    /**
     * Only stores the references; it performs no lookup or null check, so non-null views are
     * guaranteed only when the binding comes from bind or inflate.
     */
    public DialogContactChartsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton,
            @NonNull ImageView backButton, @NonNull ConstraintLayout container,
            @NonNull StickyHeadContainer defaultCheck, @NonNull TextView hour0, @NonNull TextView hour10,
            @NonNull ImageView icon, @NonNull LinearLayout item, @NonNull TextView labelList,
            @NonNull RecyclerView listView, @NonNull ImageView mNavigationIcon, @NonNull ImageView navigation,
            @NonNull TextView noticeFooter, @NonNull EditText searchView, @NonNull ImageView searchViewClose,
            @NonNull RecyclerView searchViewResultsSuggestion, @NonNull SideBarLayout sideBarInvitePerson,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.backButton = backButton;
        this.container = container;
        this.defaultCheck = defaultCheck;
        this.hour0 = hour0;
        this.hour10 = hour10;
        this.icon = icon;
        this.item = item;
        this.labelList = labelList;
        this.listView = listView;
        this.mNavigationIcon = mNavigationIcon;
        this.navigation = navigation;
        this.noticeFooter = noticeFooter;
        this.searchView = searchView;
        this.searchViewClose = searchViewClose;
        this.searchViewResultsSuggestion = searchViewResultsSuggestion;
        this.sideBarInvitePerson = sideBarInvitePerson;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches below view for each child in the order of the fields; the first absent id stops the
     * chain and becomes the exception message.
     */
    @NonNull
    public static DialogContactChartsListBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The ids mix fields from library R classes with plain int literals; each is searched
            // under view the same way, so only the int value matters for the lookup.
            id = R.id.add;
            TextView addButton = ViewBindings.findChildViewById(view, R.id.add);
            if (addButton != null) {
                id = androidx.camera.view.R.id.back;
                ImageView backButton = ViewBindings.findChildViewById(view, androidx.camera.view.R.id.back);
                if (backButton != null) {
                    // the root view itself serves as the container
                    ConstraintLayout container = (ConstraintLayout) view;
                    id = R.id.container;
                    // The result type is inferred from the variable, so a view with this id that
                    // is not a StickyHeadContainer causes ClassCastException here rather than the
                    // missing-view exception.
                    StickyHeadContainer defaultCheck = ViewBindings.findChildViewById(view, R.id.container);
                    if (defaultCheck != null) {
                        id = 2131296684;
                        TextView hour0 = ViewBindings.findChildViewById(view, 2131296684);
                        if (hour0 != null) {
                            id = 2131296708;
                            TextView hour10 = ViewBindings.findChildViewById(view, 2131296708);
                            if (hour10 != null) {
                                id = 2131296883;
                                ImageView icon = ViewBindings.findChildViewById(view, 2131296883);
                                if (icon != null) {
                                    id = 2131296884;
                                    LinearLayout item = ViewBindings.findChildViewById(view, 2131296884);
                                    if (item != null) {
                                        id = 2131296888;
                                        TextView labelList = ViewBindings.findChildViewById(view, 2131296888);
                                        if (labelList != null) {
                                            id = R.id.recyclerView;
                                            // The main list and the search suggestion list further
                                            // down are separate RecyclerView lookups; each needs
                                            // its own id to be present.
                                            RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                                            if (listView != null) {
                                                id = 2131297846;
                                                ImageView mNavigationIcon = ViewBindings.findChildViewById(view, 2131297846);
                                                if (mNavigationIcon != null) {
                                                    id = 2131297849;
                                                    ImageView navigation = ViewBindings.findChildViewById(view, 2131297849);
                                                    if (navigation != null) {
                                                        id = 2131297850;
                                                        TextView noticeFooter = ViewBindings.findChildViewById(view, 2131297850);
                                                        if (noticeFooter != null) {
                                                            id = 2131297853;
                                                            // The search field is typed as EditText, so a plain
                                                            // TextView under this id would fail the cast even
                                                            // though it was found.
                                                            EditText searchView = ViewBindings.findChildViewById(view, 2131297853);
                                                            if (searchView != null) {
                                                                id = 2131297854;
                                                                ImageView searchViewClose = ViewBindings.findChildViewById(view, 2131297854);
                                                                if (searchViewClose != null) {
                                                                    id = 2131297857;
                                                                    RecyclerView searchViewResultsSuggestion = ViewBindings.findChildViewById(view, 2131297857);
                                                                    if (searchViewResultsSuggestion != null) {
                                                                        id = 2131297949;
                                                                        // SideBarLayout is a project view type, so this
                                                                        // lookup also needs that class to be the one
                                                                        // inflated under this id.
                                                                        SideBarLayout sideBarInvitePerson = ViewBindings.findChildViewById(view, 2131297949);
                                                                        if (sideBarInvitePerson != null) {
                                                                            id = 2131298232;
                                                                            TextView text = ViewBindings.findChildViewById(view, 2131298232);
                                                                            if (text != null) {
                                                                                // container is passed twice, filling both rootView
                                                                                // and container with the root view.
                                                                                return new DialogContactChartsListBinding(container, addButton, backButton, container, defaultCheck, hour0, hour10, icon, item, labelList, listView, mNavigationIcon, navigation, noticeFooter, searchView, searchViewClose, searchViewResultsSuggestion, sideBarInvitePerson, text);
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
                    }
                }
            }
        }
        // Example: if hour0 is found but hour10 is not, id still holds 2131296708 from the step
        // before that lookup, and that id's resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent the root gets no layout params from a parent, and the caller must attach it
     * and size it.
     */
    @NonNull
    public static DialogContactChartsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactChartsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws NullPointerException;
        // inflation itself never attaches, so the root is added at most once.
        View root = inflater.inflate(2131493135, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
