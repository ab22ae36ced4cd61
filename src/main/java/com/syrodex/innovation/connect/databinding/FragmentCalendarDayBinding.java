/*
 * Binds the day-view calendar layout with a CalendarLayout and CalendarView, the arrow group, a
 * day RecyclerView, the memo list, a ControlScrollView, the date label and a LongTouchSelectLayout
 * header. Either inflate overload ends in bind. bind looks up eleven children in a fixed order and
 * throws on the first one missing. Unlike the other calendar bindings, it keeps the root only in
 * rootView and has no second field aliasing it.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.customize.ControlScrollView;
import com.syrodex.innovation.connect.customize.LongTouchSelectLayout;

/**
 * ViewBinding 布局文件自动生成的工具类
 */
public final class FragmentCalendarDayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout calendarDayTvArrowRightTopDialog;

    /**
     * Read as an ImageView here, while FragmentCalendarDay2Binding reads the same id as plain
     * View. This layout must therefore put an ImageView or subclass under that id.
     */
    @NonNull
    public final ImageView calendarDayTvArrowRightTop;

    @NonNull
    public final CalendarLayout calendarDayCalendarAppLayout;

    @NonNull
    public final CalendarView calendarDayCalendarView;

    @NonNull
    public final FrameLayout calendarDayTvArrowRightTopGroup;

    @NonNull
    public final FrameLayout calendarDayRv;

    @NonNull
    public final RecyclerView calendarDayTvDay;

    @NonNull
    public final FrameLayout calendarDayMemoList;

    /**
     * Its name mentions a week tab, but the field holds the project's ControlScrollView. bind
     * finds it with the scrollView id from the imported R class.
     */
    @NonNull
    public final ControlScrollView calendarDayVpTabWeek;

    @NonNull
    public final TextView calendarDayTvDateNum;

    /**
     * Must be the project's LongTouchSelectLayout, because the generic lookup result is cast to
     * this type when it is assigned in bind.
     */
    @NonNull
    public final LongTouchSelectLayout calendarDayLlMemoListHeader;


    /**
     * Takes the root and eleven children positionally. Several share the FrameLayout type, so the
     * argument order in bind is the only thing keeping each field on its own view.
     */
    public FragmentCalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout calendarDayTvArrowRightTopDialog, @NonNull ImageView calendarDayTvArrowRightTop, @NonNull CalendarLayout calendarDayCalendarAppLayout, @NonNull CalendarView calendarDayCalendarView, @NonNull FrameLayout calendarDayTvArrowRightTopGroup, @NonNull FrameLayout calendarDayRv, @NonNull RecyclerView calendarDayTvDay, @NonNull FrameLayout calendarDayMemoList, @NonNull ControlScrollView calendarDayVpTabWeek, @NonNull TextView calendarDayTvDateNum, @NonNull LongTouchSelectLayout calendarDayLlMemoListHeader) {
        this.rootView = rootView;
        this.calendarDayTvArrowRightTopDialog = calendarDayTvArrowRightTopDialog;
        this.calendarDayTvArrowRightTop = calendarDayTvArrowRightTop;
        this.calendarDayCalendarAppLayout = calendarDayCalendarAppLayout;
        this.calendarDayCalendarView = calendarDayCalendarView;
        this.calendarDayTvArrowRightTopGroup = calendarDayTvArrowRightTopGroup;
        this.calendarDayRv = calendarDayRv;
        this.calendarDayTvDay = calendarDayTvDay;
        this.calendarDayMemoList = calendarDayMemoList;
        this.calendarDayVpTabWeek = calendarDayVpTabWeek;
        this.calendarDayTvDateNum = calendarDayTvDateNum;
        this.calendarDayLlMemoListHeader = calendarDayLlMemoListHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView. With false, the caller decides
     * where the returned root goes.
     */
    @NonNull
    public static FragmentCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493345, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarDayBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found. For example, if only the date label is absent, id is 2131298189 and the message
        // names that resource.
        missingId:
        {
            id = 2131296370;
            FrameLayout calendarDayTvArrowRightTopDialog = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvArrowRightTopDialog == null) {
                break missingId;
            }

            id = 2131296371;
            ImageView calendarDayTvArrowRightTop = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvArrowRightTop == null) {
                break missingId;
            }

            id = 2131296559;
            CalendarLayout calendarDayCalendarAppLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayCalendarAppLayout == null) {
                break missingId;
            }

            id = 2131296560;
            CalendarView calendarDayCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayCalendarView == null) {
                break missingId;
            }

            id = 2131296864;
            FrameLayout calendarDayTvArrowRightTopGroup = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvArrowRightTopGroup == null) {
                break missingId;
            }

            id = 2131297726;
            FrameLayout calendarDayRv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayRv == null) {
                break missingId;
            }

            // This id and the one at the scrollView step come from constants of the imported R
            // class, not from numeric literals like the other steps.
            id = R.id.recyclerView;
            RecyclerView calendarDayTvDay = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDay == null) {
                break missingId;
            }

            id = 2131297838;
            FrameLayout calendarDayMemoList = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayMemoList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ControlScrollView calendarDayVpTabWeek = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayVpTabWeek == null) {
                break missingId;
            }

            id = 2131298189;
            TextView calendarDayTvDateNum = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDateNum == null) {
                break missingId;
            }

            id = 2131298262;
            LongTouchSelectLayout calendarDayLlMemoListHeader = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayLlMemoListHeader == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found. A layout whose root is
            // not a ConstraintLayout therefore passes every lookup and then throws
            // ClassCastException, not the missing-id error.
            return new FragmentCalendarDayBinding((ConstraintLayout) rootView, calendarDayTvArrowRightTopDialog,
                    calendarDayTvArrowRightTop, calendarDayCalendarAppLayout,
                    calendarDayCalendarView,calendarDayTvArrowRightTopGroup, calendarDayRv,calendarDayTvDay,
                    calendarDayMemoList,calendarDayVpTabWeek,calendarDayTvDateNum,
                    calendarDayLlMemoListHeader);
        }
        // Reached only by break. It turns the last id tried into a resource name, and
        // getResourceName throws Resources.NotFoundException if that id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
