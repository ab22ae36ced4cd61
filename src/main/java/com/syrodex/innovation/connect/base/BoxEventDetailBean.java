/*
 * Holds one event record as an ObjectBox entity. Each non-transient scalar field is stored, and
 * two ToMany relations link the record to BoxEventLabelBean and SummaryBean objects. The primary
 * constructor rejects null for the required fields and builds both relations. The mask constructor
 * and the no-argument constructor swap in defaults before delegating to it, and copyDefault and
 * copy build new instances the same way. The setters for the required fields repeat the null
 * check, which keeps them non-null for hashCode, where they are dereferenced directly. equals,
 * hashCode and toString cover the stored fields but not the relations or the store reference.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

/**
 * ObjectBox persists each non-transient field below; __boxStore is transient, so it stays out of
 * the stored properties.
 */
@Entity
public final class BoxEventDetailBean {
    /**
     * id and localId are independent: the mask constructor defaults id to 0 but draws localId from
     * EventCalendarUtil.INSTANCE.nextLocalId().
     */
    private long id;
    private long localId;
    /**
     * Nullable: repeatType, finishRepeatTime, createTime, intro and the other fields the
     * constructor does not check may hold null, and hashCode counts a null as 0.
     */
    private String repeatType;
    private Date finishRepeatTime;
    private Date createTime;
    private Date startTime;
    private Date endTime;
    private String intro;
    private String title;
    private String advanceMinute;
    /**
     * Kept as a string flag; both this field and isDel default to "F" through the mask
     * constructor, and neither accepts null.
     */
    private String isAllDay;
    //时长
    private String duration;
    private String place;
    //标签
    private String eventLabelItems;
    //联系人
    private String eventConnectionItems;
    private String summaries;
    private String color;
    private Date localCreateTime;
    private Date localUpdateTime;
    private String hideDays;
    /**
     * Primitive, so it is compared with != in equals and defaults to 0; no setter or constructor
     * limits its range.
     */
    private int toDoCount;
    private long userId;
    private String isDel;
    private String date;
    private long calId;
    private long calEventId;
    private String rRule;
    private String rRuleStr;
    /**
     * Boxed so it can be null; equals compares it with Intrinsics.areEqual, hashCode uses 0 for
     * null, and the mask default is Integer.valueOf(1).
     */
    private Integer dataFrom;

    private String modifyRecordArray;
    private String summaryModifyRecordArray;

    /**
     * Defaults to the current date when the mask constructor sets bit 31 (Integer.MIN_VALUE) of
     * mask.
     */
    private Date getAllDataDate;
    private String images;
    private String colorName;

    /**
     * ObjectBox relations reach their store through this field; it is never assigned here, so a
     * newly built or copied bean holds null until the library sets it.
     */
    public transient BoxStore __boxStore;

    /**
     * Public and created in the primary constructor, so every instance, including each copy, gets
     * its own ToMany bound to itself rather than sharing another bean's list.
     */
    public ToMany<BoxEventLabelBean> label;

    public ToMany<SummaryBean> summary;

    /**
     * Takes one argument per stored field, in declaration order; the mask constructor, copy and
     * copyDefault all pass their values in this same order.
     */
    public BoxEventDetailBean(long id,long localId , String repeatType, Date finishRepeatTime, Date createTime, Date startTime, Date endTime, String intro, String title, String advanceMinute, String isAllDay, String duration, String place, String eventLabelItems, String eventConnectionItems, String summaries, String color, Date localCreateTime, Date localUpdateTime, String hideDays, int toDoCount, long userId, String isDel, String date, long calId, long calEventId, String rRule, String rRuleStr, Integer dataFrom, String modifyRecordArray, String summaryModifyRecordArray, Date getAllDataDate, String images, String colorName) {
        // These checks run before any field is assigned, so a null for a required field makes
        // construction fail outright instead of leaving a bean with a null that hashCode would
        // later dereference.
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(eventLabelItems, "eventLabelItems");
        Intrinsics.checkNotNullParameter(eventConnectionItems, "eventConnectionItems");
        Intrinsics.checkNotNullParameter(summaries, "summaries");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(hideDays, "hideDays");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        // Both relations are bound to this instance before the fields are filled in, so the
        // relations never depend on the values passed.
        this.label = new ToMany<>(this, BoxEventDetailBean_.label);
        this.summary = new ToMany<>(this, BoxEventDetailBean_.summary);

        this.id = id;
        this.localId = localId;
        this.repeatType = repeatType;
        this.finishRepeatTime = finishRepeatTime;
        this.createTime = createTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.intro = intro;
        this.title = title;
        this.advanceMinute = advanceMinute;
        this.isAllDay = isAllDay;
        this.duration = duration;
        this.place = place;
        this.eventLabelItems = eventLabelItems;
        this.eventConnectionItems = eventConnectionItems;
        this.summaries = summaries;
        this.color = color;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.hideDays = hideDays;
        this.toDoCount = toDoCount;
        this.userId = userId;
        this.isDel = isDel;
        this.date = date;
        this.calId = calId;
        this.calEventId = calEventId;
        this.rRule = rRule;
        this.rRuleStr = rRuleStr;
        this.dataFrom = dataFrom;
        this.modifyRecordArray = modifyRecordArray;
        this.summaryModifyRecordArray = summaryModifyRecordArray;
        this.getAllDataDate = getAllDataDate;
        this.images = images;
        this.colorName = colorName;
    }

    // Each set bit in mask / mask2 replaces the matching argument with its default value.
    public BoxEventDetailBean(long id, long localId, String repeatType, Date finishRepeatTime, Date createTime, Date startTime, Date endTime, String intro, String title, String advanceMinute, String isAllDay, String duration, String place, String eventLabelItems, String eventConnectionItems, String summaries, String color, Date localCreateTime, Date localUpdateTime, String hideDays, int toDoCount, long userId, String isDel, String date, long calId, long calEventId, String rRule, String rRuleStr, Integer dataFrom, String modifyRecordArray, String summaryModifyRecordArray, Date getAllDataDate, String images, String colorName, int mask, int mask2, DefaultConstructorMarker marker) {
        // Argument n, counting id as 0, is guarded by bit n of mask, and bit 31 is
        // Integer.MIN_VALUE; images and colorName spill over into bits 0 and 1 of mask2. For
        // example, mask 65536 (bit 16) with mask2 0 keeps every argument except color, which
        // becomes "#FF4D6FE3". Each defaulted date is its own new Date() taken at call time, and
        // nextLocalId() runs only when bit 1 is set.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? EventCalendarUtil.INSTANCE.nextLocalId() : localId, (mask & 4) != 0 ? "1" : repeatType, (mask & 8) != 0 ? null : finishRepeatTime, (mask & 16) != 0 ? new Date() : createTime, (mask & 32) != 0 ? new Date() : startTime, (mask & 64) != 0 ? new Date() : endTime, (mask & 128) != 0 ? "" : intro, (mask & 256) != 0 ? "" : title, (mask & 512) != 0 ? "-1" : advanceMinute, (mask & 1024) != 0 ? "F" : isAllDay, (mask & 2048) != 0 ? "" : duration, (mask & 4096) != 0 ? "" : place, (mask & 8192) != 0 ? "" : eventLabelItems, (mask & 16384) != 0 ? "" : eventConnectionItems, (mask & 32768) != 0 ? "" : summaries, (mask & 65536) != 0 ? "#FF4D6FE3" : color, (mask & 131072) != 0 ? new Date() : localCreateTime, (mask & 262144) != 0 ? new Date() : localUpdateTime, (mask & 524288) != 0 ? "" : hideDays, (mask & 1048576) != 0 ? 0 : toDoCount, (mask & 2097152) != 0 ? 0L : userId, (mask & 4194304) != 0 ? "F" : isDel, (mask & 8388608) != 0 ? "" : date, (mask & 16777216) != 0 ? 0L : calId, (mask & 33554432) != 0 ? 0L : calEventId, (mask & 67108864) != 0 ? "" : rRule, (mask & 134217728) != 0 ? "" : rRuleStr, (mask & 268435456) != 0 ? Integer.valueOf(1) : dataFrom, (mask & 536870912) != 0 ? "" : modifyRecordArray, (mask & 1073741824) != 0 ? "" : summaryModifyRecordArray, (mask & Integer.MIN_VALUE) != 0 ? new Date() : getAllDataDate, (mask2 & 1) != 0 ? "" : images, (mask2 & 2) != 0 ? "" : colorName);
    }

    public BoxEventDetailBean() {
        // mask -1 sets all 32 bits and mask2 3 sets both bits, so every placeholder null or zero
        // here is discarded. The bean gets id 0, a fresh localId, repeatType "1", finishRepeatTime
        // null, current dates, advanceMinute "-1", isAllDay and isDel "F", dataFrom 1, zero
        // numbers and empty strings elsewhere. These defaults pass every null check in the primary
        // constructor.
        this(0L,  0, (String) null, (Date)null, (Date) null, (Date) null, (Date)null, (String)null, (String)null, (String)null, (String)null, (String)null,  (String) null, (String) null, (String)null, (String)null, (String) null, (Date) null, (Date) null, (String) null, 0, 0L, (String) null, (String)  null, 0L, 0L, (String) null, (String) null, (Integer)  null, (String) null, (String) null, (Date) null, (String) null, (String) null, -1, 3, (DefaultConstructorMarker) null);
    }

    // Copies the bean; each set bit in mask / mask2 keeps the bean's current value for that argument.
    public static BoxEventDetailBean copyDefault(BoxEventDetailBean bean, long id, long localId, String repeatType, Date finishRepeatTime, Date createTime, Date startTime, Date endTime, String intro, String title, String advanceMinute, String isAllDay, String duration, String place, String eventLabelItems, String eventConnectionItems, String summaries, String color, Date localCreateTime, Date localUpdateTime, String hideDays, int toDoCount, long userId, String isDel, String date, long calId, long calEventId, String rRule, String rRuleStr, Integer dataFrom, String modifyRecordArray, String summaryModifyRecordArray, Date getAllDataDate, String images, String colorName, int mask, int mask2, Object marker) {
        // A set bit keeps the source bean's value, the reverse of the mask constructor. For
        // example, to change only title a caller passes the new title with mask -257 (all bits but
        // bit 8, value 256) and mask2 3.
        if ((mask & 1) != 0) {
            id = bean.id;
        }

        if ((mask & 2) != 0) {
            localId = bean.localId;
        }

        if ((mask & 4) != 0) {
            repeatType = bean.repeatType;
        }

        if ((mask & 8) != 0) {
            finishRepeatTime = bean.finishRepeatTime;
        }

        if ((mask & 16) != 0) {
            createTime = bean.createTime;
        }

        if ((mask & 32) != 0) {
            startTime = bean.startTime;
        }

        if ((mask & 64) != 0) {
            endTime = bean.endTime;
        }

        if ((mask & 128) != 0) {
            intro = bean.intro;
        }

        if ((mask & 256) != 0) {
            title = bean.title;
        }

        if ((mask & 512) != 0) {
            advanceMinute = bean.advanceMinute;
        }

        if ((mask & 1024) != 0) {
            isAllDay = bean.isAllDay;
        }

        if ((mask & 2048) != 0) {
            duration = bean.duration;
        }

        if ((mask & 4096) != 0) {
            place = bean.place;
        }

        if ((mask & 8192) != 0) {
            eventLabelItems = bean.eventLabelItems;
        }

        if ((mask & 16384) != 0) {
            eventConnectionItems = bean.eventConnectionItems;
        }

        if ((mask & 32768) != 0) {
            summaries = bean.summaries;
        }

        if ((mask & 65536) != 0) {
            color = bean.color;
        }

        if ((mask & 131072) != 0) {
            localCreateTime = bean.localCreateTime;
        }

        if ((mask & 262144) != 0) {
            localUpdateTime = bean.localUpdateTime;
        }

        if ((mask & 524288) != 0) {
            hideDays = bean.hideDays;
        }

        if ((mask & 1048576) != 0) {
            toDoCount = bean.toDoCount;
        }

        if ((mask & 2097152) != 0) {
            userId = bean.userId;
        }

        if ((mask & 4194304) != 0) {
            isDel = bean.isDel;
        }

        if ((mask & 8388608) != 0) {
            date = bean.date;
        }

        if ((mask & 16777216) != 0) {
            calId = bean.calId;
        }

        if ((mask & 33554432) != 0) {
            calEventId = bean.calEventId;
        }

        if ((mask & 67108864) != 0) {
            rRule = bean.rRule;
        }

        if ((mask & 134217728) != 0) {
            rRuleStr = bean.rRuleStr;
        }

        if ((mask & 268435456) != 0) {
            dataFrom = bean.dataFrom;
        }

        if ((mask & 536870912) != 0) {
            modifyRecordArray = bean.modifyRecordArray;
        }

        if ((mask & 1073741824) != 0) {
            summaryModifyRecordArray = bean.summaryModifyRecordArray;
        }

        // Bit 31 is the sign bit, so this test is written with Integer.MIN_VALUE rather than a
        // positive constant.
        if ((mask & Integer.MIN_VALUE) != 0) {
            getAllDataDate = bean.getAllDataDate;
        }

        if ((mask2 & 1) != 0) {
            images = bean.images;
        }

        if ((mask2 & 2) != 0) {
            colorName = bean.colorName;
        }

        // bean itself is not changed; copy checks the required values again and builds a new
        // instance, which gets fresh ToMany relations and a null __boxStore, so the source's label
        // and summary lists are not carried across by this code.
        return bean.copy(id, localId, repeatType, finishRepeatTime, createTime, startTime, endTime, intro, title, advanceMinute, isAllDay, duration, place, eventLabelItems, eventConnectionItems, summaries, color, localCreateTime, localUpdateTime, hideDays, toDoCount, userId, isDel, date, calId, calEventId, rRule, rRuleStr, dataFrom, modifyRecordArray, summaryModifyRecordArray, getAllDataDate, images, colorName);
    }

    public final String getRRule() {
        return this.rRule;
    }

    public final String getRRuleStr() {
        return this.rRuleStr;
    }

    public final String getRepeatType() {
        return this.repeatType;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final String getSummaries() {
        return this.summaries;
    }

    /**
     * Returns the relation, or throws Kotlin's uninitialized-property exception if the public
     * field was set to null; the trailing return null is never reached, because that call always
     * throws.
     */
    public final ToMany<SummaryBean> getSummary() {
        ToMany<SummaryBean> summary = this.summary;
        if (summary != null) {
            return summary;
        }
        Intrinsics.throwUninitializedPropertyAccessException("summary");
        return null;
    }

    public final String getSummaryModifyRecordArray() {
        return this.summaryModifyRecordArray;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getToDoCount() {
        return this.toDoCount;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getIsAllDay() {
        return this.isAllDay;
    }

    public final String getIsDel() {
        return this.isDel;
    }

    /**
     * Accepts null, unlike the setters for the required fields, and applies no format check to the
     * string.
     */
    public final void setAdvanceMinute(String advanceMinute) {
        this.advanceMinute = advanceMinute;
    }

    public final void setIsAllDay(String isAllDay) {
        // "<set-?>" is the parameter name reported when the check fails; every checked setter
        // below uses it.
        Intrinsics.checkNotNullParameter(isAllDay, "<set-?>");
        this.isAllDay = isAllDay;
    }

    /**
     * calId and calEventId are plain longs with no range check; their defaults are 0 in the mask
     * constructor.
     */
    public final void setCalEventId(long calEventId) {
        this.calEventId = calEventId;
    }

    public final void setCalId(long calId) {
        this.calId = calId;
    }

    public final void setColor(String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setDataFrom(Integer dataFrom) {
        this.dataFrom = dataFrom;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setIsDel(String isDel) {
        Intrinsics.checkNotNullParameter(isDel, "<set-?>");
        this.isDel = isDel;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * No ordering against startTime is checked here or in the constructor, so an endTime before
     * startTime is stored as given.
     */
    public final void setEndTime(Date endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setEventConnectionItems(String eventConnectionItems) {
        Intrinsics.checkNotNullParameter(eventConnectionItems, "<set-?>");
        this.eventConnectionItems = eventConnectionItems;
    }

    public final void setEventLabelItems(String eventLabelItems) {
        Intrinsics.checkNotNullParameter(eventLabelItems, "<set-?>");
        this.eventLabelItems = eventLabelItems;
    }

    public final void setFinishRepeatTime(Date finishRepeatTime) {
        this.finishRepeatTime = finishRepeatTime;
    }

    public final void setHideDays(String hideDays) {
        Intrinsics.checkNotNullParameter(hideDays, "<set-?>");
        this.hideDays = hideDays;
    }

    /**
     * Reads none of the receiver's fields, so every value must be supplied; copyDefault prepares
     * them from a mask. The null checks match the constructor's, so a bad argument fails here
     * before construction starts.
     */
    public final BoxEventDetailBean copy(long id,long localId, String repeatType, Date finishRepeatTime, Date createTime, Date startTime, Date endTime, String intro, String title, String advanceMinute, String isAllDay, String duration, String place, String eventLabelItems, String eventConnectionItems, String summaries, String color, Date localCreateTime, Date localUpdateTime, String hideDays, int toDoCount, long userId, String isDel, String date, long calId, long calEventId, String rRule, String rRuleStr, Integer dataFrom, String modifyRecordArray, String summaryModifyRecordArray, Date getAllDataDate, String images, String colorName) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(eventLabelItems, "eventLabelItems");
        Intrinsics.checkNotNullParameter(eventConnectionItems, "eventConnectionItems");
        Intrinsics.checkNotNullParameter(summaries, "summaries");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(hideDays, "hideDays");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        return new BoxEventDetailBean(id, localId,repeatType, finishRepeatTime, createTime, startTime, endTime, intro, title, advanceMinute, isAllDay, duration, place, eventLabelItems, eventConnectionItems, summaries, color, localCreateTime, localUpdateTime, hideDays, toDoCount, userId, isDel, date, calId, calEventId, rRule, rRuleStr, dataFrom, modifyRecordArray, summaryModifyRecordArray, getAllDataDate, images, colorName);
    }

    /**
     * Overwrites the id directly; equals and hashCode include id, so changing it while the bean
     * sits in a hash-based collection makes it unreachable there.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final String getAdvanceMinute() {
        return this.advanceMinute;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final long getCalEventId() {
        return this.calEventId;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final long getCalId() {
        return this.calId;
    }

    /**
     * localId is also part of equals and hashCode, with the same effect as changing id.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public boolean equals(Object o) {
        // An identity match returns at once, before any of the 34 field comparisons.
        if (this == o) {
            return true;
        } else if (!(o instanceof BoxEventDetailBean)) {
            return false;
        } else {
            // Fields are compared in declaration order and the walk stops at the first difference.
            // Primitives use != and objects use Intrinsics.areEqual, where two nulls count as
            // equal and Dates match by millisecond value. label, summary and __boxStore are left
            // out, so beans that differ only in related objects are equal.
            BoxEventDetailBean bean = (BoxEventDetailBean)o;
            if (this.id != bean.id) {
                return false;
            } else if (this.localId != bean.localId) {
                return false;
            } else if (!Intrinsics.areEqual(this.repeatType, bean.repeatType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.finishRepeatTime, bean.finishRepeatTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createTime, bean.createTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startTime, bean.startTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.endTime, bean.endTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.intro, bean.intro)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, bean.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.advanceMinute, bean.advanceMinute)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isAllDay, bean.isAllDay)) {
                return false;
            } else if (!Intrinsics.areEqual(this.duration, bean.duration)) {
                return false;
            } else if (!Intrinsics.areEqual(this.place, bean.place)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventLabelItems, bean.eventLabelItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventConnectionItems, bean.eventConnectionItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.summaries, bean.summaries)) {
                return false;
            } else if (!Intrinsics.areEqual(this.color, bean.color)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localCreateTime, bean.localCreateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localUpdateTime, bean.localUpdateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hideDays, bean.hideDays)) {
                return false;
            } else if (this.toDoCount != bean.toDoCount) {
                return false;
            } else if (this.userId != bean.userId) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDel, bean.isDel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, bean.date)) {
                return false;
            } else if (this.calId != bean.calId) {
                return false;
            } else if (this.calEventId != bean.calEventId) {
                return false;
            } else if (!Intrinsics.areEqual(this.rRule, bean.rRule)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rRuleStr, bean.rRuleStr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dataFrom, bean.dataFrom)) {
                return false;
            } else if (!Intrinsics.areEqual(this.modifyRecordArray, bean.modifyRecordArray)) {
                return false;
            } else if (!Intrinsics.areEqual(this.summaryModifyRecordArray, bean.summaryModifyRecordArray)) {
                return false;
            } else if (!Intrinsics.areEqual(this.getAllDataDate, bean.getAllDataDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, bean.images)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.colorName, bean.colorName);
            }
        }
    }

    public final String getColor() {
        return this.color;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final void setModifyRecordArray(String modifyRecordArray) {
        this.modifyRecordArray = modifyRecordArray;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final void setPlace(String place) {
        this.place = place;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields as equals, so equal beans hash
        // equally; int overflow simply wraps. Example: id 5 gives 5, then with localId 0 the next
        // step gives (5 * 31 + 0) * 31 = 4805.
        int result = Long.hashCode(this.id);
        result = (result * 31 + Long.hashCode(this.localId)) * 31;
        String repeatType = this.repeatType;
        result = (result + (repeatType != null ? repeatType.hashCode() : 0)) * 31;
        Date time = this.finishRepeatTime;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        time = this.createTime;
        // startTime here, and the required fields that follow, are dereferenced without a null
        // test; this relies on the constructor and setters having rejected null.
        result = (result + (time != null ? time.hashCode() : 0)) * 31 + this.startTime.hashCode();
        result = (result * 31 + this.endTime.hashCode()) * 31;
        String text = this.intro;
        // Starts at 0 so a null images contributes nothing, matching the null-as-0 rule used for
        // the other nullable fields.
        int imagesHash = 0;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.title.hashCode()) * 31;
        text = this.advanceMinute;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31 + this.isAllDay.hashCode()) * 31;
        text = this.duration;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.place;
        result = (result + (text != null ? text.hashCode() : 0)) * 31 + this.eventLabelItems.hashCode();
        result = ((result * 31 + this.eventConnectionItems.hashCode()) * 31 + this.summaries.hashCode()) * 31 + this.color.hashCode();
        result = (result * 31 + this.localCreateTime.hashCode()) * 31 + this.localUpdateTime.hashCode();
        result = ((result * 31 + this.hideDays.hashCode()) * 31 + Integer.hashCode(this.toDoCount)) * 31;
        result = (((result + Long.hashCode(this.userId)) * 31 + this.isDel.hashCode()) * 31 + this.date.hashCode()) * 31;
        result = (result + Long.hashCode(this.calId)) * 31 + Long.hashCode(this.calEventId);
        result *= 31;
        text = this.rRule;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.rRuleStr;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Integer dataFrom = this.dataFrom;
        result = (result + (dataFrom != null ? dataFrom.hashCode() : 0)) * 31;
        text = this.modifyRecordArray;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.summaryModifyRecordArray;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        time = this.getAllDataDate;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        text = this.images;
        if (text != null) {
            imagesHash = text.hashCode();
        }

        // colorName has no setter, so only the constructor's check keeps it non-null for this
        // dereference.
        return (result + imagesHash) * 31 + this.colorName.hashCode();
    }

    public final Integer getDataFrom() {
        return this.dataFrom;
    }

    public final void setRRule(String rRule) {
        this.rRule = rRule;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setRRuleStr(String rRuleStr) {
        this.rRuleStr = rRuleStr;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    /**
     * Rejects null, keeping the invariant that equals, hashCode and the getter rely on.
     */
    public final void setStartTime(Date startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final String getEventConnectionItems() {
        return this.eventConnectionItems;
    }

    public final void setSummaries(String summaries) {
        Intrinsics.checkNotNullParameter(summaries, "<set-?>");
        this.summaries = summaries;
    }

    public final String getEventLabelItems() {
        return this.eventLabelItems;
    }

    public final void setSummaryModifyRecordArray(String summaryModifyRecordArray) {
        this.summaryModifyRecordArray = summaryModifyRecordArray;
    }

    public final Date getFinishRepeatTime() {
        return this.finishRepeatTime;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Returns the stored getAllDataDate field, which may be null when passed explicitly to the
     * primary constructor or copy.
     */
    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    /**
     * Stores the count as given; negative values are not rejected.
     */
    public final void setToDoCount(int toDoCount) {
        this.toDoCount = toDoCount;
    }

    public final String getHideDays() {
        return this.hideDays;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImages() {
        return this.images;
    }

    public final String getIntro() {
        return this.intro;
    }

    @Override
    public String toString() {
        // Lists every stored field in declaration order, with Dates printed by Date.toString; the
        // relations and __boxStore are not touched, so printing does not read label or summary.
        return "BoxEventDetailBean(id=" + this.id + ", localId=" + this.localId + ", repeatType=" + this.repeatType + ", finishRepeatTime=" + this.finishRepeatTime + ", createTime=" + this.createTime + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", intro=" + this.intro + ", title=" + this.title + ", advanceMinute=" + this.advanceMinute + ", isAllDay=" + this.isAllDay + ", duration=" + this.duration + ", place=" + this.place + ", eventLabelItems=" + this.eventLabelItems + ", eventConnectionItems=" + this.eventConnectionItems + ", summaries=" + this.summaries + ", color=" + this.color + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", hideDays=" + this.hideDays + ", toDoCount=" + this.toDoCount + ", userId=" + this.userId + ", isDel=" + this.isDel + ", date=" + this.date + ", calId=" + this.calId + ", calEventId=" + this.calEventId + ", rRule=" + this.rRule + ", rRuleStr=" + this.rRuleStr + ", dataFrom=" + this.dataFrom + ", modifyRecordArray=" + this.modifyRecordArray + ", summaryModifyRecordArray=" + this.summaryModifyRecordArray + ", getAllDataDate=" + this.getAllDataDate + ", images=" + this.images + ", colorName=" + this.colorName + ")";
    }

    /**
     * Same guard as getSummary: it throws if the public label field was set to null, and the
     * return null after the throw call is never reached.
     */
    public final ToMany<BoxEventLabelBean> getLabel() {
        ToMany<BoxEventLabelBean> label = this.label;
        if (label != null) {
            return label;
        }
        Intrinsics.throwUninitializedPropertyAccessException("label");
        return null;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    /**
     * Unless set through setLocalId, this is the value passed in or, via the mask constructor, the
     * one drawn from nextLocalId().
     */
    public final long getLocalId() {
        return this.localId;
    }

    /**
     * Never null through the constructor or setLocalUpdateTime, both of which reject null.
     */
    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final String getModifyRecordArray() {
        return this.modifyRecordArray;
    }

    public final String getPlace() {
        return this.place;
    }
}
