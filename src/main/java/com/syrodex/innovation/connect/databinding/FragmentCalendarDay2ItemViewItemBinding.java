/*
 * Binds one calendar day cell, whose root FrameLayout holds a title row, top and bottom images, a
 * day text view and a title image. inflate creates the tree and passes it to bind, which fetches
 * the five children in order and fails on the first one missing. The root fills both rootView and
 * calendarDayItemViewFlDay.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrodex.innovation.connect.customize.CalendarItemTextView;

/**
 * ViewBinding 布局文件自动生成的工具类
 */
public final class FragmentCalendarDay2ItemViewItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * 与 {@link #rootView} 是同一个布局
     */
    @NonNull
    public final FrameLayout calendarDayItemViewFlDay;

    @NonNull
    public final LinearLayout calendarDayItemViewLlItemTitle;

    @NonNull
    public final ImageView calendarDayItemViewIvItemTopImage;

    @NonNull
    public final ImageView calendarDayItemViewIvItemBottomImage;

    /**
     * Holds the project's CalendarItemTextView type. The child found under its id must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CalendarItemTextView calendarDayItemViewTvItemDayText;

    @NonNull
    public final ImageView calendarDayItemViewIvItemTitleText;


    /**
     * Performs no checks. To match bind, pass the same FrameLayout as the first and second
     * arguments.
     */
    public FragmentCalendarDay2ItemViewItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout calendarDayItemViewFlDay, @NonNull LinearLayout calendarDayItemViewLlItemTitle, @NonNull ImageView calendarDayItemViewIvItemTopImage, @NonNull ImageView calendarDayItemViewIvItemBottomImage, @NonNull CalendarItemTextView calendarDayItemViewTvItemDayText, @NonNull ImageView calendarDayItemViewIvItemTitleText) {
        this.rootView = rootView;
        this.calendarDayItemViewFlDay = calendarDayItemViewFlDay;
        this.calendarDayItemViewLlItemTitle = calendarDayItemViewLlItemTitle;
        this.calendarDayItemViewIvItemTopImage = calendarDayItemViewIvItemTopImage;
        this.calendarDayItemViewIvItemBottomImage = calendarDayItemViewIvItemBottomImage;
        this.calendarDayItemViewTvItemDayText = calendarDayItemViewTvItemDayText;
        this.calendarDayItemViewIvItemTitleText = calendarDayItemViewIvItemTitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarDay2ItemViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false lets the root's layout parameters come from that
     * parent while leaving it unattached. With true, parent must not be null, since addView is
     * called on it.
     */
    @NonNull
    public static FragmentCalendarDay2ItemViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493347, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarDay2ItemViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root cast comes before any assignment to id. This is allowed only because no
            // break precedes the first id assignment: the message after the block reads id, and
            // Java rejects a break that could reach it unassigned. A non-FrameLayout root throws
            // ClassCastException here.
            FrameLayout calendarDayItemViewFlDay = (FrameLayout) rootView;

            id = 2131297150;
            LinearLayout calendarDayItemViewLlItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemViewLlItemTitle == null) {
                break missingId;
            }

            id = 2131297772;
            ImageView calendarDayItemViewIvItemTopImage = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemViewIvItemTopImage == null) {
                break missingId;
            }

            id = 2131298058;
            ImageView calendarDayItemViewIvItemBottomImage = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemViewIvItemBottomImage == null) {
                break missingId;
            }

            // This id comes from the imported R class's constant rather than a numeric literal.
            // Whatever value it holds is what findChildViewById searches for among the root's
            // children.
            id = R.id.text;
            CalendarItemTextView calendarDayItemViewTvItemDayText = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemViewTvItemDayText == null) {
                break missingId;
            }

            id = 2131298214;
            ImageView calendarDayItemViewIvItemTitleText = ViewBindings.findChildViewById(rootView, id);
            if (calendarDayItemViewIvItemTitleText == null) {
                break missingId;
            }

            // The root is passed twice, so getRoot and calendarDayItemViewFlDay return the same
            // FrameLayout.
            return new FragmentCalendarDay2ItemViewItemBinding(calendarDayItemViewFlDay,
                    calendarDayItemViewFlDay, calendarDayItemViewLlItemTitle,calendarDayItemViewIvItemTopImage,
                    calendarDayItemViewIvItemBottomImage,calendarDayItemViewTvItemDayText,
                    calendarDayItemViewIvItemTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
