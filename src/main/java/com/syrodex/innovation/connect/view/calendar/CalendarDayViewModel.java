/*
 * Holds plain layout and selection state for a calendar day view as public fields with setters,
 * plus a lazily built list of day indexes. showWeekends and showHeader start true; every other
 * field starts at 0 or false until it is set.
 */
package com.syrodex.innovation.connect.view.calendar;

import com.syrodex.innovation.connect.base.BaseViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CalendarDayViewModel extends BaseViewModel {
    /**
     * Built by DayIndexFactory on the first getIndexList call and then cached, giving the integers
     * 0 to 25.
     */
    public final Lazy indexList$delegate;
    public int monthStart;
    public int dayIndex;
    public int cursorPosition;
    public boolean selected;
    public boolean enabled;
    public boolean visible;
    public int rowIndex;
    public int pageSize;
    public int pageIndex;
    public int spanCount;
    public boolean showWeekends;
    public boolean showHeader;

    public final int getMonthStart() {
        return this.monthStart;
    }

    public final int getDayIndex() {
        return this.dayIndex;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getShowHeader() {
        return this.showHeader;
    }

    public final int getSpanCount() {
        return this.spanCount;
    }

    /**
     * Each call returns the same cached list, so changes one caller makes to it are seen by later
     * callers.
     */
    public final ArrayList<Integer> getIndexList() {
        return (ArrayList) this.indexList$delegate.getValue();
    }

    public final boolean getShowWeekends() {
        return this.showWeekends;
    }

    public final void setShowWeekends(boolean value) {
        this.showWeekends = value;
    }

    public final void setMonthStart(int value) {
        this.monthStart = value;
    }

    public final void setDayIndex(int value) {
        this.dayIndex = value;
    }

    /**
     * cursorPosition, visible, rowIndex, pageSize and pageIndex have setters but no getters in
     * this class, so they can be read only through their public fields.
     */
    public final void setCursorPosition(int value) {
        this.cursorPosition = value;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    public final void setRowIndex(int value) {
        this.rowIndex = value;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    public final void setShowHeader(boolean value) {
        this.showHeader = value;
    }

    public final void setPageSize(int value) {
        this.pageSize = value;
    }

    public final void setSpanCount(int value) {
        this.spanCount = value;
    }

    /**
     * Kotlin's lazy with no mode given is synchronized, so the index list is built once even if
     * several threads ask for it at the same time.
     */
    public CalendarDayViewModel() {
        this.showWeekends = true;
        this.showHeader = true;
        this.indexList$delegate = LazyKt.lazy(DayIndexFactory.instance);
    }
}
