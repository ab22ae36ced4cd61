/*
 * A ViewPager with only a context constructor, so it can be built in code but offers no
 * AttributeSet constructor for XML inflation.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarViewPager extends ViewPager {
    public CalendarViewPager(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
