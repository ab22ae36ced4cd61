/*
 * Holds one event record (times, title, intro, labels, color, counts and flags) in 35 fields.
 * Beans come from the full constructor, which rejects null for every reference field except
 * images, or from the bit-mask and no-argument constructors, which swap in defaults and then
 * delegate to it. A few setters change fields afterwards. equals, hashCode and toString all cover
 * every field, so any such change alters equality and hash.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.ArrayList;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Header rows and ordinary rows of a SectionEntity list share this class, and isHeader() is what
 * tells them apart. lastIsHeader is a separate stored flag; in this class it only takes part in
 * equality, hashing and printing.
 */
public final class EventBean implements SectionEntity {
    private long id ;
    /**
     * Gson reads and writes this field through LongDefault1Adapter instead of its built-in long
     * handling. The other fields get Gson's default treatment.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId ;
    private String repeatType ;
    private ArrayList<EventLabel> labelArray ;
    private String createTime ;
    private String startTime ;
    private String eventDate ;
    private String duration ;
    private String endTime ;
    private String intro ;
    private String title ;
    private String advanceMinute ;
    private int summaryCount ;
    private int ellipsisMarginStart ;
    private int colorIndex ;
    private String isDel ;
    private String isAllDay ;
    private String place ;
    private String color ;
    private long calEventId ;
    private String date ;
    private int datePosition ;
    private String summaryStr ;
    private String timeStr ;
    private boolean lastIsHeader ;
    private int todoCount ;
    private boolean isFuture ;
    private boolean isJoin ;
    private int contactCount ;
    private long connectionLocalId ;
    private String type ;
    private int lastLinkDay ;
    private String images ;
    private String eventConnectionItems ;
    private boolean isHeader ;

    @Override
    public int getItemType() {
        // Delegates to the SectionEntity interface's default body, so this bean gets the same item
        // type as any other SectionEntity that does not override it.
        return SectionEntity.super.getItemType();
    }

    /**
     * equals, hashCode and toString call this method rather than reading the field, so changing
     * what it returns changes all three as well.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public final String getIsAllDay() {
        return this.isAllDay;
    }

    /**
     * The 19 null checks run before any field is assigned, so a null argument throws and no bean
     * is produced. labelArray is stored as given, not copied, so later changes to the caller's
     * list show through the bean.
     */
    public EventBean(long id, long localId, String repeatType, ArrayList<EventLabel> labelArray, String createTime, String startTime, String eventDate, String duration, String endTime, String intro, String title, String advanceMinute, int summaryCount, int ellipsisMarginStart, int colorIndex, String isDel, String isAllDay, String place, String color, long calEventId, String date, int datePosition, String summaryStr, String timeStr, boolean lastIsHeader, int todoCount, boolean isFuture, boolean isJoin, int contactCount, long connectionLocalId, String type, int lastLinkDay, String images, String eventConnectionItems, boolean isHeader) {
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        Intrinsics.checkNotNullParameter(labelArray, "labelArray");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(eventDate, "eventDate");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(intro, "intro");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(advanceMinute, "advanceMinute");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(summaryStr, "summaryStr");
        Intrinsics.checkNotNullParameter(timeStr, "timeStr");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(eventConnectionItems, "eventConnectionItems");
        this.id = id;
        this.localId = localId;
        this.repeatType = repeatType;
        this.labelArray = labelArray;
        this.createTime = createTime;
        this.startTime = startTime;
        this.eventDate = eventDate;
        this.duration = duration;
        this.endTime = endTime;
        this.intro = intro;
        this.title = title;
        this.advanceMinute = advanceMinute;
        this.summaryCount = summaryCount;
        this.ellipsisMarginStart = ellipsisMarginStart;
        this.colorIndex = colorIndex;
        this.isDel = isDel;
        this.isAllDay = isAllDay;
        this.place = place;
        this.color = color;
        this.calEventId = calEventId;
        this.date = date;
        this.datePosition = datePosition;
        this.summaryStr = summaryStr;
        this.timeStr = timeStr;
        this.lastIsHeader = lastIsHeader;
        this.todoCount = todoCount;
        this.isFuture = isFuture;
        this.isJoin = isJoin;
        this.contactCount = contactCount;
        this.connectionLocalId = connectionLocalId;
        this.type = type;
        this.lastLinkDay = lastLinkDay;
        // images is the one reference field with no null check, here or in its setter; hashCode
        // maps a null images to 0.
        this.images = images;
        this.eventConnectionItems = eventConnectionItems;
        this.isHeader = isHeader;
    }

    public final boolean getIsFuture() {
        return this.isFuture;
    }

    public final boolean getIsJoin() {
        return this.isJoin;
    }

    public final void setCalEventId(long calEventId) {
        this.calEventId = calEventId;
    }

    public final void setContactCount(int contactCount) {
        this.contactCount = contactCount;
    }

    public final void setDate(String date) {
        // Rejecting null keeps date.hashCode() in hashCode from failing. setEventConnectionItems
        // and setLabelArray guard their fields the same way.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setEventConnectionItems(String eventConnectionItems) {
        Intrinsics.checkNotNullParameter(eventConnectionItems, "<set-?>");
        this.eventConnectionItems = eventConnectionItems;
    }

    public final void setIsFuture(boolean isFuture) {
        this.isFuture = isFuture;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public final void setLabelArray(ArrayList<EventLabel> labelArray) {
        Intrinsics.checkNotNullParameter(labelArray, "<set-?>");
        this.labelArray = labelArray;
    }

    public final void setLastLinkDay(int lastLinkDay) {
        this.lastLinkDay = lastLinkDay;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    // Uses the default value for every argument whose bit is set in mask or mask2
    public EventBean(long id, long localId, String repeatType, ArrayList labelArray, String createTime, String startTime, String eventDate, String duration, String endTime, String intro, String title, String advanceMinute, int summaryCount, int ellipsisMarginStart, int colorIndex, String isDel, String isAllDay, String place, String color, long calEventId, String date, int datePosition, String summaryStr, String timeStr, boolean lastIsHeader, int todoCount, boolean isFuture, boolean isJoin, int contactCount, long connectionLocalId, String type, int lastLinkDay, String images, String eventConnectionItems, boolean isHeader, int mask, int mask2, DefaultConstructorMarker marker) {
        // An argument is replaced only when its bit is set, and any placeholder passed in that
        // slot is then ignored. Bits 0 to 31 of mask cover the first 32 arguments in order, and
        // bits 0 to 2 of mask2 cover images, eventConnectionItems and isHeader. For example, mask
        // 16388 (4 + 16384) with mask2 0 keeps every given value except two: repeatType becomes
        // "1" and colorIndex becomes -1. A defaulted labelArray is a fresh ArrayList on each call,
        // and a defaulted localId comes from EventCalendarUtil.newLocalId().
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 4) != 0 ? "1" : repeatType, (mask & 8) != 0 ? new ArrayList() : labelArray, (mask & 16) != 0 ? "" : createTime, (mask & 32) != 0 ? "" : startTime, (mask & 64) != 0 ? "" : eventDate, (mask & 128) != 0 ? "" : duration, (mask & 256) != 0 ? "" : endTime, (mask & 512) != 0 ? "" : intro, (mask & 1024) != 0 ? "" : title, (mask & 2048) != 0 ? "" : advanceMinute, (mask & 4096) != 0 ? 0 : summaryCount, (mask & 8192) != 0 ? 0 : ellipsisMarginStart, (mask & 16384) != 0 ? -1 : colorIndex, (mask & 32768) != 0 ? "" : isDel, (mask & 65536) != 0 ? "" : isAllDay, (mask & 131072) != 0 ? "" : place, (mask & 262144) != 0 ? "#FF4D6FE3" : color, (mask & 524288) != 0 ? 0L : calEventId, (mask & 1048576) != 0 ? "" : date, (mask & 2097152) != 0 ? 0 : datePosition, (mask & 4194304) != 0 ? "" : summaryStr, (mask & 8388608) != 0 ? "" : timeStr, (mask & 16777216) != 0 ? false : lastIsHeader, (mask & 33554432) != 0 ? 0 : todoCount, (mask & 67108864) != 0 ? false : isFuture, (mask & 134217728) != 0 ? false : isJoin, (mask & 268435456) != 0 ? 0 : contactCount, (mask & 536870912) != 0 ? 0L : connectionLocalId, (mask & 1073741824) != 0 ? "0" : type, (mask & -2147483648) != 0 ? -1 : lastLinkDay, (mask2 & 1) != 0 ? "" : images, (mask2 & 2) != 0 ? "" : eventConnectionItems, (mask2 & 4) != 0 ? false : isHeader);
    }

    public EventBean() {
        // mask -1 has all 32 bits set, including the sign bit tested for lastLinkDay, and mask2 7
        // is 1 + 2 + 4. So all 35 arguments take their defaults and none of the null placeholders
        // reaches the checks. The result has id, calEventId and connectionLocalId 0, colorIndex
        // and lastLinkDay -1, repeatType "1", type "0", the default color string, empty text
        // elsewhere, zero counts and false flags.
        this(0L, 0L, (String)null, (ArrayList)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 0, 0, 0, (String)null, (String)null, (String)null, (String)null, 0L, (String)null, 0, (String)null, (String)null, false, 0, false, false, 0, 0L, (String)null, 0, (String)null, (String)null, false, -1, 7, (DefaultConstructorMarker)null);
    }

    public final String getAdvanceMinute() {
        return advanceMinute;
    }

    public final long getCalEventId() {
        return calEventId;
    }

    public final String getColor() {
        return color;
    }

    @Override
    public int hashCode() {
        // Folds the same 35 fields that equals compares, in the same order, as result * 31 + next,
        // so equal beans always hash alike; int overflow simply wraps. Calling a setter changes
        // the hash, so a bean must not be changed while it is held in a hash-based set or used as
        // a map key.
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(localId);
        result = result * 31 + repeatType.hashCode();
        result = result * 31 + labelArray.hashCode();
        result = result * 31 + createTime.hashCode();
        result = result * 31 + startTime.hashCode();
        result = result * 31 + eventDate.hashCode();
        result = result * 31 + duration.hashCode();
        result = result * 31 + endTime.hashCode();
        result = result * 31 + intro.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + advanceMinute.hashCode();
        result = result * 31 + summaryCount;
        result = result * 31 + ellipsisMarginStart;
        result = result * 31 + colorIndex;
        result = result * 31 + isDel.hashCode();
        result = result * 31 + isAllDay.hashCode();
        result = result * 31 + place.hashCode();
        result = result * 31 + color.hashCode();
        result = result * 31 + Long.hashCode(calEventId);
        result = result * 31 + date.hashCode();
        result = result * 31 + datePosition;
        result = result * 31 + summaryStr.hashCode();
        result = result * 31 + timeStr.hashCode();
        // A boolean counts as 1 when true and 0 when false; for example, a running result of 10
        // followed by a true flag gives 311.
        result = result * 31 + (lastIsHeader ? 1 : 0);
        result = result * 31 + todoCount;
        result = result * 31 + (isFuture ? 1 : 0);
        result = result * 31 + (isJoin ? 1 : 0);
        result = result * 31 + contactCount;
        result = result * 31 + Long.hashCode(connectionLocalId);
        result = result * 31 + type.hashCode();
        result = result * 31 + lastLinkDay;
        // images may be null, so a null value adds 0 instead of calling hashCode on it.
        result = result * 31 + (images == null ? 0 : images.hashCode());
        result = result * 31 + eventConnectionItems.hashCode();
        result = result * 31 + (isHeader() ? 1 : 0);
        return result;
    }

    public final int getContactCount() {
        return contactCount;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getDate() {
        return date;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getEventConnectionItems() {
        return eventConnectionItems;
    }

    public final String getEventDate() {
        return eventDate;
    }

    public final long getId() {
        return id;
    }

    public final String getImages() {
        return images;
    }

    public final String getIntro() {
        return intro;
    }

    public final ArrayList<EventLabel> getLabelArray() {
        return labelArray;
    }

    public final int getLastLinkDay() {
        return lastLinkDay;
    }

    public final long getLocalId() {
        return localId;
    }

    public final String getPlace() {
        return place;
    }

    public final String getRepeatType() {
        return repeatType;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final int getSummaryCount() {
        return summaryCount;
    }

    public final String getSummaryStr() {
        return summaryStr;
    }

    public final String getTimeStr() {
        return timeStr;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTitle() {
        return title;
    }

    public final int getTodoCount() {
        return todoCount;
    }

    @Override
    public boolean equals(Object other) {
        // The same object is equal at once, and null or any non-EventBean gives false because
        // instanceof fails on it. Otherwise fields are compared in declaration order, and the
        // first difference returns false.
        if(this == other) {
            return true;
        }
        if(!(other instanceof EventBean)) {
            return false;
        }
        EventBean bean = (EventBean)other;
        if(this.id != bean.id) {
            return false;
        } else if(this.localId != bean.localId) {
            return false;
        } else if(!Intrinsics.areEqual(this.repeatType, bean.repeatType)) {
            return false;
        } else if(!Intrinsics.areEqual(this.labelArray, bean.labelArray)) {
            return false;
        } else if(!Intrinsics.areEqual(this.createTime, bean.createTime)) {
            return false;
        } else if(!Intrinsics.areEqual(this.startTime, bean.startTime)) {
            return false;
        } else if(!Intrinsics.areEqual(this.eventDate, bean.eventDate)) {
            return false;
        } else if(!Intrinsics.areEqual(this.duration, bean.duration)) {
            return false;
        } else if(!Intrinsics.areEqual(this.endTime, bean.endTime)) {
            return false;
        } else if(!Intrinsics.areEqual(this.intro, bean.intro)) {
            return false;
        } else if(!Intrinsics.areEqual(this.title, bean.title)) {
            return false;
        } else if(!Intrinsics.areEqual(this.advanceMinute, bean.advanceMinute)) {
            return false;
        } else if(this.summaryCount != bean.summaryCount) {
            return false;
        } else if(this.ellipsisMarginStart != bean.ellipsisMarginStart) {
            return false;
        } else if(this.colorIndex != bean.colorIndex) {
            return false;
        } else if(!Intrinsics.areEqual(this.isDel, bean.isDel)) {
            return false;
        } else if(!Intrinsics.areEqual(this.isAllDay, bean.isAllDay)) {
            return false;
        } else if(!Intrinsics.areEqual(this.place, bean.place)) {
            return false;
        } else if(!Intrinsics.areEqual(this.color, bean.color)) {
            return false;
        } else if(this.calEventId != bean.calEventId) {
            return false;
        } else if(!Intrinsics.areEqual(this.date, bean.date)) {
            return false;
        } else if(this.datePosition != bean.datePosition) {
            return false;
        } else if(!Intrinsics.areEqual(this.summaryStr, bean.summaryStr)) {
            return false;
        } else if(!Intrinsics.areEqual(this.timeStr, bean.timeStr)) {
            return false;
        } else if(this.lastIsHeader != bean.lastIsHeader) {
            return false;
        } else if(this.todoCount != bean.todoCount) {
            return false;
        } else if(this.isFuture != bean.isFuture) {
            return false;
        } else if(this.isJoin != bean.isJoin) {
            return false;
        } else if(this.contactCount != bean.contactCount) {
            return false;
        } else if(this.connectionLocalId != bean.connectionLocalId) {
            return false;
        } else if(!Intrinsics.areEqual(this.type, bean.type)) {
            return false;
        } else if(this.lastLinkDay != bean.lastLinkDay) {
            return false;
        } else if(!Intrinsics.areEqual(this.images, bean.images)) {
            return false;
        } else if(!Intrinsics.areEqual(this.eventConnectionItems, bean.eventConnectionItems)) {
            return false;
        } else {
            return this.isHeader() == bean.isHeader();
        }
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with labelArray shown through the list's own
        // toString.
        return "EventBean(id=" + this.id + ", localId=" + this.localId + ", repeatType=" + this.repeatType + ", labelArray=" + this.labelArray + ", createTime=" + this.createTime + ", startTime=" + this.startTime + ", eventDate=" + this.eventDate + ", duration=" + this.duration + ", endTime=" + this.endTime + ", intro=" + this.intro + ", title=" + this.title + ", advanceMinute=" + this.advanceMinute + ", summaryCount=" + this.summaryCount + ", ellipsisMarginStart=" + this.ellipsisMarginStart + ", colorIndex=" + this.colorIndex + ", isDel=" + this.isDel + ", isAllDay=" + this.isAllDay + ", place=" + this.place + ", color=" + this.color + ", calEventId=" + this.calEventId + ", date=" + this.date + ", datePosition=" + this.datePosition + ", summaryStr=" + this.summaryStr + ", timeStr=" + this.timeStr + ", lastIsHeader=" + this.lastIsHeader + ", todoCount=" + this.todoCount + ", isFuture=" + this.isFuture + ", isJoin=" + this.isJoin + ", contactCount=" + this.contactCount + ", connectionLocalId=" + this.connectionLocalId + ", type=" + this.type + ", lastLinkDay=" + this.lastLinkDay + ", images=" + this.images + ", eventConnectionItems=" + this.eventConnectionItems + ", isHeader=" + this.isHeader() + ')';
    }
}
