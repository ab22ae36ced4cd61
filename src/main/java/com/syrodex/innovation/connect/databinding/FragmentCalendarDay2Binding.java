/*
 * Binds the day-view calendar screen to typed fields. This covers the calendar widgets, the
 * right-top arrow group, the date label, the memo list and a ViewPager2. inflate produces a view
 * tree and always hands it to bind. bind checks fifteen child ids in a fixed order and builds the
 * binding only when all are found. The root ConstraintLayout is stored twice, as rootView and
 * calendarDayLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * ViewBinding 布局文件自动生成的工具类
 */
public final class FragmentCalendarDay2Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout calendarDayTvArrowRightTopDialog;

    /**
     * Declared as plain View, while FragmentCalendarDayBinding reads the same id 2131296371 as an
     * ImageView. Here any view class under that id is accepted.
     */
    @NonNull
    public final View calendarDayTvArrowRightTop;

    @NonNull
    public final CalendarLayout calendarDayCalendarAppLayout;

    @NonNull
    public final CalendarView calendarDayCalendarView;

    @NonNull
    public final View calendarDayRv;

    /**
     * Despite its name, this field must hold a RecyclerView. bind casts the found child to that
     * type, so a different class under the id fails with ClassCastException.
     */
    @NonNull
    public final RecyclerView calendarDayTvDay;

    /**
     * 与 {@link #rootView} 是同一个布局
     */
    @NonNull
    public final ConstraintLayout calendarDayLayout;

    @NonNull
    public final View calendarDayTvDateNumView;

    @NonNull
    public final TextView calendarDayTvDateNum;

    @NonNull
    public final ImageView calendarDayTvITodayDot;

    @NonNull
    public final View calendarDayTvDayLine;

    @NonNull
    public final View calendarDayMemoList;

    @NonNull
    public final View calendarDayTvArrowRightTopGroup;

    @NonNull
    public final View calendarDayDividerView;

    /**
     * Filled from id 2131298442, the same id FragmentCalendarBinding uses for its pager. Code that
     * serves both bindings can treat this view the same way.
     */
    @NonNull
    public final ViewPager2 calendarPager;


    /**
     * Takes sixteen arguments in a fixed order. Nine of them are typed View, so swapping two of
     * those compiles silently and only shows at runtime as the wrong view in a field. bind passes
     * the root as both the first and the eighth argument.
     */
    public FragmentCalendarDay2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout calendarDayTvArrowRightTopDialog, @NonNull View calendarDayTvArrowRightTop, @NonNull CalendarLayout calendarDayCalendarAppLayout, @NonNull CalendarView calendarDayCalendarView, @NonNull View calendarDayRv, @NonNull RecyclerView calendarDayTvDay, @NonNull ConstraintLayout calendarDayLayout, @NonNull View calendarDayTvDateNumView, @NonNull TextView calendarDayTvDateNum, @NonNull ImageView calendarDayTvITodayDot, @NonNull View calendarDayTvDayLine, @NonNull View calendarDayMemoList, @NonNull View calendarDayTvArrowRightTopGroup, @NonNull View calendarDayDividerView, @NonNull ViewPager2 calendarPager) {
        this.rootView = rootView;
        this.calendarDayTvArrowRightTopDialog = calendarDayTvArrowRightTopDialog;
        this.calendarDayTvArrowRightTop = calendarDayTvArrowRightTop;
        this.calendarDayCalendarAppLayout = calendarDayCalendarAppLayout;
        this.calendarDayCalendarView = calendarDayCalendarView;
        this.calendarDayRv = calendarDayRv;
        this.calendarDayTvDay = calendarDayTvDay;
        this.calendarDayLayout = calendarDayLayout;
        this.calendarDayTvDateNumView = calendarDayTvDateNumView;
        this.calendarDayTvDateNum = calendarDayTvDateNum;
        this.calendarDayTvITodayDot = calendarDayTvITodayDot;
        this.calendarDayTvDayLine = calendarDayTvDayLine;
        this.calendarDayMemoList = calendarDayMemoList;
        this.calendarDayTvArrowRightTopGroup = calendarDayTvArrowRightTopGroup;
        this.calendarDayDividerView = calendarDayDividerView;
        this.calendarPager = calendarPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarDay2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalendarDay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false even when attachToParent is true. Attaching
        // is done by the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(2131493346, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarDay2Binding bind(@NonNull View rootView) {
        int id;
        // Only the first missing view is reported, because each failed check breaks out at once.
        // The order of the steps inside this block therefore decides which id a layout with
        // several missing children names.
        missingId:
        {
            id = 2131296370;
            FrameLayout calendarDayTvArrowRightTopDialog = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvArrowRightTopDialog == null) {
                break missingId;
            }

            id = 2131296371;
            View calendarDayTvArrowRightTop = ViewBindings.findChildViewById(rootView, id);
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

            id = 2131297262;
            View calendarDayRv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayRv == null) {
                break missingId;
            }

            id = 2131297727;
            RecyclerView calendarDayTvDay = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDay == null) {
                break missingId;
            }

            // Taken by cast between the sixth and seventh lookups, because the root cannot be
            // found among its own children. This step sets no id. If the root is not a
            // ConstraintLayout, the ClassCastException carries no resource name.
            ConstraintLayout calendarDayLayout = (ConstraintLayout) rootView;

            id = 2131297991;
            View calendarDayTvDateNumView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDateNumView == null) {
                break missingId;
            }

            id = 2131298189;
            TextView calendarDayTvDateNum = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDateNum == null) {
                break missingId;
            }

            id = 2131298212;
            ImageView calendarDayTvITodayDot = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvITodayDot == null) {
                break missingId;
            }

            id = 2131298266;
            View calendarDayTvDayLine = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvDayLine == null) {
                break missingId;
            }

            id = 2131298432;
            View calendarDayMemoList = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayMemoList == null) {
                break missingId;
            }

            id = 2131298437;
            View calendarDayTvArrowRightTopGroup = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayTvArrowRightTopGroup == null) {
                break missingId;
            }

            id = 2131298439;
            View calendarDayDividerView = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayDividerView == null) {
                break missingId;
            }

            id = 2131298442;
            ViewPager2 calendarPager = ViewBindings.findChildViewById(rootView, id);
            if (calendarPager == null) {
                break missingId;
            }

            // Arguments are matched by position to the constructor's parameters. calendarDayLayout
            // appears first and eighth, so rootView and calendarDayLayout end up as the same
            // object.
            return new FragmentCalendarDay2Binding(calendarDayLayout, calendarDayTvArrowRightTopDialog,
                    calendarDayTvArrowRightTop, calendarDayCalendarAppLayout,
                    calendarDayCalendarView, calendarDayRv,calendarDayTvDay,
                    calendarDayLayout,calendarDayTvDateNumView,calendarDayTvDateNum,
                    calendarDayTvITodayDot,calendarDayTvDayLine,
                    calendarDayMemoList,calendarDayTvArrowRightTopGroup,calendarDayDividerView,calendarPager);
        }
        // Runs only after a break. It reports the name of the id that was being looked up when the
        // lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
