package com.syrodex.innovation.connect.customize;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cc.n_2;

/**
 * Only the Context constructor exists, so the view cannot be inflated from XML.
 */
public final class CalendarViewPager extends ViewPager {
    public CalendarViewPager(Context context) {
        super(context);
        n_2.f(context, "context");
    }
}
