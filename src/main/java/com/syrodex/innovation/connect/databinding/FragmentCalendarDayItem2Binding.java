/*
 * Binds a day-item layout built around a root LinearLayout. It holds a toggle header with its
 * container and line, a left frame, a name row, an edit-toggle view, a ScheduleView, and two
 * NestedScrollView instances. inflate always funnels into bind, which checks nine child ids in
 * order and throws on the first absent one. The root is stored in both rootView and
 * calendarDayItemLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopupext.R;
import com.wittyneko.schedule.widget.ScheduleView;

/**
 * ViewBinding 布局文件自动生成的工具类
 */
public final class FragmentCalendarDayItem2Binding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout calendarDayItemModeToggleHeadView;

    @NonNull
    public final LinearLayout calendarDayItemToggleContainer;

    /**
     * Typed as plain View, so bind accepts any view class under this id. Callers needing more than
     * View methods must cast.
     */
    @NonNull
    public final View calendarDayItemToggleHeadLine;

    @NonNull
    public final FrameLayout calendarDayItemLeftLl;

    @NonNull
    public final LinearLayout calendarDayItemNameLl;

    @NonNull
    public final View calendarDayItemLlEditToggle;

    /**
     * 与 {@link #rootView} 是同一个布局
     */
    @NonNull
    public final LinearLayout calendarDayItemLayout;

    /**
     * Holds the ScheduleView class from the imported schedule widget package. The child found
     * under its id must be that class or a subclass, or bind throws ClassCastException when
     * assigning it.
     */
    @NonNull
    public final ScheduleView calendarDayItemMemoDetailRoot;

    @NonNull
    public final NestedScrollView calendarDayItemMemoDetailScrollView;

    @NonNull
    public final NestedScrollView calendarDayItemDetailNestScrollView;


    /**
     * Copies eleven references without checks. A caller building this directly should pass the
     * same LinearLayout as the first and eighth arguments, as bind does, so rootView and
     * calendarDayItemLayout stay one object.
     */
    public FragmentCalendarDayItem2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout calendarDayItemModeToggleHeadView, @NonNull LinearLayout calendarDayItemToggleContainer, @NonNull View calendarDayItemToggleHeadLine, @NonNull FrameLayout calendarDayItemLeftLl, @NonNull LinearLayout calendarDayItemNameLl, @NonNull View calendarDayItemLlEditToggle, @NonNull LinearLayout calendarDayItemLayout, @NonNull ScheduleView calendarDayItemMemoDetailRoot, @NonNull NestedScrollView calendarDayItemMemoDetailScrollView, @NonNull NestedScrollView calendarDayItemDetailNestScrollView) {
        this.rootView = rootView;
        this.calendarDayItemModeToggleHeadView = calendarDayItemModeToggleHeadView;
        this.calendarDayItemToggleContainer = calendarDayItemToggleContainer;
        this.calendarDayItemToggleHeadLine = calendarDayItemToggleHeadLine;
        this.calendarDayItemLeftLl = calendarDayItemLeftLl;
        this.calendarDayItemNameLl = calendarDayItemNameLl;
        this.calendarDayItemLlEditToggle = calendarDayItemLlEditToggle;
        this.calendarDayItemLayout = calendarDayItemLayout;
        this.calendarDayItemMemoDetailRoot = calendarDayItemMemoDetailRoot;
        this.calendarDayItemMemoDetailScrollView = calendarDayItemMemoDetailScrollView;
        this.calendarDayItemDetailNestScrollView = calendarDayItemDetailNestScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarDayItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the parent only shapes the root's layout parameters and the root
     * stays detached. With true, parent must be non-null for addView.
     */
    @NonNull
    public static FragmentCalendarDayItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493349, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarDayItem2Binding bind(@NonNull View rootView) {
        int id;
        // Six lookups run before the root cast and three after. The cast sets no id, so the
        // message after the block still names whichever lookup failed. The cast itself can only
        // fail with ClassCastException, when the root is not a LinearLayout.
        missingId:
        {
            id = 2131296318;
            FrameLayout calendarDayItemModeToggleHeadView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemModeToggleHeadView == null) {
                break missingId;
            }

            id = 2131296319;
            LinearLayout calendarDayItemToggleContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemToggleContainer == null) {
                break missingId;
            }

            id = 2131296320;
            View calendarDayItemToggleHeadLine = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemToggleHeadLine == null) {
                break missingId;
            }

            id = 2131296411;
            FrameLayout calendarDayItemLeftLl = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemLeftLl == null) {
                break missingId;
            }

            id = 2131296412;
            LinearLayout calendarDayItemNameLl = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemNameLl == null) {
                break missingId;
            }

            id = 2131296414;
            View calendarDayItemLlEditToggle = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemLlEditToggle == null) {
                break missingId;
            }

            // The root is cast rather than found because findChildViewById searches only the
            // root's children, never the root.
            LinearLayout calendarDayItemLayout = (LinearLayout) rootView;

            id = 2131297835;
            ScheduleView calendarDayItemMemoDetailRoot = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemMemoDetailRoot == null) {
                break missingId;
            }

            // Uses the scrollView constant from the imported R class. FragmentCalendarDayBinding
            // reads that same constant as a ControlScrollView, while here it must resolve to a
            // NestedScrollView.
            id = R.id.scrollView;
            NestedScrollView calendarDayItemMemoDetailScrollView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemMemoDetailScrollView == null) {
                break missingId;
            }

            id = 2131298235;
            NestedScrollView calendarDayItemDetailNestScrollView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemDetailNestScrollView == null) {
                break missingId;
            }

            // Two NestedScrollView and three LinearLayout arguments sit among these positional
            // parameters. Reordering any same-typed pair compiles silently but swaps which view a
            // field holds.
            return new FragmentCalendarDayItem2Binding(calendarDayItemLayout, calendarDayItemModeToggleHeadView,
                    calendarDayItemToggleContainer,calendarDayItemToggleHeadLine,
                    calendarDayItemLeftLl,calendarDayItemNameLl,calendarDayItemLlEditToggle,
                    calendarDayItemLayout,calendarDayItemMemoDetailRoot,
                    calendarDayItemMemoDetailScrollView,calendarDayItemDetailNestScrollView);
        }
        // Reached only through break, with id set to the lookup that returned null. That id's
        // resource name is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
