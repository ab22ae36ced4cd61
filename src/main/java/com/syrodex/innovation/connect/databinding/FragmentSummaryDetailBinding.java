/*
 * Binds the views of a second fragment layout to final fields using the same inflate-then-bind
 * flow: inflate produces the root view, bind resolves each required child by resource ID, and the
 * constructor stores the results. Many IDs and field types match the summary binding in this
 * document. This one, though, types editInput as ScrollEditText and adds overlayLayout as its last
 * required child, so a layout that lacks those views fails here even if it would satisfy the other
 * binding.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.syrodex.innovation.connect.customize.ScrollEditText;

public final class FragmentSummaryDetailBinding implements ViewBinding {
    /**
     * Layout root as inflate returned it and bind cast it. When the instance comes from bind,
     * rootFrame refers to the same object.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView imageLeft;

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
     * Filled with the same cast root view as root whenever bind builds the instance.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final TextView labelSecond;

    /**
     * Unlike the summary binding, the field named listPrimary here is resolved from the library's
     * recyclerView constant, not from a literal ID. Matching fields by name across the two
     * bindings can therefore pick different views.
     */
    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ImageView iconSixth;

    @NonNull
    public final View viewFirst;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final View viewSecond;

    /**
     * Declared as ScrollEditText, so the view with this ID in the layout must be that class or a
     * subclass of it, or bind fails with ClassCastException.
     */
    @NonNull
    public final ScrollEditText editInput;

    @NonNull
    public final TextView labelFourth;

    @NonNull
    public final View viewThird;

    @NonNull
    public final TextView labelFifth;

    @NonNull
    public final TextView labelSixth;

    @NonNull
    public final View viewFourth;

    @NonNull
    public final TextView labelSeventh;

    @NonNull
    public final View viewFifth;

    @NonNull
    public final View viewSixth;

    /**
     * The last child bind looks for. If only this view is missing, every earlier lookup succeeds
     * and the error still names this ID.
     */
    @NonNull
    public final FrameLayout overlayLayout;

    /**
     * Stores each argument without checks. The parameter order differs from the summary binding's
     * constructor, so a call copied from there must be reordered to match these types and names.
     */
    public FragmentSummaryDetailBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageLeft,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull View separatorTop,
            @NonNull View separatorBottom,
            @NonNull ImageView iconFirst,
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull TextView labelFirst,
            @NonNull Space spacer,
            @NonNull ImageView iconFourth,
            @NonNull ImageView iconFifth,
            @NonNull View dividerMiddle,
            @NonNull TextView labelSecond,
            @NonNull RecyclerView listPrimary,
            @NonNull NestedScrollView scrollContainer,
            @NonNull ImageView iconSixth,
            @NonNull View viewFirst,
            @NonNull TextView labelThird,
            @NonNull View viewSecond,
            @NonNull ScrollEditText editInput,
            @NonNull TextView labelFourth,
            @NonNull View viewThird,
            @NonNull TextView labelFifth,
            @NonNull TextView labelSixth,
            @NonNull View viewFourth,
            @NonNull TextView labelSeventh,
            @NonNull View viewFifth,
            @NonNull View viewSixth,
            @NonNull FrameLayout overlayLayout) {
        this.root = root;
        this.imageLeft = imageLeft;
        this.divider = divider;
        this.titleText = titleText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.iconFirst = iconFirst;
        this.rootFrame = rootFrame;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.labelFirst = labelFirst;
        this.spacer = spacer;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.dividerMiddle = dividerMiddle;
        this.labelSecond = labelSecond;
        this.listPrimary = listPrimary;
        this.scrollContainer = scrollContainer;
        this.iconSixth = iconSixth;
        this.viewFirst = viewFirst;
        this.labelThird = labelThird;
        this.viewSecond = viewSecond;
        this.editInput = editInput;
        this.labelFourth = labelFourth;
        this.viewThird = viewThird;
        this.labelFifth = labelFifth;
        this.labelSixth = labelSixth;
        this.viewFourth = viewFourth;
        this.labelSeventh = labelSeventh;
        this.viewFifth = viewFifth;
        this.viewSixth = viewSixth;
        this.overlayLayout = overlayLayout;
    }

    /**
     * Returns the stored root, which is the view to hand to the host as this layout's content.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root element's layout attributes get no
     * LayoutParams built from a container.
     */
    @NonNull
    public static FragmentSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the addView call below would
     * throw a NullPointerException.
     */
    @NonNull
    public static FragmentSummaryDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent but not attaching lets the inflater build matching LayoutParams while
        // still returning the layout's own root instead of the parent.
        View root = inflater.inflate(2131493396, parent, false);
        // Attaching happens before bind, so if bind throws, the view remains a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every required-child check runs inside bind, so a layout missing any of them fails at
        // this point.
        return bind(root);
    }

    /**
     * Searches under rootView for each child in a fixed order. Only if all are found does it
     * return a binding. The first null result ends the search and leads to an exception that names
     * that ID.
     */
    @NonNull
    public static FragmentSummaryDetailBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed when the block is left early
        int id;
        // break missingId jumps past the constructor call to the error path, with id left at the
        // failing lookup. For example, if imageLeft, divider and titleText are found but
        // separatorTop is not, id holds the fourth constant, so the message names that fourth
        // resource.
        missingId: {
            // This is the ID the summary binding stores as imageRight; in this binding the view it
            // finds is stored as imageLeft.
            id = 2131296367;
            // The generic result is cast to ImageView at this assignment, so a view of another
            // class with this ID throws ClassCastException rather than being treated as missing.
            final ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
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
            // The ID here comes from a named constant in another package's R class, not a literal.
            // The search works the same way.
            id = R.id.back;
            final ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the root is not a FrameLayout. It happens
            // only after the six earlier lookups pass, so a missing earlier child is reported
            // first.
            final FrameLayout rootFrame = (FrameLayout) rootView;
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
            final TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }
            id = 2131297231;
            final Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = 2131297712;
            final ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }
            id = 2131297714;
            final ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
            if (iconFifth == null) {
                break missingId;
            }
            id = 2131297715;
            final View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }
            id = 2131297717;
            final TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }
            id = com.lxj.xpopupext.R.id.recyclerView;
            final RecyclerView listPrimary = ViewBindings.findChildViewById(rootView, id);
            if (listPrimary == null) {
                break missingId;
            }
            id = com.lxj.xpopupext.R.id.scrollView;
            final NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = 2131297931;
            final ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
            if (iconSixth == null) {
                break missingId;
            }
            id = 2131298020;
            final View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }
            id = 2131298118;
            final TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }
            id = 2131298120;
            final View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }
            id = 2131298185;
            // The cast to the custom ScrollEditText type happens here, so an EditText of another
            // class with this ID throws ClassCastException.
            final ScrollEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }
            id = 2131298190;
            final TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }
            id = 2131298209;
            final View viewThird = ViewBindings.findChildViewById(rootView, id);
            if (viewThird == null) {
                break missingId;
            }
            id = 2131298232;
            final TextView labelFifth = ViewBindings.findChildViewById(rootView, id);
            if (labelFifth == null) {
                break missingId;
            }
            id = 2131298239;
            final TextView labelSixth = ViewBindings.findChildViewById(rootView, id);
            if (labelSixth == null) {
                break missingId;
            }
            id = 2131298240;
            final View viewFourth = ViewBindings.findChildViewById(rootView, id);
            if (viewFourth == null) {
                break missingId;
            }
            id = 2131298247;
            final TextView labelSeventh = ViewBindings.findChildViewById(rootView, id);
            if (labelSeventh == null) {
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
            // Required like every other child; a layout without this FrameLayout never yields a
            // binding.
            id = 2131298466;
            final FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }
            // Reached only after all lookups succeed. rootFrame fills both the root and the
            // rootFrame parameters.
            return new FragmentSummaryDetailBinding(
                    rootFrame,
                    imageLeft,
                    divider,
                    titleText,
                    separatorTop,
                    separatorBottom,
                    iconFirst,
                    rootFrame,
                    iconSecond,
                    iconThird,
                    labelFirst,
                    spacer,
                    iconFourth,
                    iconFifth,
                    dividerMiddle,
                    labelSecond,
                    listPrimary,
                    scrollContainer,
                    iconSixth,
                    viewFirst,
                    labelThird,
                    viewSecond,
                    editInput,
                    labelFourth,
                    viewThird,
                    labelFifth,
                    labelSixth,
                    viewFourth,
                    labelSeventh,
                    viewFifth,
                    viewSixth,
                    overlayLayout);
        }
        // Runs only after a break. getResourceName converts the failing numeric id into its
        // package:type/entry name, and it throws Resources.NotFoundException itself if the id is
        // unknown.
        final String missingIdName = rootView.getResources().getResourceName(id);
        // Failing with the resource name at bind time points straight at the missing view, instead
        // of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
