/*
 * Keeps two lazily built hour index lists, the integers 1 to 23 and 0 to 167, each created on
 * first access and then cached.
 */
package com.syrodex.innovation.connect.view.calendar;

import com.syrodex.innovation.connect.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CalendarWeekViewModel extends BaseViewModel {
    public final Lazy dayHours$delegate;
    public final Lazy weekHours$delegate;

    public CalendarWeekViewModel() {
        this.dayHours$delegate = LazyKt.lazy(DayHourIndexFactory.instance);
        this.weekHours$delegate = LazyKt.lazy(WeekHourIndexFactory.instance);
    }
}
