/*
 * Holds the mutable state of a birthday form as public fields with starting values, some of them
 * behind getters and setters. The fields are public, so code can assign them directly and skip the
 * null check that the string setters make.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.base.BaseViewModel;

public final class BirthViewModel extends BaseViewModel {
    /**
     * name and value have getters but no setters, so they change only through direct field writes.
     */
    public String name = "";
    public String value = "";
    public int index;
    public boolean flag;
    /**
     * labelSetting and third start with the same placeholder text as lunarDate and solarDate.
     * fourth and fifth start as the string "0", not as a number.
     */
    public String labelSetting = "请设置";
    public String first = "";
    public String second = "";
    public String third = "请设置";
    public String fourth = "0";
    public String fifth = "0";
    // Birthday editor state read by BirthFragment: calendarType 0 is lunar, 1 is solar; "请设置" marks an unset date.
    public int calendarType;
    public boolean isConfirmed;
    public String lunarDate = "请设置";
    public String lunarSolarDate = "";
    public String solarDate = "请设置";
    public String solarLunarDate = "";
    /**
     * The two submit strings start empty, unlike the display dates above, which start with the
     * placeholder.
     */
    public String submitLunarDate = "";
    public String submitSolarDate = "";

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final String getLabelSetting() {
        return this.labelSetting;
    }

    /**
     * Each string setter passes its argument to Intrinsics.checkNotNullParameter before assigning it, so the stored
     * value changes only after that check returns.
     */
    public final void setLabelSetting(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.labelSetting = str;
    }

    public final String getFirst() {
        return this.first;
    }

    public final void setFirst(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.first = str;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setSecond(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.second = str;
    }

    public final String getThird() {
        return this.third;
    }

    public final void setThird(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.third = str;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
