/*
 * Holds a user's display, reminder and ordering settings as a mutable value that can travel in an
 * Android Parcel. A mask constructor and copy$default fill each parameter whose bit is set, either
 * from a fixed default or from an existing bean. The no-argument constructor and copy() set all
 * fifteen bits, which gives an all-default or an all-current bean. equals, hashCode, toString and
 * the parcel pair cover the same fifteen fields in declaration order, and code is left out of all
 * of them. The main constructor and copy reject null for startTimeDayView, advanceMinuteEvent and
 * syncMobileCalendar.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettingBean implements Parcelable {
    /**
     * Defaults to "8:00" when mask bit 1 is set. The constructor, copy and setStartTimeDayView all
     * reject null, and hashCode relies on that by calling its hashCode() directly.
     */
    private String startTimeDayView;
    /**
     * Defaults to 0, as do boosterView, fieldNumShowConnection and buttonPosition, while
     * intervalEvent defaults to 1.
     */
    private int day1WeekMonthView;
    private int boosterView;
    private int intervalEvent;//时间间隔
    /**
     * Defaults to "-1". Like startTimeDayView, it is null-checked on construction, copy and set,
     * so hashCode reads it unguarded.
     */
    private String advanceMinuteEvent;//提前提醒间隔
    private int fieldNumShowConnection;
    private int buttonPosition;
    /**
     * Defaults to "F". It is null-checked in the constructor and copy and hashed without a null
     * guard.
     */
    private String syncMobileCalendar;//"F":false,"T":true
    /**
     * Defaults to "T". This field and the four string fields after it may be null, and equals,
     * hashCode and toString all accept that.
     */
    private String isShowConnectionFunctionIcon;//是否显示连接功能图标
    /**
     * Comma-separated lists that default to "1,3,4,6,7,8,9,11,12" here and "1,2,3,4,6,7,8,9,11"
     * for connectionFunctionSort1. They are only stored and compared as whole strings, so any
     * change in order or spacing makes two beans unequal.
     */
    private String connectionFunctionSort;
    private String connectionFunctionSort1;
    private String bottomNavigationSort;
    private String isShowHoliday;
    private int todoListSort;
    private int doneListSort;
    /** The settings code sent at login; LoginViewModel pads it to five characters. Not parcelled. */
    private String code = "";

    /**
     * Stores all fifteen values as given after the three null checks. copy, createFromParcel and
     * the mask constructor all end here.
     */
    public AppSettingBean(String startTimeDayView, int day1WeekMonthView, int boosterView, int intervalEvent, String advanceMinuteEvent, int fieldNumShowConnection, int buttonPosition, String syncMobileCalendar, String isShowConnectionFunctionIcon, String connectionFunctionSort, String connectionFunctionSort1, String bottomNavigationSort, String isShowHoliday, int todoSort, int doneSort) {
        Intrinsics.checkNotNullParameter(startTimeDayView, "startTimeDayView");
        Intrinsics.checkNotNullParameter(advanceMinuteEvent, "advanceMinuteEvent");
        Intrinsics.checkNotNullParameter(syncMobileCalendar, "syncMobileCalendar");
        this.startTimeDayView = startTimeDayView;
        this.day1WeekMonthView = day1WeekMonthView;
        this.boosterView = boosterView;
        this.intervalEvent = intervalEvent;
        this.advanceMinuteEvent = advanceMinuteEvent;
        this.fieldNumShowConnection = fieldNumShowConnection;
        this.buttonPosition = buttonPosition;
        this.syncMobileCalendar = syncMobileCalendar;
        this.isShowConnectionFunctionIcon = isShowConnectionFunctionIcon;
        this.connectionFunctionSort = connectionFunctionSort;
        this.connectionFunctionSort1 = connectionFunctionSort1;
        this.bottomNavigationSort = bottomNavigationSort;
        this.isShowHoliday = isShowHoliday;
        this.todoListSort = todoSort;
        this.doneListSort = doneSort;
    }

    //默认值构造，mask 中置位的参数使用默认值
    public AppSettingBean(String startTimeDayView, int day1WeekMonthView, int boosterView, int intervalEvent, String advanceMinuteEvent, int fieldNumShowConnection, int buttonPosition, String syncMobileCalendar, String isShowConnectionFunctionIcon, String connectionFunctionSort, String connectionFunctionSort1, String bottomNavigationSort, String isShowHoliday, int todoListSort, int doneListSort, int mask, DefaultConstructorMarker marker) {
        // Each bit picks one parameter in order, from bit 1 for startTimeDayView up to bit 16384
        // for doneListSort, and a set bit swaps the argument for its default. For mask 9 (bits 1
        // and 8) the bean gets "8:00" and intervalEvent 1, while the other thirteen arguments pass
        // through, so advanceMinuteEvent and syncMobileCalendar must still be non-null.
        this((mask & 1) != 0 ? "8:00" : startTimeDayView, (mask & 2) != 0 ? 0 : day1WeekMonthView, (mask & 4) != 0 ? 0 : boosterView, (mask & 8) != 0 ? 1 : intervalEvent, (mask & 16) != 0 ? "-1" : advanceMinuteEvent, (mask & 32) != 0 ? 0 : fieldNumShowConnection, (mask & 64) != 0 ? 0 : buttonPosition, (mask & 128) != 0 ? "F" : syncMobileCalendar, (mask & 256) != 0 ? "T" : isShowConnectionFunctionIcon, (mask & 512) != 0 ? "1,3,4,6,7,8,9,11,12" : connectionFunctionSort, (mask & 1024) != 0 ? "1,2,3,4,6,7,8,9,11" : connectionFunctionSort1, (mask & 2048) != 0 ? "1,2,3,4" : bottomNavigationSort, (mask & 4096) != 0 ? "T" : isShowHoliday, (mask & 8192) != 0 ? 0 : todoListSort, (mask & 16384) != 0 ? 1 : doneListSort);
    }

    /**
     * Returns "" until setCode is called. A bean built by copy or by any constructor starts again
     * at "", because code is never passed along.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // No null check is made, so null is accepted here.
        this.code = code;
    }

    public AppSettingBean() {
        // Mask 32767 is 2^15 - 1, which sets all fifteen bits, so every null and zero here is
        // replaced by its default before the null checks run.
        this(null, 0, 0, 0, null, 0, 0, null, null, null, null, null, null, 0, 0, 32767, null);
    }

    //复制，mask 中置位的参数取 bean 当前的值
    public static AppSettingBean copy$default(AppSettingBean bean, String startTimeDayView, int day1WeekMonthView, int boosterView, int intervalEvent, String advanceMinuteEvent, int fieldNumShowConnection, int buttonPosition, String syncMobileCalendar, String isShowConnectionFunctionIcon, String connectionFunctionSort, String connectionFunctionSort1, String bottomNavigationSort, String isShowHoliday, int todoListSort, int doneListSort, int mask, Object marker) {
        // Works like the mask constructor, except that a set bit takes the field from bean instead
        // of a default. For mask 1, only startTimeDayView is kept from bean and the other fourteen
        // values come from the arguments. marker is not read.
        return bean.copy((mask & 1) != 0 ? bean.startTimeDayView : startTimeDayView, (mask & 2) != 0 ? bean.day1WeekMonthView : day1WeekMonthView, (mask & 4) != 0 ? bean.boosterView : boosterView, (mask & 8) != 0 ? bean.intervalEvent : intervalEvent, (mask & 16) != 0 ? bean.advanceMinuteEvent : advanceMinuteEvent, (mask & 32) != 0 ? bean.fieldNumShowConnection : fieldNumShowConnection, (mask & 64) != 0 ? bean.buttonPosition : buttonPosition, (mask & 128) != 0 ? bean.syncMobileCalendar : syncMobileCalendar, (mask & 256) != 0 ? bean.isShowConnectionFunctionIcon : isShowConnectionFunctionIcon, (mask & 512) != 0 ? bean.connectionFunctionSort : connectionFunctionSort, (mask & 1024) != 0 ? bean.connectionFunctionSort1 : connectionFunctionSort1, (mask & 2048) != 0 ? bean.bottomNavigationSort : bottomNavigationSort, (mask & 4096) != 0 ? bean.isShowHoliday : isShowHoliday, (mask & 8192) != 0 ? bean.todoListSort : todoListSort, (mask & 16384) != 0 ? bean.doneListSort : doneListSort);
    }

    /** A copy with every field kept, as Kotlin's copy() with no arguments gives. */
    public AppSettingBean copy() {
        // All fifteen bits are set, so each argument here is discarded and this bean's current
        // field is used instead.
        return copy$default(this, null, 0, 0, 0, null, 0, 0, null, null, null, null, null, null, 0, 0, 32767, null);
    }

    /**
     * Builds a new bean from exactly the given values without reading this instance. Keeping
     * current values is done through copy$default with their bits set.
     */
    public AppSettingBean copy(String startTimeDayView, int day1WeekMonthView, int boosterView, int intervalEvent, String advanceMinuteEvent, int fieldNumShowConnection, int buttonPosition, String syncMobileCalendar, String isShowConnectionFunctionIcon, String connectionFunctionSort, String connectionFunctionSort1, String bottomNavigationSort, String isShowHoliday, int todoListSort, int doneListSort) {
        Intrinsics.checkNotNullParameter(startTimeDayView, "startTimeDayView");
        Intrinsics.checkNotNullParameter(advanceMinuteEvent, "advanceMinuteEvent");
        Intrinsics.checkNotNullParameter(syncMobileCalendar, "syncMobileCalendar");
        return new AppSettingBean(startTimeDayView, day1WeekMonthView, boosterView, intervalEvent, advanceMinuteEvent, fieldNumShowConnection, buttonPosition, syncMobileCalendar, isShowConnectionFunctionIcon, connectionFunctionSort, connectionFunctionSort1, bottomNavigationSort, isShowHoliday, todoListSort, doneListSort);
    }

    public String getStartTimeDayView() {
        return this.startTimeDayView;
    }

    public void setStartTimeDayView(String startTimeDayView) {
        // "<set-?>" is the parameter label in the exception thrown for null. This field must stay
        // non-null because hashCode calls its hashCode() directly.
        Intrinsics.checkNotNullParameter(startTimeDayView, "<set-?>");
        this.startTimeDayView = startTimeDayView;
    }

    public int getDay1WeekMonthView() {
        return this.day1WeekMonthView;
    }

    public void setDay1WeekMonthView(int day1WeekMonthView) {
        this.day1WeekMonthView = day1WeekMonthView;
    }

    public int getBoosterView() {
        return this.boosterView;
    }

    public void setBoosterView(int boosterView) {
        this.boosterView = boosterView;
    }

    public int getIntervalEvent() {
        return this.intervalEvent;
    }

    public void setIntervalEvent(int intervalEvent) {
        this.intervalEvent = intervalEvent;
    }

    public String getAdvanceMinuteEvent() {
        return this.advanceMinuteEvent;
    }

    public void setAdvanceMinuteEvent(String advanceMinuteEvent) {
        Intrinsics.checkNotNullParameter(advanceMinuteEvent, "<set-?>");
        this.advanceMinuteEvent = advanceMinuteEvent;
    }

    public int getFieldNumShowConnection() {
        return this.fieldNumShowConnection;
    }

    public void setFieldNumShowConnection(int fieldNumShowConnection) {
        this.fieldNumShowConnection = fieldNumShowConnection;
    }

    public int getButtonPosition() {
        return this.buttonPosition;
    }

    public void setButtonPosition(int buttonPosition) {
        this.buttonPosition = buttonPosition;
    }

    public String getIsShowConnectionFunctionIcon() {
        return this.isShowConnectionFunctionIcon;
    }

    public void setIsShowConnectionFunctionIcon(String isShowConnectionFunctionIcon) {
        this.isShowConnectionFunctionIcon = isShowConnectionFunctionIcon;
    }

    public String getIsShowHoliday() {
        return this.isShowHoliday;
    }

    public void setIsShowHoliday(String isShowHoliday) {
        this.isShowHoliday = isShowHoliday;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the parcel format, and createFromParcel reads the same
        // fifteen values in the same sequence. Adding, removing or reordering a field must change
        // both methods together, or ints and strings are read from the wrong slots.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.startTimeDayView);
        parcel.writeInt(this.day1WeekMonthView);
        parcel.writeInt(this.boosterView);
        parcel.writeInt(this.intervalEvent);
        parcel.writeString(this.advanceMinuteEvent);
        parcel.writeInt(this.fieldNumShowConnection);
        parcel.writeInt(this.buttonPosition);
        parcel.writeString(this.syncMobileCalendar);
        parcel.writeString(this.isShowConnectionFunctionIcon);
        parcel.writeString(this.connectionFunctionSort);
        parcel.writeString(this.connectionFunctionSort1);
        parcel.writeString(this.bottomNavigationSort);
        parcel.writeString(this.isShowHoliday);
        parcel.writeInt(this.todoListSort);
        parcel.writeInt(this.doneListSort);
    }

    //连接功能排序设置
    public String getConnectionFunctionSort(){
        return this.connectionFunctionSort;
    }

    public void setConnectionFunctionSort(String connectionFunctionSort){
        this.connectionFunctionSort=connectionFunctionSort;
    }


    //连接功能排序设置
    public String getConnectionFunctionSort1(){
        return this.connectionFunctionSort1;
    }

    public void setConnectionFunctionSort1(String connectionFunctionSort1){
        this.connectionFunctionSort1 = connectionFunctionSort1;
    }

    public String getBottomNavigationSort() {
        return this.bottomNavigationSort;
    }
    public void setBottomNavigationSort(String bottomNavigationSort) {
        this.bottomNavigationSort = bottomNavigationSort;
    }

    public int getTodoListSort(){
        return this.todoListSort;
    }
    public void setTodoListSort(int todoListSort){
        this.todoListSort = todoListSort;
    }

    public int getDoneListSort(){
        return this.doneListSort;
    }
    public void setDoneListSort(int doneListSort){
        this.doneListSort = doneListSort;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all fifteen fields, using null-safe areEqual for the strings. code is not
        // compared, so two beans that differ only in code are equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSettingBean)) {
            return false;
        }
        AppSettingBean appSettingBean = (AppSettingBean) other;
        if (!Intrinsics.areEqual(this.startTimeDayView, appSettingBean.startTimeDayView)) {
            return false;
        }
        if (this.day1WeekMonthView != appSettingBean.day1WeekMonthView) {
            return false;
        }
        if (this.boosterView != appSettingBean.boosterView) {
            return false;
        }
        if (this.intervalEvent != appSettingBean.intervalEvent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.advanceMinuteEvent, appSettingBean.advanceMinuteEvent)) {
            return false;
        }
        if (this.fieldNumShowConnection != appSettingBean.fieldNumShowConnection) {
            return false;
        }
        if (this.buttonPosition != appSettingBean.buttonPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncMobileCalendar, appSettingBean.syncMobileCalendar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isShowConnectionFunctionIcon, appSettingBean.isShowConnectionFunctionIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionFunctionSort, appSettingBean.connectionFunctionSort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionFunctionSort1, appSettingBean.connectionFunctionSort1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomNavigationSort, appSettingBean.bottomNavigationSort)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isShowHoliday, appSettingBean.isShowHoliday)) {
            return false;
        }
        if (this.todoListSort != appSettingBean.todoListSort) {
            return false;
        }
        if (this.doneListSort != appSettingBean.doneListSort) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the same fifteen fields equals checks, in declaration
        // order, so equal beans hash alike. The three null-checked strings are hashed directly,
        // and each of the five nullable strings below adds 0 when null.
        int baseHash = ((((((((((((((this.startTimeDayView.hashCode() * 31) + Integer.hashCode(this.day1WeekMonthView)) * 31) + Integer.hashCode(this.boosterView)) * 31) + Integer.hashCode(this.intervalEvent)) * 31) + this.advanceMinuteEvent.hashCode()) * 31) + Integer.hashCode(this.fieldNumShowConnection)) * 31) + Integer.hashCode(this.buttonPosition)) * 31) + this.syncMobileCalendar.hashCode()) * 31;
        String icon = this.isShowConnectionFunctionIcon;
        int iconHash = (baseHash + (icon == null ? 0 : icon.hashCode())) * 31;
        String sort = this.connectionFunctionSort;
        int sortHash = (iconHash + (sort == null ? 0 : sort.hashCode())) * 31;
        String sort1 = this.connectionFunctionSort1;
        int sort1Hash = (sortHash + (sort1 == null ? 0 : sort1.hashCode())) * 31;
        String navigation = this.bottomNavigationSort;
        int navigationHash = (sort1Hash + (navigation == null ? 0 : navigation.hashCode())) * 31;
        String holiday = this.isShowHoliday;
        return ((((navigationHash + (holiday != null ? holiday.hashCode() : 0)) * 31) + Integer.hashCode(this.todoListSort)) * 31) + Integer.hashCode(this.doneListSort);
    }

    @Override
    public String toString() {
        // Lists the fifteen fields in declaration order, and code is not included.
        return "AppSettingBean(startTimeDayView=" + this.startTimeDayView + ", day1WeekMonthView=" + this.day1WeekMonthView + ", boosterView=" + this.boosterView + ", intervalEvent=" + this.intervalEvent + ", advanceMinuteEvent=" + this.advanceMinuteEvent + ", fieldNumShowConnection=" + this.fieldNumShowConnection + ", buttonPosition=" + this.buttonPosition + ", syncMobileCalendar=" + this.syncMobileCalendar + ", isShowConnectionFunctionIcon=" + this.isShowConnectionFunctionIcon + ", connectionFunctionSort=" + this.connectionFunctionSort + ", connectionFunctionSort1=" + this.connectionFunctionSort1 + ", bottomNavigationSort=" + this.bottomNavigationSort + ", isShowHoliday=" + this.isShowHoliday + ", todoListSort=" + this.todoListSort + ", doneListSort=" + this.doneListSort + ")";
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a Parcel.
     */
    public static final Parcelable.Creator<AppSettingBean> CREATOR = new AppSettingBean.Creator();

    public static final class Creator implements Parcelable.Creator<AppSettingBean> {
        @Override
        public AppSettingBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel writes. A null string in the
            // startTimeDayView, advanceMinuteEvent or syncMobileCalendar position fails the
            // constructor's checks and throws, and code comes back as "".
            return new AppSettingBean(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public AppSettingBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new AppSettingBean[size];
        }
    }


}
