/*
 * Holds direct references to the views of one inflated fragment layout, so callers can reach them
 * without searching the view tree. An instance is built in three steps: inflate turns the layout
 * resource into a view tree and may attach it to a parent, bind looks up each required child by
 * resource ID in a fixed order, and bind then passes every result to the constructor in one call.
 * bind either returns an instance whose fields all hold views, or throws a NullPointerException
 * naming the first ID it could not find, so a partly filled binding is never returned.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.R;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final ImageView iconFirst;

    /**
     * When the instance comes from bind, this is the same object as root, so reading either field
     * gives the same view.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final View dividerMiddle;

    /**
     * The binding gives this RecyclerView no adapter or layout manager, so the code that holds the
     * binding has to set both before any items appear.
     */
    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final ImageView iconSixth;

    @NonNull
    public final View dividerLower;

    @NonNull
    public final TextView labelThird;

    /**
     * Unlike the lists above it, this one is found through a named ID constant from a library's R
     * class rather than a literal number.
     */
    @NonNull
    public final RecyclerView listSecondary;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ImageView iconSeventh;

    @NonNull
    public final View viewFirst;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final View viewSecond;

    /**
     * The binding neither reads nor writes the text of this field, so all input handling belongs
     * to whoever holds the binding.
     */
    @NonNull
    public final EditText editInput;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final View viewThird;

    @NonNull
    public final TextView labelSixth;

    @NonNull
    public final TextView labelSeventh;

    @NonNull
    public final View viewFourth;

    @NonNull
    public final TextView labelEighth;

    @NonNull
    public final View viewFifth;

    @NonNull
    public final View viewSixth;

    /**
     * Copies each argument into the field of the same name without checking it. Many parameters
     * share a type, so a caller other than bind must keep exactly this order, because swapped
     * views of the same type still compile.
     */
    public FragmentSummaryBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull View separatorTop,
            @NonNull View separatorBottom,
            @NonNull ImageView iconFirst,
            @NonNull FrameLayout rootFrame,
            @NonNull TextView labelFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull TextView labelSecond,
            @NonNull View dividerMiddle,
            @NonNull RecyclerView listPrimary,
            @NonNull Space spacer,
            @NonNull ImageView iconFourth,
            @NonNull ImageView iconFifth,
            @NonNull ImageView iconSixth,
            @NonNull View dividerLower,
            @NonNull TextView labelThird,
            @NonNull RecyclerView listSecondary,
            @NonNull NestedScrollView scrollContainer,
            @NonNull ImageView iconSeventh,
            @NonNull View viewFirst,
            @NonNull TextView labelFourth,
            @NonNull View viewSecond,
            @NonNull EditText editInput,
            @NonNull TextView labelFifth,
            @NonNull View viewThird,
            @NonNull TextView labelSixth,
            @NonNull TextView labelSeventh,
            @NonNull View viewFourth,
            @NonNull TextView labelEighth,
            @NonNull View viewFifth,
            @NonNull View viewSixth) {
        this.root = root;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.divider = divider;
        this.titleText = titleText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.iconFirst = iconFirst;
        this.rootFrame = rootFrame;
        this.labelFirst = labelFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.labelSecond = labelSecond;
        this.dividerMiddle = dividerMiddle;
        this.listPrimary = listPrimary;
        this.spacer = spacer;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.dividerLower = dividerLower;
        this.labelThird = labelThird;
        this.listSecondary = listSecondary;
        this.scrollContainer = scrollContainer;
        this.iconSeventh = iconSeventh;
        this.viewFirst = viewFirst;
        this.labelFourth = labelFourth;
        this.viewSecond = viewSecond;
        this.editInput = editInput;
        this.labelFifth = labelFifth;
        this.viewThird = viewThird;
        this.labelSixth = labelSixth;
        this.labelSeventh = labelSeventh;
        this.viewFourth = viewFourth;
        this.labelEighth = labelEighth;
        this.viewFifth = viewFifth;
        this.viewSixth = viewSixth;
    }

    /**
     * Meets the ViewBinding contract by returning the stored layout root. This is the view to hand
     * to the host as this layout's content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attachment, so the root element gets no LayoutParams built from
     * a container, and the returned tree stays detached.
     */
    @NonNull
    public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, or the addView call
     * below throws a NullPointerException.
     */
    @NonNull
    public static FragmentSummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot set to false lets it build LayoutParams
        // that suit that parent, while the add step is left to the next lines. The call therefore
        // returns the layout's own root rather than the parent.
        View root = inflater.inflate(2131493394, parent, false);
        // Attaching happens before bind runs, so if bind then throws, the inflated view stays
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All child lookups happen in bind. A layout that lacks a required child fails here, not
        // when the view is first used.
        return bind(root);
    }

    /**
     * Searches under rootView for each required child in a fixed order, and builds a binding only
     * when every search succeeds. Any null result jumps out of the labeled block to the throw at
     * the end.
     */
    @NonNull
    public static FragmentSummaryBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed when the block is left early
        int id;
        // The labeled block acts as a forward jump: break missingId skips the constructor call and
        // lands on the error path, with id still holding the ID that failed. For example, if
        // imageLeft and imageRight are found but divider is not, id holds the third constant when
        // the break runs, so the message names that third resource.
        missingId: {
            // id is always set before each search and never after it. That is what lets the error
            // path report the exact ID that returned null.
            id = 2131296355;
            // findChildViewById is generic, so its result is cast to the declared type at this
            // assignment. A view with this ID but an incompatible class throws ClassCastException
            // here instead of reaching the null check.
            final ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }
            id = 2131296367;
            final ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }
            id = 2131296368;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = 2131296434;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131296435;
            final View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }
            id = 2131296436;
            final View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }
            // This ID comes from a named constant in another package's R class rather than a
            // literal. The lookup itself works the same way.
            id = R.id.back;
            final ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }
            // This unchecked cast throws ClassCastException if the layout root is not a
            // FrameLayout. It runs only after the seven earlier lookups succeed, so a missing
            // earlier child is reported first.
            final FrameLayout rootFrame = (FrameLayout) rootView;
            id = 2131296714;
            final TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }
            id = 2131296796;
            final ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }
            id = 2131296927;
            final ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }
            id = 2131296943;
            final TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }
            id = 2131297172;
            final View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }
            id = 2131297173;
            final RecyclerView listPrimary = ViewBindings.findChildViewById(rootView, id);
            if (listPrimary == null) {
                break missingId;
            }
            id = 2131297231;
            final Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = 2131297420;
            final ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }
            id = 2131297712;
            final ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
            if (iconFifth == null) {
                break missingId;
            }
            id = 2131297714;
            final ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
            if (iconSixth == null) {
                break missingId;
            }
            id = 2131297715;
            final View dividerLower = ViewBindings.findChildViewById(rootView, id);
            if (dividerLower == null) {
                break missingId;
            }
            id = 2131297717;
            final TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }
            // Named constants from a library's R class supply the IDs for this list and for the
            // scroll container that follows.
            id = com.lxj.xpopupext.R.id.recyclerView;
            final RecyclerView listSecondary = ViewBindings.findChildViewById(rootView, id);
            if (listSecondary == null) {
                break missingId;
            }
            id = com.lxj.xpopupext.R.id.scrollView;
            final NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = 2131297931;
            final ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
            if (iconSeventh == null) {
                break missingId;
            }
            id = 2131298020;
            final View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }
            id = 2131298118;
            final TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }
            id = 2131298120;
            final View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }
            id = 2131298185;
            final EditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }
            id = 2131298190;
            final TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }
            id = 2131298209;
            final View viewThird = ViewBindings.findChildViewById(rootView, id);
            if (viewThird == null) {
                break missingId;
            }
            id = 2131298232;
            final TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
            if (labelSixth == null) {
                break missingId;
            }
            id = 2131298239;
            final TextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
            if (labelSeventh == null) {
                break missingId;
            }
            id = 2131298240;
            final View viewFourth = ViewBindings.findChildViewById(rootView, id);
            if (viewFourth == null) {
                break missingId;
            }
            id = 2131298247;
            final TextView labelEighth = ViewBindings.findChildViewById(rootView, id);
            if (labelEighth == null) {
                break missingId;
            }
            id = 2131298253;
            final View viewFifth = ViewBindings.findChildViewById(rootView, id);
            if (viewFifth == null) {
                break missingId;
            }
            id = 2131298266;
            final View viewSixth = ViewBindings.findChildViewById(rootView, id);
            if (viewSixth == null) {
                break missingId;
            }
            // Reached only when every lookup returned non-null. rootFrame is passed twice, so root
            // and rootFrame both receive the same cast root view.
            return new FragmentSummaryBinding(
                    rootFrame,
                    imageLeft,
                    imageRight,
                    divider,
                    titleText,
                    separatorTop,
                    separatorBottom,
                    iconFirst,
                    rootFrame,
                    labelFirst,
                    iconSecond,
                    iconThird,
                    labelSecond,
                    dividerMiddle,
                    listPrimary,
                    spacer,
                    iconFourth,
                    iconFifth,
                    iconSixth,
                    dividerLower,
                    labelThird,
                    listSecondary,
                    scrollContainer,
                    iconSeventh,
                    viewFirst,
                    labelFourth,
                    viewSecond,
                    editInput,
                    labelFifth,
                    viewThird,
                    labelSixth,
                    labelSeventh,
                    viewFourth,
                    labelEighth,
                    viewFifth,
                    viewSixth);
        }
        // Runs only after a break. getResourceName turns the numeric id that failed into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException
        // itself if the id is not a known resource.
        final String missingIdName = rootView.getResources().getResourceName(id);
        // Throwing with the ID name, rather than returning null, makes a mismatch between layout
        // and binding fail at bind time instead of at the first use of a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
