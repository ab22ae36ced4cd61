/*
 * Binds the calendar screen's header and pager views to typed fields. The inflate overloads turn a
 * layout resource into a view tree and end in bind. bind looks up each required child by id and
 * hands the results to the constructor, which stores them in final fields. A missing child stops
 * construction with a NullPointerException that names its id. The root ConstraintLayout fills both
 * rootView and calendarHeaderLayout.
 */
package com.syrodex.innovation.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopupext.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding 布局文件自动生成的工具类
 */
public final class FragmentCalendarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Like each child field, this is filled by a generic lookup whose result is cast to the
     * declared type where bind assigns it. A view of another class under this id therefore fails
     * there with ClassCastException, not with the missing-id error.
     */
    @NonNull
    public final ImageView calendarHeaderLeftIc;

    /**
     * 与 {@link #rootView} 是同一个布局
     */
    @NonNull
    public final ConstraintLayout calendarHeaderLayout;

    @NonNull
    public final ImageView calendarHeaderRightIc;

    @NonNull
    public final MagicIndicator calendarHeaderMiTitle;

    @NonNull
    public final TextView calendarHeaderTvMonthText;

    /**
     * Typed as plain View, so any view class under its id passes bind. Callers that need a
     * subclass method must cast it themselves.
     */
    @NonNull
    public final View calendarHeaderIccMonthBtn;

    @NonNull
    public final ImageView calendarHeaderIvMonthArrow;

    @NonNull
    public final View calendarHeaderView;

    @NonNull
    public final ViewPager2 calendarPager;


    public FragmentCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView calendarHeaderLeftIc, @NonNull ConstraintLayout calendarHeaderLayout, @NonNull ImageView calendarHeaderRightIc, @NonNull MagicIndicator calendarHeaderMiTitle, @NonNull TextView calendarHeaderTvMonthText, @NonNull View calendarHeaderIccMonthBtn, @NonNull ImageView calendarHeaderIvMonthArrow, @NonNull View calendarHeaderView, @NonNull ViewPager2 calendarPager) {
        this.rootView = rootView;
        this.calendarHeaderLeftIc = calendarHeaderLeftIc;
        this.calendarHeaderLayout = calendarHeaderLayout;
        this.calendarHeaderRightIc = calendarHeaderRightIc;
        this.calendarHeaderMiTitle = calendarHeaderMiTitle;
        this.calendarHeaderTvMonthText = calendarHeaderTvMonthText;
        this.calendarHeaderIccMonthBtn = calendarHeaderIccMonthBtn;
        this.calendarHeaderIvMonthArrow = calendarHeaderIvMonthArrow;
        this.calendarHeaderView = calendarHeaderView;
        this.calendarPager = calendarPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the parent is still given to the inflater so the root's layout
     * attributes are read against it, and adding the root is left to the caller. parent must be
     * non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493344, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup skip the return with break. After the block,
        // id still holds the last id tried, which is the one not found. For example, if the left
        // icon exists but the right icon does not, the break leaves id = 2131297093, and that
        // resource's name goes into the exception.
        missingId:
        {
            id = 2131296351;
            ImageView calendarHeaderLeftIc = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderLeftIc == null) {
                break missingId;
            }

            // The root is taken by cast rather than lookup because findChildViewById only searches
            // the children of the view it is given. A root that is not a ConstraintLayout throws
            // ClassCastException here, outside the missing-id report.
            ConstraintLayout calendarHeaderLayout = (ConstraintLayout) rootView;

            id = 2131297093;
            ImageView calendarHeaderRightIc = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderRightIc == null) {
                break missingId;
            }

            id = 2131297187;
            MagicIndicator calendarHeaderMiTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderMiTitle == null) {
                break missingId;
            }

            id = 2131297267;
            TextView calendarHeaderTvMonthText = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderTvMonthText == null) {
                break missingId;
            }

            id = 2131297736;
            View calendarHeaderIccMonthBtn = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderIccMonthBtn == null) {
                break missingId;
            }

            id = 2131297854;
            ImageView calendarHeaderIvMonthArrow = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderIvMonthArrow == null) {
                break missingId;
            }

            id = R.id.top;
            View calendarHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (calendarHeaderView == null) {
                break missingId;
            }

            id = 2131298442;
            ViewPager2 calendarPager = ViewBindings.findChildViewById(rootView, id);
            if (calendarPager == null) {
                break missingId;
            }

            return new FragmentCalendarBinding(calendarHeaderLayout, calendarHeaderLeftIc,
                    calendarHeaderLayout, calendarHeaderRightIc, calendarHeaderMiTitle,
                    calendarHeaderTvMonthText,calendarHeaderIccMonthBtn,calendarHeaderIvMonthArrow,
                    calendarHeaderView,calendarPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
