/*
 * Holds one memorial-day record as a mutable ObjectBox entity: a local key, a second numeric id,
 * text fields for the name, dates and settings, and Date fields for the date, sort, remind and
 * load times. The no-argument constructor fills default values, and the full constructor and both
 * copy methods only assign references. equals and hashCode cover all seventeen fields, so two
 * beans match only when every value matches, the local key included. Changing any field through a
 * setter therefore changes the bean's hash.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.Objects;

/**
 * Marked for ObjectBox. BoxMemorialDayBean_ and BoxMemorialDayBeanCursor describe and write these
 * fields, so a field added here is stored only once it is also listed in both.
 */
@Entity
public final class BoxMemorialDayBean {
    /**
     * ObjectBox uses this as the entity's key, since BoxMemorialDayBean_ names it the id property;
     * BoxMemorialDayBeanCursor.put overwrites it with the key the store returns.
     */
    private long localId;
    /**
     * A plain stored long, separate from localId and not the store key; it is 0 by default.
     */
    private long id;
    private String name;
    private String commemorationDate;
    /**
     * advanceDay, repeatType and dateType hold numbers as text; the defaults are "0", "6" and "1".
     */
    private String advanceDay;
    private String repeatType;
    private String connectionArray;
    private String localCreateTime;
    private String localUpdateTime;
    /**
     * The cursor stores date, sortDate, remindDate and getAllDataDate as epoch milliseconds and
     * leaves any null one out of the write.
     */
    private Date date;

    private Date sortDate;
    private Date remindDate;

    private String dateType;
    private String lunarDate;
    private String sortLunarDate;
    /**
     * Boxed so it can be null, which the cursor skips; the default constructor sets 0L, so it is
     * written as 0.
     */
    private Long eventLocalId;

    private Date getAllDataDate;

    // Default values; a fresh local id is generated for each new bean
    public BoxMemorialDayBean() {
        // sortDate and remindDate start as null, so a put of a fresh bean does not write them.
        // date and getAllDataDate each get their own Date object, taken at construction.
        this(EventCalendarUtil.Companion.newLocalId(), 0, "", "", "0", "6", "[]", "", "",
                new Date(), null, null, "1", "", "", 0L,
                new Date());
    }

    /**
     * Stores every argument as given, with no null checks or copying. A Date passed in stays
     * shared with the caller, so later changes to it show up here and in equals and hashCode.
     */
    public BoxMemorialDayBean(long localId, long id, String name, String commemorationDate, String advanceDay, String repeatType, String connectionArray, String localCreateTime, String localUpdateTime, Date date, Date sortDate, Date remindDate, String dateType, String lunarDate, String sortLunarDate, Long eventLocalId, Date getAllDataDate) {
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.commemorationDate = commemorationDate;
        this.advanceDay = advanceDay;
        this.repeatType = repeatType;
        this.connectionArray = connectionArray;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.date = date;
        this.sortDate = sortDate;
        this.remindDate = remindDate;
        this.dateType = dateType;
        this.lunarDate = lunarDate;
        this.sortLunarDate = sortLunarDate;
        this.eventLocalId = eventLocalId;
        this.getAllDataDate = getAllDataDate;
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * BoxMemorialDayBeanCursor.put calls this with the key the store assigned.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommemorationDate() {
        return commemorationDate;
    }

    public void setCommemorationDate(String commemorationDate) {
        this.commemorationDate = commemorationDate;
    }

    public String getAdvanceDay() {
        return advanceDay;
    }

    public void setAdvanceDay(String advanceDay) {
        this.advanceDay = advanceDay;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getConnectionArray() {
        return connectionArray;
    }

    public void setConnectionArray(String connectionArray) {
        this.connectionArray = connectionArray;
    }

    public String getLocalCreateTime() {
        return localCreateTime;
    }

    public void setLocalCreateTime(String localCreateTime) {
        this.localCreateTime = localCreateTime;
    }

    public String getLocalUpdateTime() {
        return localUpdateTime;
    }

    public void setLocalUpdateTime(String localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getSortDate() {
        return sortDate;
    }

    public void setSortDate(Date sortDate) {
        this.sortDate = sortDate;
    }

    public Date getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(Date remindDate) {
        this.remindDate = remindDate;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public String getSortLunarDate() {
        return sortLunarDate;
    }

    public void setSortLunarDate(String sortLunarDate) {
        this.sortLunarDate = sortLunarDate;
    }

    public Long getEventLocalId() {
        return eventLocalId;
    }

    public void setEventLocalId(Long eventLocalId) {
        this.eventLocalId = eventLocalId;
    }

    /**
     * The doubled "get" comes from the field name getAllDataDate; the cursor reads the value
     * through this method.
     */
    public Date getGetAllDataDate() {
        return getAllDataDate;
    }

    /** A copy holding this bean's current values (the same Date objects). */
    public BoxMemorialDayBean copy() {
        return copy(localId, id, name, commemorationDate, advanceDay, repeatType, connectionArray, localCreateTime,
                localUpdateTime, date, sortDate, remindDate, dateType, lunarDate, sortLunarDate, eventLocalId,
                getAllDataDate);
    }

    /**
     * Builds a bean only from the arguments and ignores this instance's fields; the no-argument
     * copy passes the current fields here to get a shallow copy.
     */
    public BoxMemorialDayBean copy(long localId, long id, String name, String commemorationDate, String advanceDay, String repeatType, String connectionArray, String localCreateTime, String localUpdateTime, Date date, Date sortDate, Date remindDate, String dateType, String lunarDate, String sortLunarDate, Long eventLocalId, Date getAllDataDate) {
        return new BoxMemorialDayBean(localId, id, name, commemorationDate, advanceDay, repeatType, connectionArray,
                localCreateTime, localUpdateTime, date, sortDate, remindDate, dateType, lunarDate, sortLunarDate,
                eventLocalId, getAllDataDate);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without checking any field.
        if (this == o) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(o instanceof BoxMemorialDayBean)) {
            return false;
        }
        BoxMemorialDayBean other = (BoxMemorialDayBean) o;
        // Primitives are compared with ==, the rest with Objects.equals, which treats two nulls as
        // equal and compares Dates by their millisecond value. A copy() result equals its source
        // until either one is changed.
        return localId == other.localId
                && id == other.id
                && Objects.equals(name, other.name)
                && Objects.equals(commemorationDate, other.commemorationDate)
                && Objects.equals(advanceDay, other.advanceDay)
                && Objects.equals(repeatType, other.repeatType)
                && Objects.equals(connectionArray, other.connectionArray)
                && Objects.equals(localCreateTime, other.localCreateTime)
                && Objects.equals(localUpdateTime, other.localUpdateTime)
                && Objects.equals(date, other.date)
                && Objects.equals(sortDate, other.sortDate)
                && Objects.equals(remindDate, other.remindDate)
                && Objects.equals(dateType, other.dateType)
                && Objects.equals(lunarDate, other.lunarDate)
                && Objects.equals(sortLunarDate, other.sortLunarDate)
                && Objects.equals(eventLocalId, other.eventLocalId)
                && Objects.equals(getAllDataDate, other.getAllDataDate);
    }

    @Override
    public int hashCode() {
        // From name on, fields go through Objects.hashCode and may be null. The default
        // constructor fills every field from name through date.
        int result = Long.hashCode(localId);
        // Each step multiplies by 31 and adds the next field's hash, wrapping silently on int
        // overflow. For localId 1 and id 0: Long.hashCode(1) is 1, then 1*31+0 = 31 before name is
        // mixed in. It mixes exactly the fields equals compares, so equal beans give equal hashes.
        result = result * 31 + Long.hashCode(id);
        result = result * 31 + Objects.hashCode(name);
        result = result * 31 + Objects.hashCode(commemorationDate);
        result = result * 31 + Objects.hashCode(advanceDay);
        result = result * 31 + Objects.hashCode(repeatType);
        result = result * 31 + Objects.hashCode(connectionArray);
        result = result * 31 + Objects.hashCode(localCreateTime);
        result = result * 31 + Objects.hashCode(localUpdateTime);
        result = result * 31 + Objects.hashCode(date);
        result = result * 31 + Objects.hashCode(sortDate);
        result = result * 31 + Objects.hashCode(remindDate);
        result = result * 31 + Objects.hashCode(dateType);
        result = result * 31 + Objects.hashCode(lunarDate);
        result = result * 31 + Objects.hashCode(sortLunarDate);
        result = result * 31 + Objects.hashCode(eventLocalId);
        result = result * 31 + Objects.hashCode(getAllDataDate);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and Dates print through Date.toString.
        return "BoxMemorialDayBean(localId=" + this.localId + ", id=" + this.id + ", name=" + this.name + ", commemorationDate=" + this.commemorationDate + ", " + "advanceDay=" + this.advanceDay + ", repeatType=" + this.repeatType + ", connectionArray=" + this.connectionArray + ", " + "localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", date=" + this.date + ", " + "sortDate=" + this.sortDate + ", remindDate=" + this.remindDate + ", dateType=" + this.dateType + ", lunarDate=" + this.lunarDate + ", sortLunarDate=" + this.sortLunarDate + ", " + "eventLocalId=" + this.eventLocalId + ", getAllDataDate=" + this.getAllDataDate + ")";
    }
}
