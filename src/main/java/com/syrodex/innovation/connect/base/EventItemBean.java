package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.ArrayList;
import java.util.Date;

public final class EventItemBean implements Parcelable {

    private long id;

    /**
     * When Gson reads JSON, this field is converted by LongDefault1Adapter rather than by plain
     * long handling; beans built in Java get their localId from
     * EventCalendarUtil.Companion.newLocalId() in the constructors instead.
     */
    @JsonAdapter(value = LongDefault1Adapter.class)
    private long localId;

    private String repeatType;

    private ArrayList<EventLabel> labelArray;

    private String createTime;

    private Date startTime;

    private String eventDate;

    private String duration;

    private Date endTime;

    private String intro;

    private String title;

    private String advanceMinute;

    private int summaryCount;

    private int ellipsisMarginStart;

    private int colorIndex;

    private String isDel;

    private String isAllDay;

    private String place;

    private String color;

    private long calEventId;

    private String timeStr;

    private boolean lastIsHeader;

    @SerializedName(value = "todoCount")
    private int toDoCount;

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel writes them; a Parcel
     * stores no field names, so adding, removing or reordering a read on one side only shifts
     * every later value into the wrong field.
     */
    public final static Creator<EventItemBean> CREATOR = new Creator<EventItemBean>() {
        @Override
        public EventItemBean createFromParcel(Parcel source) {
            long id = source.readLong();
            long localId = source.readLong();
            String repeatType = source.readString();
            // The label count comes before the labels. A count of 0 gives an empty list and skips
            // the loop, and a negative count makes the ArrayList constructor throw
            // IllegalArgumentException before any label is read.
            int size = source.readInt();
            ArrayList<EventLabel> labelArray = new ArrayList<EventLabel>(size);
            for (int i = 0; i != size; ++i) {
                // Each label is read inline through EventLabel.CREATOR rather than readParcelable,
                // so no class name is in the stream; this only lines up because writeToParcel
                // calls each label's own writeToParcel directly.
                labelArray.add(i, EventLabel.CREATOR.createFromParcel(source));
            }
            String createTime = source.readString();
            // Dates travel as Serializable objects and the cast assumes a Date was written; a null
            // written by writeSerializable comes back as null here.
            Date startTime = (Date) source.readSerializable();
            String eventDate = source.readString();
            String duration = source.readString();
            Date endTime = (Date) source.readSerializable();
            String intro = source.readString();
            String title = source.readString();
            String advanceMinute = source.readString();
            int summaryCount = source.readInt();
            int ellipsisMarginStart = source.readInt();
            int colorIndex = source.readInt();
            String isDel = source.readString();
            String isAllDay = source.readString();
            String place = source.readString();
            String color = source.readString();
            long calEventId = source.readLong();
            String timeStr = source.readString();
            // The boolean is stored as an int: any nonzero value reads as true, and writeToParcel
            // only ever writes 1 or 0.
            boolean lastIsHeader = !(source.readInt() == 0);
            int toDoCount = source.readInt();
            return new EventItemBean(
                    id,
                    localId,
                    repeatType,
                    labelArray,
                    createTime,
                    startTime,
                    eventDate,
                    duration,
                    endTime,
                    intro,
                    title,
                    advanceMinute,
                    summaryCount,
                    ellipsisMarginStart,
                    colorIndex,
                    isDel,
                    isAllDay,
                    place,
                    color,
                    calEventId,
                    timeStr,
                    lastIsHeader,
                    toDoCount
            );
        }

        @Override
        public EventItemBean[] newArray(int size) {
            // Returns an array of nulls of the requested length for typed array reads.
            return new EventItemBean[size];
        }
    };

    /**
     * Stores every argument as given, with no null checks or copying; labelArray and both Date
     * objects stay shared with the caller, so later changes to them show through this bean.
     */
    public EventItemBean(
            long id,
            long localId,
            String repeatType,
            ArrayList<EventLabel> labelArray,
            String createTime,
            Date startTime,
            String eventDate,
            String duration,
            Date endTime,
            String intro,
            String title,
            String advanceMinute,
            int summaryCount,
            int ellipsisMarginStart,
            int colorIndex,
            String isDel,
            String isAllDay,
            String place,
            String color,
            long calEventId,
            String timeStr,
            boolean lastIsHeader,
            int toDoCount
    ) {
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
        this.timeStr = timeStr;
        this.lastIsHeader = lastIsHeader;
        this.toDoCount = toDoCount;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public EventItemBean(
            long id,
            long localId,
            String repeatType,
            ArrayList<EventLabel> labelArray,
            String createTime,
            Date startTime,
            String eventDate,
            String duration,
            Date endTime,
            String intro,
            String title,
            String advanceMinute,
            int summaryCount,
            int ellipsisMarginStart,
            int colorIndex,
            String isDel,
            String isAllDay,
            String place,
            String color,
            long calEventId,
            String timeStr,
            boolean lastIsHeader,
            int toDoCount,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit k of mask, counting from bit 0, belongs to the k-th parameter in declaration order.
        // For example mask 0x4800 sets bits 11 and 14, so advanceMinute becomes "-1" and
        // colorIndex becomes -1 while every other field keeps its argument. marker is never read.
        this(
                (mask & 1) != 0 ? 0L : id,
                (mask & 2) != 0 ? EventCalendarUtil.Companion.newLocalId() : localId,
                (mask & 4) != 0 ? "" : repeatType,
                (mask & 8) != 0 ? new ArrayList<EventLabel>() : labelArray,
                (mask & 0x10) != 0 ? "" : createTime,
                (mask & 0x20) != 0 ? new Date() : startTime,
                (mask & 0x40) != 0 ? "" : eventDate,
                (mask & 0x80) != 0 ? "" : duration,
                (mask & 0x100) != 0 ? new Date() : endTime,
                (mask & 0x200) != 0 ? "" : intro,
                (mask & 0x400) != 0 ? "" : title,
                (mask & 0x800) != 0 ? "-1" : advanceMinute,
                (mask & 0x1000) != 0 ? 0 : summaryCount,
                (mask & 0x2000) != 0 ? 0 : ellipsisMarginStart,
                (mask & 0x4000) != 0 ? -1 : colorIndex,
                (mask & 0x8000) != 0 ? "" : isDel,
                (mask & 0x10000) != 0 ? "F" : isAllDay,
                (mask & 0x20000) != 0 ? "" : place,
                (mask & 0x40000) != 0 ? "#FF4D6FE3" : color,
                (mask & 0x80000) != 0 ? 0L : calEventId,
                (mask & 0x100000) != 0 ? "" : timeStr,
                (mask & 0x200000) != 0 ? false : lastIsHeader,
                (mask & 0x400000) != 0 ? 0 : toDoCount
        );
    }

    public EventItemBean() {
        // Gives the same values as the mask constructor with all 23 bits set (0x7FFFFF). localId
        // comes from a fresh newLocalId() call on each construction, and startTime and endTime
        // come from two separate new Date() calls, so they can differ by the time that passes
        // between them.
        this(
                0L,
                EventCalendarUtil.Companion.newLocalId(),
                "",
                new ArrayList<EventLabel>(),
                "",
                new Date(),
                "",
                "",
                new Date(),
                "",
                "",
                "-1",
                0,
                0,
                -1,
                "",
                "F",
                "",
                "#FF4D6FE3",
                0L,
                "",
                false,
                0
        );
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the layout CREATOR reads back: longs and ints raw, strings with writeString,
        // Dates with writeSerializable, the label list as a count followed by each label's own
        // data, and the boolean as 1 or 0.
        out.writeLong(id);
        out.writeLong(localId);
        out.writeString(repeatType);
        // labelArray must be non-null, since size() is called on it directly; an empty list writes
        // just the count 0.
        int size = labelArray.size();
        out.writeInt(size);
        for (EventLabel element : this.labelArray) {
            element.writeToParcel(out, flags);
        }
        out.writeString(createTime);
        out.writeSerializable(startTime);
        out.writeString(eventDate);
        out.writeString(duration);
        out.writeSerializable(endTime);
        out.writeString(intro);
        out.writeString(title);
        out.writeString(advanceMinute);
        out.writeInt(summaryCount);
        out.writeInt(ellipsisMarginStart);
        out.writeInt(colorIndex);
        out.writeString(isDel);
        out.writeString(isAllDay);
        out.writeString(place);
        out.writeString(color);
        out.writeLong(calEventId);
        out.writeString(timeStr);
        out.writeInt(this.lastIsHeader ? 1 : 0);
        out.writeInt(toDoCount);
    }

    public final long getId() {
        return this.id;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getRepeatType() {
        return this.repeatType;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getSummaryCount() {
        return this.summaryCount;
    }

    public final String getIsDel() {
        return this.isDel;
    }

    public final String getIsAllDay() {
        return this.isAllDay;
    }

    public final String getColor() {
        return this.color;
    }

    public final long getCalEventId() {
        return this.calEventId;
    }

    public final String getTimeStr() {
        return this.timeStr;
    }

    public final boolean getLastIsHeader() {
        return this.lastIsHeader;
    }

    public final int getToDoCount() {
        return this.toDoCount;
    }

    /**
     * The setters cover only some fields. Changing any of them changes equals and hashCode, so a
     * bean should not be mutated while it is a key in a hash map or sits in a hash set.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public final void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public final void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public final void setLastIsHeader(boolean lastIsHeader) {
        this.lastIsHeader = lastIsHeader;
    }

    public final void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Builds a new bean from exactly the given arguments through the full constructor; labelArray
     * and the Dates are passed along rather than duplicated, so the copy shares them with whoever
     * supplied them.
     */
    public final EventItemBean copy(
            long id,
            long localId,
            String repeatType,
            ArrayList<EventLabel> labelArray,
            String createTime,
            Date startTime,
            String eventDate,
            String duration,
            Date endTime,
            String intro,
            String title,
            String advanceMinute,
            int summaryCount,
            int ellipsisMarginStart,
            int colorIndex,
            String isDel,
            String isAllDay,
            String place,
            String color,
            long calEventId,
            String timeStr,
            boolean lastIsHeader,
            int toDoCount
    ) {
        return new EventItemBean(
                id,
                localId,
                repeatType,
                labelArray,
                createTime,
                startTime,
                eventDate,
                duration,
                endTime,
                intro,
                title,
                advanceMinute,
                summaryCount,
                ellipsisMarginStart,
                colorIndex,
                isDel,
                isAllDay,
                place,
                color,
                calEventId,
                timeStr,
                lastIsHeader,
                toDoCount
        );
    }

    // Each set bit in mask keeps the matching value of bean instead of the argument.
    /** A copy with every field as it is (the data class's copy() with no arguments). */
    public final EventItemBean copy() {
        return copy(id, localId, repeatType, labelArray, createTime, startTime, eventDate, duration, endTime, intro,
                title, advanceMinute, summaryCount, ellipsisMarginStart, colorIndex, isDel, isAllDay, place, color,
                calEventId, timeStr, lastIsHeader, toDoCount);
    }

    public static EventItemBean copy$default(
            EventItemBean bean,
            long id,
            long localId,
            String repeatType,
            ArrayList<EventLabel> labelArray,
            String createTime,
            Date startTime,
            String eventDate,
            String duration,
            Date endTime,
            String intro,
            String title,
            String advanceMinute,
            int summaryCount,
            int ellipsisMarginStart,
            int colorIndex,
            String isDel,
            String isAllDay,
            String place,
            String color,
            long calEventId,
            String timeStr,
            boolean lastIsHeader,
            int toDoCount,
            int mask,
            Object marker
    ) {
        // For example, mask 0x7FFBFF has every bit set except bit 10, so only title is taken from
        // the argument and all other values come from bean. Unlike the mask constructor, no
        // default value is ever produced here. marker is never read.
        return bean.copy(
                (mask & 1) != 0 ? bean.id : id,
                (mask & 2) != 0 ? bean.localId : localId,
                (mask & 4) != 0 ? bean.repeatType : repeatType,
                (mask & 8) != 0 ? bean.labelArray : labelArray,
                (mask & 0x10) != 0 ? bean.createTime : createTime,
                (mask & 0x20) != 0 ? bean.startTime : startTime,
                (mask & 0x40) != 0 ? bean.eventDate : eventDate,
                (mask & 0x80) != 0 ? bean.duration : duration,
                (mask & 0x100) != 0 ? bean.endTime : endTime,
                (mask & 0x200) != 0 ? bean.intro : intro,
                (mask & 0x400) != 0 ? bean.title : title,
                (mask & 0x800) != 0 ? bean.advanceMinute : advanceMinute,
                (mask & 0x1000) != 0 ? bean.summaryCount : summaryCount,
                (mask & 0x2000) != 0 ? bean.ellipsisMarginStart : ellipsisMarginStart,
                (mask & 0x4000) != 0 ? bean.colorIndex : colorIndex,
                (mask & 0x8000) != 0 ? bean.isDel : isDel,
                (mask & 0x10000) != 0 ? bean.isAllDay : isAllDay,
                (mask & 0x20000) != 0 ? bean.place : place,
                (mask & 0x40000) != 0 ? bean.color : color,
                (mask & 0x80000) != 0 ? bean.calEventId : calEventId,
                (mask & 0x100000) != 0 ? bean.timeStr : timeStr,
                (mask & 0x200000) != 0 ? bean.lastIsHeader : lastIsHeader,
                (mask & 0x400000) != 0 ? bean.toDoCount : toDoCount
        );
    }

    /**
     * Compares all 23 fields in declaration order and returns false at the first difference;
     * primitive fields are compared directly and reference fields go through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventItemBean)) {
            return false;
        }
        EventItemBean bean = (EventItemBean) o;
        if (id != bean.id) {
            return false;
        }
        if (localId != bean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(repeatType, bean.repeatType)) {
            return false;
        }
        if (!Intrinsics.areEqual(labelArray, bean.labelArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(createTime, bean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(startTime, bean.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(eventDate, bean.eventDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(duration, bean.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(endTime, bean.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(intro, bean.intro)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, bean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(advanceMinute, bean.advanceMinute)) {
            return false;
        }
        if (summaryCount != bean.summaryCount) {
            return false;
        }
        if (ellipsisMarginStart != bean.ellipsisMarginStart) {
            return false;
        }
        if (colorIndex != bean.colorIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(isDel, bean.isDel)) {
            return false;
        }
        if (!Intrinsics.areEqual(isAllDay, bean.isAllDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(place, bean.place)) {
            return false;
        }
        if (!Intrinsics.areEqual(color, bean.color)) {
            return false;
        }
        if (calEventId != bean.calEventId) {
            return false;
        }
        if (!Intrinsics.areEqual(timeStr, bean.timeStr)) {
            return false;
        }
        if (lastIsHeader != bean.lastIsHeader) {
            return false;
        }
        return toDoCount == bean.toDoCount;
    }

    /**
     * Folds all 23 fields with the usual multiply-by-31 chain over the same fields equals checks,
     * so equal beans hash alike; lastIsHeader adds 1 or 0. hashCode() is called on every reference
     * field directly, so none may be null when this runs.
     */
    @Override
    public int hashCode() {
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
        result = result * 31 + Integer.hashCode(summaryCount);
        result = result * 31 + Integer.hashCode(ellipsisMarginStart);
        result = result * 31 + Integer.hashCode(colorIndex);
        result = result * 31 + isDel.hashCode();
        result = result * 31 + isAllDay.hashCode();
        result = result * 31 + place.hashCode();
        result = result * 31 + color.hashCode();
        result = result * 31 + Long.hashCode(calEventId);
        result = result * 31 + timeStr.hashCode();
        result = result * 31 + (lastIsHeader ? 1 : 0);
        return result * 31 + Integer.hashCode(toDoCount);
    }

    /**
     * Lists every field by name in declaration order; labelArray prints through each EventLabel's
     * toString.
     */
    @Override
    public String toString() {
        return "EventItemBean(id=" + id + ", localId=" + localId + ", repeatType=" + repeatType + ", labelArray="
                + labelArray + ", createTime=" + createTime + ", startTime=" + startTime + ", eventDate=" + eventDate
                + ", duration=" + duration + ", endTime=" + endTime + ", intro=" + intro + ", title=" + title
                + ", advanceMinute=" + advanceMinute + ", summaryCount=" + summaryCount + ", ellipsisMarginStart="
                + ellipsisMarginStart + ", colorIndex=" + colorIndex + ", isDel=" + isDel + ", isAllDay=" + isAllDay
                + ", place=" + place + ", color=" + color + ", calEventId=" + calEventId + ", timeStr=" + timeStr
                + ", lastIsHeader=" + lastIsHeader + ", toDoCount=" + toDoCount + ")";
    }

}
