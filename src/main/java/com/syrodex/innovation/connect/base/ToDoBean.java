/*
 * Holds one to-do record that is stored as an ObjectBox entity, mapped to JSON through Gson
 * annotations, and passed between Android components as a Parcelable. Every construction path ends
 * in the full 32-argument constructor, which rejects null for the required fields and attaches a
 * new ToOne relation to a SummaryBean. The mask constructor and the no-arg constructor fill chosen
 * arguments with defaults. copy() and copy$default build a new bean from this one, taking some
 * values from it and the rest from the arguments. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order, and equals, hashCode and toString cover those 32
 * fields but not the relation or the box store.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Equality covers only the stored data fields, so two beans with the same field values are equal
 * even when their summary relations or box stores differ.
 */
@Entity
public final class ToDoBean implements Parcelable {

    public static final Parcelable.Creator<ToDoBean> CREATOR = new ToDoBean.Creator();
    /**
     * When built through the mask constructor with the lowest bit set, as the no-arg constructor
     * does, this takes a new value from EventCalendarUtil.Companion.generateLocalId() rather than
     * 0.
     */
    private long localId;
    /**
     * Defaults to 0 in the mask constructor; it is compared, hashed and parceled right after
     * localId.
     */
    private long id;
    /**
     * Required non-null; the mask constructor defaults it to "F", the same default it gives isDel.
     */
    private String isDone;
    private String createTime;
    /**
     * updateTime, localCreateTime and localUpdateTime are required non-null Dates, and the mask
     * constructor defaults each to a new Date() made at construction time.
     */
    private Date updateTime;
    private String time;
    private long timeLong;
    private String intro;
    private String title;
    private int userId;
    private long istop;
    /**
     * Nullable. A null value survives parceling because writeToParcel writes a 0/1 presence flag
     * before the long. Its mask default is Long 0, not null.
     */
    private Long eventId;
    private String eventName;
    /**
     * Gson reads and writes this field through LongDefault1Adapter instead of its built-in Long
     * handling; sId and summaryLocalId use the same adapter.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private Long eventLocalId;
    private String finishTime;
    private Date localCreateTime;
    private Date localUpdateTime;
    /**
     * In JSON this field is named summaryId, so renaming the Java field leaves the wire format
     * unchanged, while the key itself must stay summaryId.
     */
    @SerializedName(value = "summaryId")
    @JsonAdapter(LongDefault1Adapter.class)
    private long sId;
    @JsonAdapter(LongDefault1Adapter.class)
    private long summaryLocalId;
    private String summaryName;
    /**
     * Required non-null, with the mask default "F".
     */
    private String isDel;
    private String deadline;
    /**
     * Held as a string, not a number; the mask constructor's default is "-1".
     */
    private String advanceMinute;
    /**
     * Not null-checked anywhere, and the only field whose mask default is null; equals, hashCode
     * and writeSerializable all handle a null here.
     */
    private Date deadlineDate;
    /**
     * Nullable like deadlineDate, but the mask constructor fills it with new Date() instead of
     * null.
     */
    private Date getAllDataDate;
    /**
     * These four flags are part of equals, hashCode and the parcel, so flipping one, for example
     * isSelect, makes the bean unequal to an otherwise identical copy.
     */
    private boolean isOverFirst;
    private boolean isLoadMore;
    private boolean isBlue;
    private boolean isSelect;
    /**
     * deadlineTime is a required string and deadlineLong a plain long; the code here keeps them
     * independent, and nothing derives one from the other.
     */
    private String deadlineTime;
    private long deadlineLong;
    private String overTime;
    /**
     * Marked transient, so Gson and Java serialization skip it; it is also left out of the parcel,
     * equals, hashCode and toString.
     */
    public transient BoxStore __boxStore;
    /**
     * The full constructor assigns a new ToOne here, so every instance, including copies and beans
     * rebuilt from a parcel, holds its own relation object. The relation is never written to the
     * parcel.
     */
    public ToOne<SummaryBean> summary;

    public final String getTitle() {
        return this.title;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    public final boolean isBlue() {
        return this.isBlue;
    }

    public final String getIsDel() {
        return this.isDel;
    }

    public final String getIsDone() {
        return this.isDone;
    }

    public final boolean isLoadMore() {
        return this.isLoadMore;
    }

    public final boolean isOverFirst() {
        return this.isOverFirst;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setAdvanceMinute(String advanceMinute) {
        // Setters for the required String and Date fields reject null with an exception before
        // assigning, which keeps hashCode from dereferencing a null field.
        Intrinsics.checkNotNullParameter(advanceMinute, "<set-?>");
        this.advanceMinute = advanceMinute;
    }

    public final void setBlue(boolean isBlue) {
        this.isBlue = isBlue;
    }

    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setDeadline(String deadline) {
        Intrinsics.checkNotNullParameter(deadline, "<set-?>");
        this.deadline = deadline;
    }

    public final void setDeadlineDate(Date deadlineDate) {
        // Unlike most setters here, this one accepts null, since deadlineDate is one of the
        // nullable fields.
        this.deadlineDate = deadlineDate;
    }

    public final void setDeadlineLong(long deadlineLong) {
        this.deadlineLong = deadlineLong;
    }

    public final void setDeadlineTime(String deadlineTime) {
        Intrinsics.checkNotNullParameter(deadlineTime, "<set-?>");
        this.deadlineTime = deadlineTime;
    }

    public final void setIsDel(String isDel) {
        Intrinsics.checkNotNullParameter(isDel, "<set-?>");
        this.isDel = isDel;
    }

    public final void setIsDone(String isDone) {
        Intrinsics.checkNotNullParameter(isDone, "<set-?>");
        this.isDone = isDone;
    }

    /**
     * setEventId, setEventLocalId, setEventName and setFinishTime accept null; writeToParcel
     * encodes a null Long as a single 0 flag, and writeString carries null strings.
     */
    public final void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public final void setEventLocalId(Long eventLocalId) {
        this.eventLocalId = eventLocalId;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIntro(String intro) {
        Intrinsics.checkNotNullParameter(intro, "<set-?>");
        this.intro = intro;
    }

    public final void setIstop(long istop) {
        this.istop = istop;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Builds a separate bean from the given values, with the same null checks as the full
     * constructor. The result gets its own new ToOne, so the relation object held by this bean is
     * not carried over.
     */
    public final ToDoBean copy(long localId, long id, String isDone, String createTime, Date updateTime, String time, long timeLong, String intro, String title, int userId, long istop, Long eventId, String eventName, Long eventLocalId, String finishTime, Date localCreateTime, Date localUpdateTime, long sId, long summaryLocalId, String summaryName, String isDel, String deadline, String advanceMinute, Date deadlineDate, Date getAllDataDate, boolean isOverFirst, boolean isLoadMore, boolean isBlue, boolean isSelect, String deadlineTime, long deadlineLong, String overTime) {
        // The checks run in parameter order, so the first null required argument is the one named
        // in the exception.
        Intrinsics.checkNotNullParameter(isDone, "isDone");
        
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        
        Intrinsics.checkNotNullParameter(time, "time");
        
        Intrinsics.checkNotNullParameter(intro, "intro");
        
        Intrinsics.checkNotNullParameter(title, "title");
        
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        
        Intrinsics.checkNotNullParameter(summaryName, "summaryName");
        
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        
        Intrinsics.checkNotNullParameter(deadline, "deadline");
        
        Intrinsics.checkNotNullParameter(advanceMinute, "advanceMinute");
        
        Intrinsics.checkNotNullParameter(deadlineTime, "deadlineTime");
        
        Intrinsics.checkNotNullParameter(overTime, "overTime");
        
        return new ToDoBean(localId, id, isDone, createTime, updateTime, time, timeLong, intro, title, userId, istop, eventId, eventName, eventLocalId, finishTime, localCreateTime, localUpdateTime, sId, summaryLocalId, summaryName, isDel, deadline, advanceMinute, deadlineDate, getAllDataDate, isOverFirst, isLoadMore, isBlue, isSelect, deadlineTime, deadlineLong, overTime);
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setOverFirst(boolean isOverFirst) {
        this.isOverFirst = isOverFirst;
    }

    public final String getAdvanceMinute() {
        return this.advanceMinute;
    }

    public final void setOverTime(String overTime) {
        Intrinsics.checkNotNullParameter(overTime, "<set-?>");
        this.overTime = overTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setSId(long sId) {
        this.sId = sId;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final String getDeadline() {
        return this.deadline;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Compares every data field in declaration order and returns false at the first difference;
     * summary and __boxStore are never looked at.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToDoBean)) {
            return false;
        } else {
            ToDoBean bean = (ToDoBean) other;
            if (this.localId != bean.localId) {
                return false;
            } else if (this.id != bean.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDone, bean.isDone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createTime, bean.createTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updateTime, bean.updateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, bean.time)) {
                return false;
            } else if (this.timeLong != bean.timeLong) {
                return false;
            } else if (!Intrinsics.areEqual(this.intro, bean.intro)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, bean.title)) {
                return false;
            } else if (this.userId != bean.userId) {
                return false;
            } else if (this.istop != bean.istop) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventId, bean.eventId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventName, bean.eventName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventLocalId, bean.eventLocalId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.finishTime, bean.finishTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localCreateTime, bean.localCreateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localUpdateTime, bean.localUpdateTime)) {
                return false;
            } else if (this.sId != bean.sId) {
                return false;
            } else if (this.summaryLocalId != bean.summaryLocalId) {
                return false;
            } else if (!Intrinsics.areEqual(this.summaryName, bean.summaryName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDel, bean.isDel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deadline, bean.deadline)) {
                return false;
            } else if (!Intrinsics.areEqual(this.advanceMinute, bean.advanceMinute)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deadlineDate, bean.deadlineDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.getAllDataDate, bean.getAllDataDate)) {
                return false;
            } else if (this.isOverFirst != bean.isOverFirst) {
                return false;
            } else if (this.isLoadMore != bean.isLoadMore) {
                return false;
            } else if (this.isBlue != bean.isBlue) {
                return false;
            } else if (this.isSelect != bean.isSelect) {
                return false;
            } else if (!Intrinsics.areEqual(this.deadlineTime, bean.deadlineTime)) {
                return false;
            } else if (this.deadlineLong != bean.deadlineLong) {
                return false;
            } else {
                // The last field decides the result directly, so true here means all 32 fields
                // matched.
                return Intrinsics.areEqual(this.overTime, bean.overTime);
            }
        }
    }

    public final Date getDeadlineDate() {
        return this.deadlineDate;
    }

    public final void setSummaryLocalId(long summaryLocalId) {
        this.summaryLocalId = summaryLocalId;
    }

    public final long getDeadlineLong() {
        return this.deadlineLong;
    }

    public final void setSummaryName(String summaryName) {
        Intrinsics.checkNotNullParameter(summaryName, "<set-?>");
        this.summaryName = summaryName;
    }

    public final String getDeadlineTime() {
        return this.deadlineTime;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    /**
     * Combines the same 32 fields as equals in a multiply-by-31 chain, so equal beans give equal
     * hashes. With localId 1 and id 2, result is 1 after the first line and 1*31+2 = 33 after the
     * second. Required fields are dereferenced directly and rely on the constructor and setter
     * null checks. Nullable ones add 0 when null.
     */
    public int hashCode() {
        int result = Long.hashCode(this.localId);
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + this.isDone.hashCode();
        result = result * 31 + this.createTime.hashCode();
        result = result * 31 + this.updateTime.hashCode();
        result = result * 31 + this.time.hashCode();
        result = result * 31 + Long.hashCode(this.timeLong);
        result = result * 31 + this.intro.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + Integer.hashCode(this.userId);
        result = result * 31 + Long.hashCode(this.istop);
        result = result * 31 + (this.eventId == null ? 0 : this.eventId.hashCode());
        result = result * 31 + (this.eventName == null ? 0 : this.eventName.hashCode());
        result = result * 31 + (this.eventLocalId == null ? 0 : this.eventLocalId.hashCode());
        result = result * 31 + (this.finishTime == null ? 0 : this.finishTime.hashCode());
        result = result * 31 + this.localCreateTime.hashCode();
        result = result * 31 + this.localUpdateTime.hashCode();
        result = result * 31 + Long.hashCode(this.sId);
        result = result * 31 + Long.hashCode(this.summaryLocalId);
        result = result * 31 + this.summaryName.hashCode();
        result = result * 31 + this.isDel.hashCode();
        result = result * 31 + this.deadline.hashCode();
        result = result * 31 + this.advanceMinute.hashCode();
        result = result * 31 + (this.deadlineDate == null ? 0 : this.deadlineDate.hashCode());
        result = result * 31 + (this.getAllDataDate == null ? 0 : this.getAllDataDate.hashCode());
        // Each boolean adds 1 for true and 0 for false.
        result = result * 31 + (this.isOverFirst ? 1 : 0);
        result = result * 31 + (this.isLoadMore ? 1 : 0);
        result = result * 31 + (this.isBlue ? 1 : 0);
        result = result * 31 + (this.isSelect ? 1 : 0);
        result = result * 31 + this.deadlineTime.hashCode();
        result = result * 31 + Long.hashCode(this.deadlineLong);
        return result * 31 + this.overTime.hashCode();
    }

    public final Long getEventId() {
        return this.eventId;
    }

    public final void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public final Long getEventLocalId() {
        return this.eventLocalId;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setUpdateTime(Date updateTime) {
        Intrinsics.checkNotNullParameter(updateTime, "<set-?>");
        this.updateTime = updateTime;
    }

    public final String getFinishTime() {
        return this.finishTime;
    }

    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final long getIstop() {
        return this.istop;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final String getOverTime() {
        return this.overTime;
    }

    /**
     * Prints the 32 data fields in declaration order; summary is left out, so printing never
     * touches the relation.
     */
    public String toString() {
        return "ToDoBean(localId=" + this.localId + ", id=" + this.id + ", isDone=" + this.isDone + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", time=" + this.time + ", timeLong=" + this.timeLong + ", intro=" + this.intro + ", title=" + this.title + ", userId=" + this.userId + ", istop=" + this.istop + ", eventId=" + this.eventId + ", eventName=" + this.eventName + ", eventLocalId=" + this.eventLocalId + ", finishTime=" + this.finishTime + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", sId=" + this.sId + ", summaryLocalId=" + this.summaryLocalId + ", summaryName=" + this.summaryName + ", isDel=" + this.isDel + ", deadline=" + this.deadline + ", advanceMinute=" + this.advanceMinute + ", deadlineDate=" + this.deadlineDate + ", getAllDataDate=" + this.getAllDataDate + ", isOverFirst=" + this.isOverFirst + ", isLoadMore=" + this.isLoadMore + ", isBlue=" + this.isBlue + ", isSelect=" + this.isSelect + ", deadlineTime=" + this.deadlineTime + ", deadlineLong=" + this.deadlineLong + ", overTime=" + this.overTime + ")";
    }

    public final long getSId() {
        return this.sId;
    }

    /**
     * Returns the relation object. If the field has been set to null, it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final ToOne<SummaryBean> getSummary() {
        ToOne<SummaryBean> summary = this.summary;
        if (summary != null) {
            return summary;
        }
        Intrinsics.throwUninitializedPropertyAccessException("summary");
        // Never reached, since the call above always throws; it only satisfies the return type.
        return null;
    }

    public final long getSummaryLocalId() {
        return this.summaryLocalId;
    }

    /**
     * The write order here is the read order in Creator.createFromParcel. Adding, removing or
     * reordering a field on one side without the other shifts every later value and corrupts the
     * rebuilt bean.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.localId);
        out.writeLong(this.id);
        out.writeString(this.isDone);
        out.writeString(this.createTime);
        // Dates go through Java serialization, and writeSerializable also carries null, which
        // matters for deadlineDate and getAllDataDate.
        out.writeSerializable(this.updateTime);
        out.writeString(this.time);
        out.writeLong(this.timeLong);
        out.writeString(this.intro);
        out.writeString(this.title);
        out.writeInt(this.userId);
        out.writeLong(this.istop);
        // A nullable Long is written as an int flag, 0 for null or 1 followed by the value. So
        // eventId 5 becomes the int 1 then the long 5, and null becomes just the int 0.
        Long eventId = this.eventId;
        if (eventId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(eventId);
        }

        out.writeString(this.eventName);
        Long eventLocalId = this.eventLocalId;
        if (eventLocalId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(eventLocalId);
        }

        out.writeString(this.finishTime);
        out.writeSerializable(this.localCreateTime);
        out.writeSerializable(this.localUpdateTime);
        out.writeLong(this.sId);
        out.writeLong(this.summaryLocalId);
        out.writeString(this.summaryName);
        out.writeString(this.isDel);
        out.writeString(this.deadline);
        out.writeString(this.advanceMinute);
        out.writeSerializable(this.deadlineDate);
        out.writeSerializable(this.getAllDataDate);
        // Each boolean is written as an int, 1 for true and 0 for false, which createFromParcel
        // turns back with != 0.
        out.writeInt(this.isOverFirst ? 1 : 0);
        out.writeInt(this.isLoadMore ? 1 : 0);
        out.writeInt(this.isBlue ? 1 : 0);
        out.writeInt(this.isSelect ? 1 : 0);
        out.writeString(this.deadlineTime);
        out.writeLong(this.deadlineLong);
        out.writeString(this.overTime);
    }

    public final String getSummaryName() {
        return this.summaryName;
    }

    public final String getTime() {
        return this.time;
    }

    public final long getTimeLong() {
        return this.timeLong;
    }

    /**
     * Rebuilds beans from parcels for CREATOR, reading values in exactly the order writeToParcel
     * wrote them.
     */
    public static final class Creator implements Parcelable.Creator<ToDoBean> {
        public final ToDoBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long localId = parcel.readLong();
            long id = parcel.readLong();
            String isDone = parcel.readString();
            String createTime = parcel.readString();
            // readSerializable returns Object, so each Date read needs this cast; a null written
            // earlier comes back as null.
            Date updateTime = (Date) parcel.readSerializable();
            String time = parcel.readString();
            long timeLong = parcel.readLong();
            String intro = parcel.readString();
            String title = parcel.readString();
            int userId = parcel.readInt();
            long istop = parcel.readLong();
            // Reads the presence flag first. Only a nonzero flag is followed by a long, mirroring
            // the 0/1 encoding in writeToParcel.
            Long eventId = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String eventName = parcel.readString();
            Long eventLocalId = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String finishTime = parcel.readString();
            Date localCreateTime = (Date) parcel.readSerializable();
            Date localUpdateTime = (Date) parcel.readSerializable();
            long sId = parcel.readLong();
            long summaryLocalId = parcel.readLong();
            String summaryName = parcel.readString();
            String isDel = parcel.readString();
            String deadline = parcel.readString();
            String advanceMinute = parcel.readString();
            Date deadlineDate = (Date) parcel.readSerializable();
            Date getAllDataDate = (Date) parcel.readSerializable();
            // Any nonzero int reads as true, not only 1.
            boolean isOverFirst = parcel.readInt() != 0;
            boolean isLoadMore = parcel.readInt() != 0;
            boolean isBlue = parcel.readInt() != 0;
            boolean isSelect = parcel.readInt() != 0;
            String deadlineTime = parcel.readString();
            long deadlineLong = parcel.readLong();
            String overTime = parcel.readString();
            // Goes through the full constructor, so its null checks run on the strings and dates
            // just read, and the rebuilt bean gets a new ToOne.
            return new ToDoBean(localId, id, isDone, createTime, updateTime, time, timeLong, intro, title, userId, istop, eventId, eventName, eventLocalId, finishTime, localCreateTime, localUpdateTime, sId, summaryLocalId, summaryName, isDel, deadline, advanceMinute, deadlineDate, getAllDataDate, isOverFirst, isLoadMore, isBlue, isSelect, deadlineTime, deadlineLong, overTime);
        }

        /**
         * Returns an array of the given size filled with nulls, as the Parcelable framework
         * expects.
         */
        public final ToDoBean[] newArray(int size) {
            return new ToDoBean[size];
        }
    }
    /**
     * Every other construction path ends here. It rejects null for the fourteen required
     * parameters before any field is set, so a failed check leaves no half-built bean.
     */
    public ToDoBean(long localId, long id, String isDone, String createTime, Date updateTime, String time, long timeLong, String intro, String title, int userId, long istop, Long eventId, String eventName, Long eventLocalId, String finishTime, Date localCreateTime, Date localUpdateTime, long sId, long summaryLocalId, String summaryName, String isDel, String deadline, String advanceMinute, Date deadlineDate, Date getAllDataDate, boolean isOverFirst, boolean isLoadMore, boolean isBlue, boolean isSelect, String deadlineTime, long deadlineLong, String overTime) {
        Intrinsics.checkNotNullParameter(isDone, "isDone");
        
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        
        Intrinsics.checkNotNullParameter(time, "time");
        
        Intrinsics.checkNotNullParameter(intro, "intro");
        
        Intrinsics.checkNotNullParameter(title, "title");
        
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        
        Intrinsics.checkNotNullParameter(summaryName, "summaryName");
        
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        
        Intrinsics.checkNotNullParameter(deadline, "deadline");
        
        Intrinsics.checkNotNullParameter(advanceMinute, "advanceMinute");
        
        Intrinsics.checkNotNullParameter(deadlineTime, "deadlineTime");
        
        Intrinsics.checkNotNullParameter(overTime, "overTime");
        
        this.summary = new ToOne(this, ToDoBean_.summary);
        this.localId = localId;
        this.id = id;
        this.isDone = isDone;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.time = time;
        this.timeLong = timeLong;
        this.intro = intro;
        this.title = title;
        this.userId = userId;
        this.istop = istop;
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventLocalId = eventLocalId;
        this.finishTime = finishTime;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.sId = sId;
        this.summaryLocalId = summaryLocalId;
        this.summaryName = summaryName;
        this.isDel = isDel;
        this.deadline = deadline;
        this.advanceMinute = advanceMinute;
        this.deadlineDate = deadlineDate;
        this.getAllDataDate = getAllDataDate;
        this.isOverFirst = isOverFirst;
        this.isLoadMore = isLoadMore;
        this.isBlue = isBlue;
        this.isSelect = isSelect;
        this.deadlineTime = deadlineTime;
        this.deadlineLong = deadlineLong;
        this.overTime = overTime;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ToDoBean(long localId, long id, String isDone, String createTime, Date updateTime, String time, long timeLong, String intro, String title, int userId, long istop, Long eventId, String eventName, Long eventLocalId, String finishTime, Date localCreateTime, Date localUpdateTime, long sId, long summaryLocalId, String summaryName, String isDel, String deadline, String advanceMinute, Date deadlineDate, Date getAllDataDate, boolean isOverFirst, boolean isLoadMore, boolean isBlue, boolean isSelect, String deadlineTime, long deadlineLong, String overTime, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask, counting from the lowest, stands for the n-th parameter, with localId at
        // 1 and overTime at 0x80000000, the sign bit. For mask 0x4 | 0x400000, only isDone becomes
        // "F" and advanceMinute becomes "-1"; the rest pass through. Defaults are computed per
        // call, so each bean gets a new localId from generateLocalId and new Date objects.
        // Nullable eventId and eventLocalId default to Long 0, not null.
        this((mask & 1) != 0 ? EventCalendarUtil.Companion.generateLocalId() : localId,
                (mask & 2) != 0 ? 0L : id,
                (mask & 4) != 0 ? "F" : isDone,
                (mask & 8) != 0 ? "" : createTime,
                (mask & 0x10) != 0 ? new Date() : updateTime,
                (mask & 0x20) != 0 ? "" : time,
                (mask & 0x40) != 0 ? 0L : timeLong,
                (mask & 0x80) != 0 ? "" : intro,
                (mask & 0x100) != 0 ? "" : title,
                (mask & 0x200) != 0 ? 0 : userId,
                (mask & 0x400) != 0 ? 0L : istop,
                (mask & 0x800) != 0 ? Long.valueOf(0L) : eventId,
                (mask & 0x1000) != 0 ? "" : eventName,
                (mask & 0x2000) != 0 ? Long.valueOf(0L) : eventLocalId,
                (mask & 0x4000) != 0 ? "" : finishTime,
                (mask & 0x8000) != 0 ? new Date() : localCreateTime,
                (mask & 0x10000) != 0 ? new Date() : localUpdateTime,
                (mask & 0x20000) != 0 ? 0L : sId,
                (mask & 0x40000) != 0 ? 0L : summaryLocalId,
                (mask & 0x80000) != 0 ? "" : summaryName,
                (mask & 0x100000) != 0 ? "F" : isDel,
                (mask & 0x200000) != 0 ? "" : deadline,
                (mask & 0x400000) != 0 ? "-1" : advanceMinute,
                (mask & 0x800000) != 0 ? null : deadlineDate,
                (mask & 0x1000000) != 0 ? new Date() : getAllDataDate,
                (mask & 0x2000000) != 0 ? false : isOverFirst,
                (mask & 0x4000000) != 0 ? false : isLoadMore,
                (mask & 0x8000000) != 0 ? false : isBlue,
                (mask & 0x10000000) != 0 ? false : isSelect,
                (mask & 0x20000000) != 0 ? "" : deadlineTime,
                (mask & 0x40000000) != 0 ? 0L : deadlineLong,
                (mask & 0x80000000) != 0 ? "" : overTime);
    }

    /**
     * Passes mask -1, which has all 32 bits set, so every placeholder here is replaced by its
     * default and none of these nulls reaches the null checks; the marker is passed as null
     * because the mask constructor never reads it.
     */
    public ToDoBean() {
        this(0L, 0L, null, null, null, null, 0L, null, null, 0, 0L, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, false, false, false, false, null, 0L, null, -1, null);
    }

    // Each bit set in mask keeps the value of bean for the matching argument.
    /** A copy holding every field of this bean. */
    public final ToDoBean copy() {
        // Mask -1 makes copy$default take every value from this bean, so all the zero and null
        // placeholders are discarded before the null checks in copy run.
        return copy$default(this, 0L, 0L, null, null, null, null, 0L, null, null, 0, 0L, null, null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, false, false, false, false, null, 0L, null, -1, null);
    }

    /**
     * A clear bit keeps the caller's argument, so with mask 0x100 only title comes from bean and
     * the other 31 values come from the arguments. The bit layout matches the mask constructor,
     * with the lowest bit for localId and the sign bit for overTime, and marker is never read.
     */
    public static ToDoBean copy$default(ToDoBean bean, long localId, long id, String isDone, String createTime, Date updateTime, String time, long timeLong, String intro, String title, int userId, long istop, Long eventId, String eventName, Long eventLocalId, String finishTime, Date localCreateTime, Date localUpdateTime, long sId, long summaryLocalId, String summaryName, String isDel, String deadline, String advanceMinute, Date deadlineDate, Date getAllDataDate, boolean isOverFirst, boolean isLoadMore, boolean isBlue, boolean isSelect, String deadlineTime, long deadlineLong, String overTime, int mask, Object marker) {
        return bean.copy((mask & 1) != 0 ? bean.localId : localId,
                (mask & 2) != 0 ? bean.id : id,
                (mask & 4) != 0 ? bean.isDone : isDone,
                (mask & 8) != 0 ? bean.createTime : createTime,
                (mask & 0x10) != 0 ? bean.updateTime : updateTime,
                (mask & 0x20) != 0 ? bean.time : time,
                (mask & 0x40) != 0 ? bean.timeLong : timeLong,
                (mask & 0x80) != 0 ? bean.intro : intro,
                (mask & 0x100) != 0 ? bean.title : title,
                (mask & 0x200) != 0 ? bean.userId : userId,
                (mask & 0x400) != 0 ? bean.istop : istop,
                (mask & 0x800) != 0 ? bean.eventId : eventId,
                (mask & 0x1000) != 0 ? bean.eventName : eventName,
                (mask & 0x2000) != 0 ? bean.eventLocalId : eventLocalId,
                (mask & 0x4000) != 0 ? bean.finishTime : finishTime,
                (mask & 0x8000) != 0 ? bean.localCreateTime : localCreateTime,
                (mask & 0x10000) != 0 ? bean.localUpdateTime : localUpdateTime,
                (mask & 0x20000) != 0 ? bean.sId : sId,
                (mask & 0x40000) != 0 ? bean.summaryLocalId : summaryLocalId,
                (mask & 0x80000) != 0 ? bean.summaryName : summaryName,
                (mask & 0x100000) != 0 ? bean.isDel : isDel,
                (mask & 0x200000) != 0 ? bean.deadline : deadline,
                (mask & 0x400000) != 0 ? bean.advanceMinute : advanceMinute,
                (mask & 0x800000) != 0 ? bean.deadlineDate : deadlineDate,
                (mask & 0x1000000) != 0 ? bean.getAllDataDate : getAllDataDate,
                (mask & 0x2000000) != 0 ? bean.isOverFirst : isOverFirst,
                (mask & 0x4000000) != 0 ? bean.isLoadMore : isLoadMore,
                (mask & 0x8000000) != 0 ? bean.isBlue : isBlue,
                (mask & 0x10000000) != 0 ? bean.isSelect : isSelect,
                (mask & 0x20000000) != 0 ? bean.deadlineTime : deadlineTime,
                (mask & 0x40000000) != 0 ? bean.deadlineLong : deadlineLong,
                (mask & 0x80000000) != 0 ? bean.overTime : overTime);
    }

}
