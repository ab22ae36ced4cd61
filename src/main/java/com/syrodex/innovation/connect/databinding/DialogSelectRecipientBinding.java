/*
 * Wraps the inflated recipient-selection layout in one object that holds a typed, non-null
 * reference to its root and to each of thirty-eight child views, so callers reach views through
 * fields instead of repeated lookups. A caller starts with inflate, which builds the view tree
 * from a fixed layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * finds every required child by id, casts it to the expected type and builds the binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first id it could not
 * find, so a returned instance always has every field filled. The instance keeps no other state,
 * and its field references never change after construction.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.SideBarLayout;
import com.syrodex.innovation.connect.customize.sticky.StickyHeadContainer;

/**
 * Every field is public and final, so code holding the binding reads views directly and cannot
 * reassign them; the views themselves stay mutable and are changed through their own setters. The
 * non-null annotations describe a contract that bind keeps by checking each lookup before
 * construction, while the public constructor does no checks of its own.
 */
public final class DialogSelectRecipientBinding implements ViewBinding {
    /**
     * The inflated root, typed as FrameLayout because bind casts the view it receives to that
     * type; getRoot returns this reference.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The first view bind looks up, so if it is missing the exception names its id, since nothing
     * else has been tried yet.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView contactList;

    /**
     * Kept as a plain View because bind stores it without a cast, so any view class at that id is
     * accepted and only its absence makes bind fail.
     */
    @NonNull
    public final View topDivider;

    /**
     * Holds the same object as rootView: bind passes its cast root for both parameters, so either
     * field can be used and a change made through one is seen through the other.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout listContainer;

    /**
     * Typed as the app's StickyHeadContainer; bind casts the found view to it, so a layout whose
     * view at that id is of another class fails with ClassCastException rather than with the
     * missing-view exception.
     */
    @NonNull
    public final StickyHeadContainer stickyHeader;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final View maskView;

    /**
     * One of four RecyclerView fields, with contactList, searchResultList and selectedList; each
     * is bound from a distinct id, and because they share a type the compiler cannot catch two of
     * them being swapped in the constructor.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView searchBackIcon;

    @NonNull
    public final View searchBackground;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView searchCancel;

    @NonNull
    public final TextView searchHint;

    /**
     * The only field typed as EditText; its cast in bind needs the layout view at that id to be an
     * EditText or a subclass, not just any TextView.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchClearIcon;

    @NonNull
    public final RecyclerView searchResultList;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final View selectedDivider;

    @NonNull
    public final TextView selectedLabel;

    @NonNull
    public final RecyclerView selectedList;

    @NonNull
    public final TextView selectedCount;

    @NonNull
    public final TextView selectedTitle;

    @NonNull
    public final TextView selectedHint;

    /**
     * Typed as the app's SideBarLayout; like the other casts in bind, the view found at its id
     * must be that class or a subclass.
     */
    @NonNull
    public final SideBarLayout sideBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView bottomLabel;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final TextView footerLabel;

    @NonNull
    public final ImageView footerIcon;

    @NonNull
    public final View footerDividerOne;

    /**
     * The last view bind looks up; reaching it means all thirty-seven earlier lookups returned a
     * view.
     */
    @NonNull
    public final View footerDividerTwo;

    /**
     * Stores each argument in the field of the same name without checking it; bind is the path
     * that guarantees non-null values. Thirteen parameters are TextViews and several others share
     * a type, so passing two of them in the wrong order still compiles and only shows up at run
     * time.
     */
    public DialogSelectRecipientBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull FrameLayout contentFrame, @NonNull RecyclerView contactList, @NonNull View topDivider, @NonNull FrameLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout listContainer, @NonNull StickyHeadContainer stickyHeader, @NonNull TextView headerText, @NonNull ImageView headerIcon, @NonNull View maskView, @NonNull RecyclerView recyclerView, @NonNull ImageView searchBackIcon, @NonNull View searchBackground, @NonNull ImageView searchIcon, @NonNull TextView searchCancel, @NonNull TextView searchHint, @NonNull EditText searchInput, @NonNull ImageView searchClearIcon, @NonNull RecyclerView searchResultList, @NonNull ImageView selectedIcon, @NonNull View selectedDivider, @NonNull TextView selectedLabel, @NonNull RecyclerView selectedList, @NonNull TextView selectedCount, @NonNull TextView selectedTitle, @NonNull TextView selectedHint, @NonNull SideBarLayout sideBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView confirmText, @NonNull View bottomDivider, @NonNull TextView bottomLabel, @NonNull ImageView bottomIcon, @NonNull TextView footerLabel, @NonNull ImageView footerIcon, @NonNull View footerDividerOne, @NonNull View footerDividerTwo) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentFrame = contentFrame;
        this.contactList = contactList;
        this.topDivider = topDivider;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
        this.stickyHeader = stickyHeader;
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.maskView = maskView;
        this.recyclerView = recyclerView;
        this.searchBackIcon = searchBackIcon;
        this.searchBackground = searchBackground;
        this.searchIcon = searchIcon;
        this.searchCancel = searchCancel;
        this.searchHint = searchHint;
        this.searchInput = searchInput;
        this.searchClearIcon = searchClearIcon;
        this.searchResultList = searchResultList;
        this.selectedIcon = selectedIcon;
        this.selectedDivider = selectedDivider;
        this.selectedLabel = selectedLabel;
        this.selectedList = selectedList;
        this.selectedCount = selectedCount;
        this.selectedTitle = selectedTitle;
        this.selectedHint = selectedHint;
        this.sideBar = sideBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.confirmText = confirmText;
        this.bottomDivider = bottomDivider;
        this.bottomLabel = bottomLabel;
        this.bottomIcon = bottomIcon;
        this.footerLabel = footerLabel;
        this.footerIcon = footerIcon;
        this.footerDividerOne = footerDividerOne;
        this.footerDividerTwo = footerDividerTwo;
    }

    /**
     * Returns the same FrameLayout that bind received, the top of the inflated tree that a caller
     * adds to a parent or window to show the layout; no new view is created here.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params generated from a parent and the
     * caller decides later where and how to add it.
     */
    @NonNull
    public static DialogSelectRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false is the only combination this overload passes, so
        // the addView branch of the three-argument overload is never taken from here and cannot
        // meet a null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Builds the tree from the fixed layout resource and then runs bind on it, so any missing id
     * surfaces from this call as the exception bind throws. When attachToParent is true, parent
     * must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static DialogSelectRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root; a
        // non-null parent still lets the inflater build matching layout params for it, and
        // attaching is left to the explicit addView below.
        View root = inflater.inflate(2131493287, parent, false);
        // Attaching here rather than through the inflater means bind always receives the layout
        // root, never the parent; for example inflate(inflater, container, true) adds the root to
        // container and still binds every field against the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the tree in a fixed order, one nested check per required child, and builds the binding
     * only when all thirty-eight lookups return non-null. The first null ends the walk with id
     * still set to that child's value, so the exception after the nested blocks can name it. Casts
     * are checked only at run time: a view of the wrong class at a looked-up id throws
     * ClassCastException at its cast, before any null check, while a missing view casts to null
     * and is caught by the check.
     */
    @NonNull
    public static DialogSelectRecipientBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, not after, so at any exit it holds the id being
        // searched for; for example, if backButton is found but the next lookup returns null, id
        // already holds 2131296515 and the message names that resource.
        int id = R.id.back;
        // findChildViewById returns null when no view under rootView has the id, which is what
        // each following null check relies on to stop the walk.
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (backButton != null) {
            id = 2131296515;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296515);
            if (contentFrame != null) {
                id = 2131296523;
                RecyclerView contactList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296523);
                if (contactList != null) {
                    id = 2131296530;
                    View topDivider = ViewBindings.findChildViewById(rootView, 2131296530);
                    if (topDivider != null) {
                        // The root is cast, not looked up, and becomes both rootView and
                        // rootLayout. This cast runs only after the first four lookups succeed, so
                        // a root that is not a FrameLayout throws ClassCastException at this step
                        // rather than at the start of bind.
                        FrameLayout rootLayout = (FrameLayout) rootView;
                        id = 2131296662;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131296662);
                        if (contentLayout != null) {
                            id = 2131296666;
                            FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296666);
                            if (listContainer != null) {
                                // This id and the one for recyclerView below are written as named
                                // constants from com.lxj.xpopupext.R.id, as R.id.back is at the
                                // start, instead of numeric literals; id tracking for the error
                                // message works the same way for them.
                                id = com.lxj.xpopupext.R.id.container;
                                StickyHeadContainer stickyHeader = (StickyHeadContainer) ViewBindings.findChildViewById(rootView, com.lxj.xpopupext.R.id.container);
                                if (stickyHeader != null) {
                                    id = 2131296684;
                                    TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, 2131296684);
                                    if (headerText != null) {
                                        id = 2131296872;
                                        ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296872);
                                        if (headerIcon != null) {
                                            id = 2131297647;
                                            View maskView = ViewBindings.findChildViewById(rootView, 2131297647);
                                            if (maskView != null) {
                                                id = com.lxj.xpopupext.R.id.recyclerView;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, com.lxj.xpopupext.R.id.recyclerView);
                                                if (recyclerView != null) {
                                                    id = 2131297846;
                                                    ImageView searchBackIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297846);
                                                    if (searchBackIcon != null) {
                                                        id = 2131297848;
                                                        View searchBackground = ViewBindings.findChildViewById(rootView, 2131297848);
                                                        if (searchBackground != null) {
                                                            id = 2131297849;
                                                            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297849);
                                                            if (searchIcon != null) {
                                                                id = 2131297851;
                                                                TextView searchCancel = (TextView) ViewBindings.findChildViewById(rootView, 2131297851);
                                                                if (searchCancel != null) {
                                                                    id = 2131297852;
                                                                    TextView searchHint = (TextView) ViewBindings.findChildViewById(rootView, 2131297852);
                                                                    if (searchHint != null) {
                                                                        id = 2131297853;
                                                                        // The cast here needs an EditText or a subclass; a
                                                                        // plain TextView at this id would pass
                                                                        // findChildViewById but fail the cast with
                                                                        // ClassCastException.
                                                                        EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, 2131297853);
                                                                        if (searchInput != null) {
                                                                            id = 2131297854;
                                                                            ImageView searchClearIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297854);
                                                                            if (searchClearIcon != null) {
                                                                                id = 2131297857;
                                                                                RecyclerView searchResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297857);
                                                                                if (searchResultList != null) {
                                                                                    id = 2131297891;
                                                                                    ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131297891);
                                                                                    if (selectedIcon != null) {
                                                                                        id = 2131297892;
                                                                                        View selectedDivider = ViewBindings.findChildViewById(rootView, 2131297892);
                                                                                        if (selectedDivider != null) {
                                                                                            id = 2131297893;
                                                                                            TextView selectedLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297893);
                                                                                            if (selectedLabel != null) {
                                                                                                id = 2131297902;
                                                                                                RecyclerView selectedList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297902);
                                                                                                if (selectedList != null) {
                                                                                                    id = 2131297906;
                                                                                                    TextView selectedCount = (TextView) ViewBindings.findChildViewById(rootView, 2131297906);
                                                                                                    if (selectedCount != null) {
                                                                                                        id = 2131297910;
                                                                                                        TextView selectedTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131297910);
                                                                                                        if (selectedTitle != null) {
                                                                                                            id = 2131297911;
                                                                                                            TextView selectedHint = (TextView) ViewBindings.findChildViewById(rootView, 2131297911);
                                                                                                            if (selectedHint != null) {
                                                                                                                id = 2131297949;
                                                                                                                // Cast to the app's SideBarLayout; because the cast
                                                                                                                // runs before the null check, a missing view yields
                                                                                                                // null here and reaches the missing-view exception,
                                                                                                                // while a view of the wrong class throws at the cast
                                                                                                                // itself.
                                                                                                                SideBarLayout sideBar = (SideBarLayout) ViewBindings.findChildViewById(rootView, 2131297949);
                                                                                                                if (sideBar != null) {
                                                                                                                    id = 2131298232;
                                                                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131298232);
                                                                                                                    if (titleText != null) {
                                                                                                                        id = 2131298239;
                                                                                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131298239);
                                                                                                                        if (subtitleText != null) {
                                                                                                                            id = 2131298247;
                                                                                                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131298247);
                                                                                                                            if (countText != null) {
                                                                                                                                id = 2131298333;
                                                                                                                                TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, 2131298333);
                                                                                                                                if (confirmText != null) {
                                                                                                                                    id = 2131298335;
                                                                                                                                    // Lookups assigned to View with no cast accept any
                                                                                                                                    // view class at their id; only absence stops the
                                                                                                                                    // walk.
                                                                                                                                    View bottomDivider = ViewBindings.findChildViewById(rootView, 2131298335);
                                                                                                                                    if (bottomDivider != null) {
                                                                                                                                        id = 2131298339;
                                                                                                                                        TextView bottomLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131298339);
                                                                                                                                        if (bottomLabel != null) {
                                                                                                                                            id = 2131298340;
                                                                                                                                            ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131298340);
                                                                                                                                            if (bottomIcon != null) {
                                                                                                                                                id = 2131298342;
                                                                                                                                                TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131298342);
                                                                                                                                                if (footerLabel != null) {
                                                                                                                                                    id = 2131298343;
                                                                                                                                                    ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131298343);
                                                                                                                                                    if (footerIcon != null) {
                                                                                                                                                        id = 2131298348;
                                                                                                                                                        View footerDividerOne = ViewBindings.findChildViewById(rootView, 2131298348);
                                                                                                                                                        if (footerDividerOne != null) {
                                                                                                                                                            id = 2131298349;
                                                                                                                                                            View footerDividerTwo = ViewBindings.findChildViewById(rootView, 2131298349);
                                                                                                                                                            if (footerDividerTwo != null) {
                                                                                                                                                                // Reached only when every lookup above found its
                                                                                                                                                                // view, so every argument is non-null here; the cast
                                                                                                                                                                // root fills both the first and the sixth parameter.
                                                                                                                                                                return new DialogSelectRecipientBinding(rootLayout, backButton, contentFrame, contactList, topDivider, rootLayout, contentLayout, listContainer, stickyHeader, headerText, headerIcon, maskView, recyclerView, searchBackIcon, searchBackground, searchIcon, searchCancel, searchHint, searchInput, searchClearIcon, searchResultList, selectedIcon, selectedDivider, selectedLabel, selectedList, selectedCount, selectedTitle, selectedHint, sideBar, titleText, subtitleText, countText, confirmText, bottomDivider, bottomLabel, bottomIcon, footerLabel, footerIcon, footerDividerOne, footerDividerTwo);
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
            }
        }
        // Reached by falling out of any nested block whose check failed, so callers get an
        // exception and never a null binding. getResourceName turns the numeric id into its
        // resource name for the message; if the resources did not know that id, it would throw
        // Resources.NotFoundException in place of this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
