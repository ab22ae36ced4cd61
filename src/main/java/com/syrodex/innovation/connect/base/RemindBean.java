/*
 * Holds one reminder's settings: two ids, a type, an advance in minutes, same-day, solar, advance
 * and shown flags, a reminder kind and a delay in milliseconds. All eleven values are set through
 * the constructors. Afterwards only the delay, the reminder kind and the shown flag can change,
 * through their setters. equals, hashCode and toString each cover all eleven fields, so two beans
 * with the same values compare equal and hash alike. The mask constructor lets a caller pass
 * placeholder values and have any field after type replaced by zero or false.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemindBean {
    private long localId;
    private int type;
    private int advanceMinute;//提前多久提醒的时间，单位分
    private boolean isToday;//当天的时间，当天提醒
    private boolean isSolar;
    private int remindType;//提醒类型
    /**
     * Delay in milliseconds; it defaults to 0 through the mask constructor and is the one timing
     * value that a setter can replace later.
     */
    private long delayMillis;
    private boolean isShowed;//是否显示过了
    private long pId;//父id
    private long calEventId;//日历事件id

    private boolean isAdvance;//是否为提前提醒

    public RemindBean(long localId, int type, int advanceMinute, boolean isToday, boolean isSolar, int remindType, long delayMillis, boolean isShowed, long pId, long calEventId, boolean isAdvance) {
        this.localId = localId;
        this.type = type;
        this.advanceMinute = advanceMinute;
        this.isToday = isToday;
        this.isSolar = isSolar;
        this.remindType = remindType;
        this.delayMillis = delayMillis;
        this.isShowed = isShowed;
        this.pId = pId;
        this.calEventId = calEventId;
        this.isAdvance = isAdvance;
    }

    // Default-argument constructor: bits set in mask select the default value of each optional parameter
    public RemindBean(long localId, int type, int advanceMinute, boolean isToday, boolean isSolar, int remindType, long delayMillis, boolean isShowed, long pId, long calEventId, boolean isAdvance, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 through 1024 are read, one per parameter from advanceMinute to isAdvance, so
        // localId and type always keep the values passed. For example, mask 68 (4 + 64) zeroes
        // advanceMinute and delayMillis and keeps the rest.
        this(localId, type, (mask & 4) != 0 ? 0 : advanceMinute, (mask & 8) != 0 ? false : isToday, (mask & 16) != 0 ? false : isSolar, (mask & 32) != 0 ? 0 : remindType, (mask & 64) != 0 ? 0L : delayMillis, (mask & 128) != 0 ? false : isShowed, (mask & 256) != 0 ? 0L : pId, (mask & 512) != 0 ? 0L : calEventId, (mask & 1024) != 0 ? false : isAdvance);
    }

    public final int getAdvanceMinute() {
        return this.advanceMinute;
    }

    public final long getCalEventId() {
        return this.calEventId;
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final int getRemindType() {
        return this.remindType;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isAdvance() {
        return this.isAdvance;
    }

    public final boolean isShowed() {
        return this.isShowed;
    }

    public final boolean isSolar() {
        return this.isSolar;
    }

    public final boolean isToday() {
        return this.isToday;
    }

    /**
     * This setter and the two below change fields that equals and hashCode read, so a bean's hash
     * changes when any of them is called.
     */
    public final void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public final void setShowed(boolean isShowed) {
        this.isShowed = isShowed;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RemindBean(localId=");
        sb.append(this.localId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", advanceMinute=");
        sb.append(this.advanceMinute);
        sb.append(", isToday=");
        sb.append(this.isToday);
        sb.append(", isSolar=");
        sb.append(this.isSolar);
        sb.append(", remindType=");
        sb.append(this.remindType);
        sb.append(", delayMillis=");
        sb.append(this.delayMillis);
        sb.append(", isShowed=");
        sb.append(this.isShowed);
        sb.append(", pId=");
        sb.append(this.pId);
        sb.append(", calEventId=");
        sb.append(this.calEventId);
        sb.append(", isAdvance=");
        sb.append(this.isAdvance);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Every field is a primitive, so == is used for each of the eleven comparisons and no null
     * handling is needed.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemindBean)) {
            return false;
        }
        RemindBean remindBean = (RemindBean) obj;
        if (this.localId != remindBean.localId || this.type != remindBean.type || this.advanceMinute != remindBean.advanceMinute || this.isToday != remindBean.isToday || this.isSolar != remindBean.isSolar || this.remindType != remindBean.remindType || this.delayMillis != remindBean.delayMillis || this.isShowed != remindBean.isShowed || this.pId != remindBean.pId || this.calEventId != remindBean.calEventId || this.isAdvance != remindBean.isAdvance) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts the fold at localId and then applies h * 31 + fieldHash for each later field in
        // declaration order. localId's hash is therefore multiplied by 31 ten times by the end,
        // and int overflow simply wraps.
        int hashCode = (Integer.hashCode(this.advanceMinute) + ((Integer.hashCode(this.type) + (Long.hashCode(this.localId) * 31)) * 31)) * 31;
        // Booleans contribute 1 or 0. A bean whose fields are all zero or false hashes to 0, since
        // Integer.hashCode(0) and Long.hashCode(0) are both 0.
        int todayHash = this.isToday ? 1 : 0;
        int result = (hashCode + todayHash) * 31;
        int solarHash = this.isSolar ? 1 : 0;
        int hashCode2 = (Long.hashCode(this.delayMillis) + ((Integer.hashCode(this.remindType) + ((result + solarHash) * 31)) * 31)) * 31;
        int showedHash = this.isShowed ? 1 : 0;
        int hashCode3 = (Long.hashCode(this.calEventId) + ((Long.hashCode(this.pId) + ((hashCode2 + showedHash) * 31)) * 31)) * 31;
        return hashCode3 + (this.isAdvance ? 1 : 0);
    }
}
