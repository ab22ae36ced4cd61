/*
 * Holds one summary record as an ObjectBox entity whose fields Gson can also map to and from JSON.
 * All 28 data fields pass through the full constructor, which null-checks fourteen of them and
 * then creates new ToOne and ToMany holders for the linked event detail and to-dos. The no-arg
 * constructor and the mask constructor fill omitted fields with defaults before delegating to it,
 * and copy and copy$default build new beans from an existing one along the same path. equals,
 * hashCode and toString cover the 28 data fields only, leaving out the relations and the store
 * handle.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;

@Entity
public final class SummaryBean {

    /**
     * Marked transient, so Gson, which skips transient fields by default, and Java serialization
     * both leave it out. No code in this class assigns it, so a bean made by any constructor or by
     * copy starts with null here.
     */
    public transient BoxStore __boxStore;
    /**
     * The mask constructor defaults this to the two-character string [] while imagesCount defaults
     * to 0 on its own; no method here derives one from the other or keeps them in step.
     */
    private String images;
    private String modifyRecordArray;
    private String htmlTitle;
    /**
     * Like the other four unchecked fields, this holds null only when null is passed explicitly,
     * since the mask constructor gives it a new Date() by default.
     */
    private Date getAllDataDate;
    private int refType;
    private Date localUpdateTime;
    /**
     * createTime and updateTime are plain strings, separate from the Date fields localCreateTime
     * and localUpdateTime; no conversion between them happens in this class, and both default to
     * the empty string.
     */
    private String createTime;
    private String repeatType;
    private String updateTime;
    private int todoCount;
    /**
     * Gson reads and writes localId through LongDefault1Adapter rather than its built-in long
     * handling; eventLocalId below uses the same adapter. The mask constructor fills localId from
     * EventCalendarUtil.INSTANCE.newLocalId() when its bit is set.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId;
    private String title;
    /**
     * Public and non-final, but every constructor path assigns it a new ToOne owned by this bean;
     * getEvent throws if it has since been set to null.
     */
    public ToOne<BoxEventDetailBean> event;
    public ToMany<ToDoBean> todo;
    private long refSummaryId;
    private int imagesCount;
    private Date endTime;
    private long refArrangerId;
    private String eventName;
    private Date startTime;
    private Date localCreateTime;
    private String time;
    /**
     * Defaults to 0 in the mask constructor, unlike localId, whose default comes from newLocalId;
     * the two are independent and both take part in equals and hashCode.
     */
    private long id;
    private String todoArray;
    private String isStar;
    /**
     * JSON uses the key eventId for this field, while getEId and setEId are its Java accessors.
     * Nothing here links it or eventLocalId to the event relation.
     */
    @SerializedName(value = "eventId")
    private long eId;
    @JsonAdapter(LongDefault1Adapter.class)
    private long eventLocalId;
    private String isDel;
    private String isAllDay;
    private String shareDesc;

    /**
     * The same fourteen arguments are passed to Intrinsics.checkNotNullParameter here, in copy and in their setters. isStar,
     * images, modifyRecordArray, htmlTitle and getAllDataDate are not, and those fields may hold
     * null.
     */
    public SummaryBean(long localId, long id, String title, Date localCreateTime, Date localUpdateTime, String createTime, String updateTime, String eventName, int todoCount, long eventLocalId, long eId, String shareDesc, long refSummaryId, long refArrangerId, int refType, Date startTime, Date endTime, String repeatType, String isAllDay, String time, String isDel, String todoArray, String isStar, String images, int imagesCount, String modifyRecordArray, String htmlTitle, Date getAllDataDate) {
        // All fourteen checks run before any assignment, so a null argument throws before the
        // relation holders are created and no half-filled bean is returned.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(shareDesc, "shareDesc");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(todoArray, "todoArray");
        // Every construction, copy included, gets new relation holders owned by this instance, so
        // a target or list contents set on one bean do not carry over into its copy.
        this.event = new ToOne<>(this, SummaryBean_.event);
        this.todo = new ToMany<>(this, SummaryBean_.todo);
        this.localId = localId;
        this.id = id;
        this.title = title;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.eventName = eventName;
        this.todoCount = todoCount;
        this.eventLocalId = eventLocalId;
        this.eId = eId;
        this.shareDesc = shareDesc;
        this.refSummaryId = refSummaryId;
        this.refArrangerId = refArrangerId;
        this.refType = refType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeatType = repeatType;
        this.isAllDay = isAllDay;
        this.time = time;
        this.isDel = isDel;
        this.todoArray = todoArray;
        this.isStar = isStar;
        this.images = images;
        this.imagesCount = imagesCount;
        this.modifyRecordArray = modifyRecordArray;
        this.htmlTitle = htmlTitle;
        this.getAllDataDate = getAllDataDate;
    }

    /**
     * The mask 268435455 equals 2^28 − 1, so all 28 low bits are set and every parameter takes its
     * default: a fresh localId, new Date() for each of the five Date fields, 1 for repeatType, F
     * for isAllDay, isDel and isStar, [] for images, 0 for numbers and the empty string elsewhere.
     * The zeros and nulls written here are never stored.
     */
    public SummaryBean() {
        this(0L, 0L, null, null, null, null, null, null, 0, 0L, 0L, null, 0L, 0L, 0, null, null, null, null, null, null, null, null, null, 0, null, null, null, 268435455, null);
    }

    // Every bit set in mask takes that argument from the given bean instead.
    public static /* synthetic */ SummaryBean copy$default(SummaryBean summaryBean, long localId, long id, String title, Date localCreateTime, Date localUpdateTime, String createTime, String updateTime, String eventName, int todoCount, long eventLocalId, long eId, String shareDesc, long refSummaryId, long refArrangerId, int refType, Date startTime, Date endTime, String repeatType, String isAllDay, String time, String isDel, String todoArray, String isStar, String images, int imagesCount, String modifyRecordArray, String htmlTitle, Date getAllDataDate, int mask, Object marker) {
        // Bit i stands for parameter i in constructor order, from 1 for localId up to 134217728
        // for getAllDataDate. For example, mask 20 (4 plus 16) keeps title and localUpdateTime
        // from summaryBean and takes the other 26 values from the arguments, which copy then
        // null-checks as usual.
        return summaryBean.copy((mask & 1) != 0 ? summaryBean.localId : localId, (mask & 2) != 0 ? summaryBean.id : id, (mask & 4) != 0 ? summaryBean.title : title, (mask & 8) != 0 ? summaryBean.localCreateTime : localCreateTime, (mask & 16) != 0 ? summaryBean.localUpdateTime : localUpdateTime, (mask & 32) != 0 ? summaryBean.createTime : createTime, (mask & 64) != 0 ? summaryBean.updateTime : updateTime, (mask & 128) != 0 ? summaryBean.eventName : eventName, (mask & 256) != 0 ? summaryBean.todoCount : todoCount, (mask & 512) != 0 ? summaryBean.eventLocalId : eventLocalId, (mask & 1024) != 0 ? summaryBean.eId : eId, (mask & 2048) != 0 ? summaryBean.shareDesc : shareDesc, (mask & 4096) != 0 ? summaryBean.refSummaryId : refSummaryId, (mask & 8192) != 0 ? summaryBean.refArrangerId : refArrangerId, (mask & 16384) != 0 ? summaryBean.refType : refType, (mask & 32768) != 0 ? summaryBean.startTime : startTime, (mask & 65536) != 0 ? summaryBean.endTime : endTime, (mask & 131072) != 0 ? summaryBean.repeatType : repeatType, (mask & 262144) != 0 ? summaryBean.isAllDay : isAllDay, (mask & 524288) != 0 ? summaryBean.time : time, (mask & 1048576) != 0 ? summaryBean.isDel : isDel, (mask & 2097152) != 0 ? summaryBean.todoArray : todoArray, (mask & 4194304) != 0 ? summaryBean.isStar : isStar, (mask & 8388608) != 0 ? summaryBean.images : images, (mask & 16777216) != 0 ? summaryBean.imagesCount : imagesCount, (mask & 33554432) != 0 ? summaryBean.modifyRecordArray : modifyRecordArray, (mask & 67108864) != 0 ? summaryBean.htmlTitle : htmlTitle, (mask & 134217728) != 0 ? summaryBean.getAllDataDate : getAllDataDate);
    }

    public final String getTodoArray() {
        return this.todoArray;
    }

    public final int getTodoCount() {
        return this.todoCount;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Returns the raw string, which the mask constructor defaults to F; nothing in this class
     * parses it into a boolean. getIsDel and getIsStar behave the same way, though only isStar may
     * be null.
     */
    public final String getIsAllDay() {
        return this.isAllDay;
    }

    public final String getIsDel() {
        return this.isDel;
    }

    public final String getIsStar() {
        return this.isStar;
    }

    /**
     * Checked setters pass the generic name <set-?> to Intrinsics.checkNotNullParameter, so the
     * error does not name the field; the throw comes before the assignment, leaving the old value
     * in place.
     */
    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setIsDel(String isDel) {
        Intrinsics.checkNotNullParameter(isDel, "<set-?>");
        this.isDel = isDel;
    }

    /**
     * Changing eId, like any hashed field, alters hashCode; it does not touch the event relation.
     */
    public final void setEId(long eId) {
        this.eId = eId;
    }

    /**
     * Only stores the number; the event ToOne keeps whatever target it had, since nothing here
     * ties the two together.
     */
    public final void setEventLocalId(long eventLocalId) {
        this.eventLocalId = eventLocalId;
    }

    public final void setEventName(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "<set-?>");
        this.eventName = eventName;
    }

    /**
     * Accepts null, although the mask constructor defaults htmlTitle to an empty string; hashCode
     * treats those two values alike while equals does not.
     */
    public final void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    /**
     * Stores the count as given; it is not computed from images.
     */
    public final void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setModifyRecordArray(String modifyRecordArray) {
        this.modifyRecordArray = modifyRecordArray;
    }

    public final void setRefArrangerId(long refArrangerId) {
        this.refArrangerId = refArrangerId;
    }

    public final void setRefSummaryId(long refSummaryId) {
        this.refSummaryId = refSummaryId;
    }

    public final void setRefType(int refType) {
        this.refType = refType;
    }

    public final void setShareDesc(String shareDesc) {
        Intrinsics.checkNotNullParameter(shareDesc, "<set-?>");
        this.shareDesc = shareDesc;
    }

    /**
     * isStar accepts null here, unlike isDel, which its setter passes to Intrinsics.checkNotNullParameter.
     */
    public final void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Runs the same fourteen checks that the full constructor then repeats, so a null argument
     * fails here first. The result has its own relation holders, and its __boxStore is null even
     * when the source bean's is set.
     */
    public final SummaryBean copy(long localId, long id, String title, Date localCreateTime, Date localUpdateTime, String createTime, String updateTime, String eventName, int todoCount, long eventLocalId, long eId, String shareDesc, long refSummaryId, long refArrangerId, int refType, Date startTime, Date endTime, String repeatType, String isAllDay, String time, String isDel, String todoArray, String isStar, String images, int imagesCount, String modifyRecordArray, String htmlTitle, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(shareDesc, "shareDesc");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(todoArray, "todoArray");
        return new SummaryBean(localId, id, title, localCreateTime, localUpdateTime, createTime, updateTime, eventName, todoCount, eventLocalId, eId, shareDesc, refSummaryId, refArrangerId, refType, startTime, endTime, repeatType, isAllDay, time, isDel, todoArray, isStar, images, imagesCount, modifyRecordArray, htmlTitle, getAllDataDate);
    }

    public final void setTodoArray(String todoArray) {
        Intrinsics.checkNotNullParameter(todoArray, "<set-?>");
        this.todoArray = todoArray;
    }

    public final void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setUpdateTime(String updateTime) {
        Intrinsics.checkNotNullParameter(updateTime, "<set-?>");
        this.updateTime = updateTime;
    }

    public final long getEId() {
        return this.eId;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    /**
     * Two beans from the no-arg constructor are equal only if newLocalId returned the same value
     * for both and each new Date() fell on the same millisecond. Relation contents and __boxStore
     * are not compared, so beans linked to different to-dos can still be equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SummaryBean)) {
            return false;
        }
        SummaryBean summaryBean = (SummaryBean) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which for Date
        // compares millisecond values.
        return this.localId == summaryBean.localId && this.id == summaryBean.id && Intrinsics.areEqual(this.title, summaryBean.title) && Intrinsics.areEqual(this.localCreateTime, summaryBean.localCreateTime) && Intrinsics.areEqual(this.localUpdateTime, summaryBean.localUpdateTime) && Intrinsics.areEqual(this.createTime, summaryBean.createTime) && Intrinsics.areEqual(this.updateTime, summaryBean.updateTime) && Intrinsics.areEqual(this.eventName, summaryBean.eventName) && this.todoCount == summaryBean.todoCount && this.eventLocalId == summaryBean.eventLocalId && this.eId == summaryBean.eId && Intrinsics.areEqual(this.shareDesc, summaryBean.shareDesc) && this.refSummaryId == summaryBean.refSummaryId && this.refArrangerId == summaryBean.refArrangerId && this.refType == summaryBean.refType && Intrinsics.areEqual(this.startTime, summaryBean.startTime) && Intrinsics.areEqual(this.endTime, summaryBean.endTime) && Intrinsics.areEqual(this.repeatType, summaryBean.repeatType) && Intrinsics.areEqual(this.isAllDay, summaryBean.isAllDay) && Intrinsics.areEqual(this.time, summaryBean.time) && Intrinsics.areEqual(this.isDel, summaryBean.isDel) && Intrinsics.areEqual(this.todoArray, summaryBean.todoArray) && Intrinsics.areEqual(this.isStar, summaryBean.isStar) && Intrinsics.areEqual(this.images, summaryBean.images) && this.imagesCount == summaryBean.imagesCount && Intrinsics.areEqual(this.modifyRecordArray, summaryBean.modifyRecordArray) && Intrinsics.areEqual(this.htmlTitle, summaryBean.htmlTitle) && Intrinsics.areEqual(this.getAllDataDate, summaryBean.getAllDataDate);
    }

    /**
     * Every constructor path assigns event, so this throws only if outside code set the public
     * field to null.
     */
    public final ToOne<BoxEventDetailBean> getEvent() {
        ToOne<BoxEventDetailBean> event = this.event;
        if (event != null) {
            return event;
        }
        // throwUninitializedPropertyAccessException always throws, so the return below it is not
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("event");
        return null;
    }

    public final long getEventLocalId() {
        return this.eventLocalId;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public int hashCode() {
        // This hashes the same 28 fields as equals, with multiplier 31 in constructor order. Only
        // isStar, images, modifyRecordArray, htmlTitle and getAllDataDate are null-tested, each
        // hashing as 0 when null. The fourteen fields dereferenced directly are exactly those
        // whose arguments and setters are passed to Intrinsics.checkNotNullParameter. Setters change hashed fields, so a
        // bean's hash changes after mutation. Remove it from hash-based collections before
        // modifying it and add it back afterwards.
        int result = ((((((((((((((((((((((((((((((((((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.title.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31) + this.createTime.hashCode()) * 31) + this.updateTime.hashCode()) * 31) + this.eventName.hashCode()) * 31) + Integer.hashCode(this.todoCount)) * 31) + Long.hashCode(this.eventLocalId)) * 31) + Long.hashCode(this.eId)) * 31) + this.shareDesc.hashCode()) * 31) + Long.hashCode(this.refSummaryId)) * 31) + Long.hashCode(this.refArrangerId)) * 31) + Integer.hashCode(this.refType)) * 31) + this.startTime.hashCode()) * 31) + this.endTime.hashCode()) * 31) + this.repeatType.hashCode()) * 31) + this.isAllDay.hashCode()) * 31) + this.time.hashCode()) * 31) + this.isDel.hashCode()) * 31) + this.todoArray.hashCode()) * 31;
        String isStar = this.isStar;
        int result2 = (result + (isStar == null ? 0 : isStar.hashCode())) * 31;
        String images = this.images;
        // imagesCount is folded in between images and modifyRecordArray, keeping the constructor's
        // field order.
        int result3 = (((result2 + (images == null ? 0 : images.hashCode())) * 31) + Integer.hashCode(this.imagesCount)) * 31;
        String modifyRecordArray = this.modifyRecordArray;
        int result4 = (result3 + (modifyRecordArray == null ? 0 : modifyRecordArray.hashCode())) * 31;
        // Because an empty string also hashes to 0, a bean with htmlTitle null and one with
        // htmlTitle empty get the same hash while equals tells them apart; the same holds for
        // isStar, images and modifyRecordArray.
        String htmlTitle = this.htmlTitle;
        int result5 = (result4 + (htmlTitle == null ? 0 : htmlTitle.hashCode())) * 31;
        Date getAllDataDate = this.getAllDataDate;
        return result5 + (getAllDataDate != null ? getAllDataDate.hashCode() : 0);
    }

    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    public final String getHtmlTitle() {
        return this.htmlTitle;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImages() {
        return this.images;
    }

    public final int getImagesCount() {
        return this.imagesCount;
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

    public final String getModifyRecordArray() {
        return this.modifyRecordArray;
    }

    public final long getRefArrangerId() {
        return this.refArrangerId;
    }

    public final long getRefSummaryId() {
        return this.refSummaryId;
    }

    public final int getRefType() {
        return this.refType;
    }

    public String toString() {
        return "SummaryBean(localId=" + this.localId + ", id=" + this.id + ", title=" + this.title + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", eventName=" + this.eventName + ", todoCount=" + this.todoCount + ", eventLocalId=" + this.eventLocalId + ", eId=" + this.eId + ", shareDesc=" + this.shareDesc + ", refSummaryId=" + this.refSummaryId + ", refArrangerId=" + this.refArrangerId + ", refType=" + this.refType + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", repeatType=" + this.repeatType + ", isAllDay=" + this.isAllDay + ", time=" + this.time + ", isDel=" + this.isDel + ", todoArray=" + this.todoArray + ", isStar=" + this.isStar + ", images=" + this.images + ", imagesCount=" + this.imagesCount + ", modifyRecordArray=" + this.modifyRecordArray + ", htmlTitle=" + this.htmlTitle + ", getAllDataDate=" + this.getAllDataDate + ')';
    }

    public final String getRepeatType() {
        return this.repeatType;
    }

    public final String getShareDesc() {
        return this.shareDesc;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ToMany<ToDoBean> getTodo() {
        ToMany<ToDoBean> todo = this.todo;
        if (todo != null) {
            return todo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("todo");
        return null;
    }

    // Every bit set in mask replaces that argument with its default value.
    public /* synthetic */ SummaryBean(long localId, long id, String title, Date localCreateTime, Date localUpdateTime, String createTime, String updateTime, String eventName, int todoCount, long eventLocalId, long eId, String shareDesc, long refSummaryId, long refArrangerId, int refType, Date startTime, Date endTime, String repeatType, String isAllDay, String time, String isDel, String todoArray, String isStar, String images, int imagesCount, String modifyRecordArray, String htmlTitle, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // Bit values match copy$default. Defaults are computed only for set bits, so newLocalId
        // runs only when bit 1 is set, and each Date default is its own new Date(), so five
        // defaulted dates may differ by a millisecond. For example, mask 131072 alone gives
        // repeatType the string 1 and keeps every other argument.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? new Date() : localCreateTime, (mask & 16) != 0 ? new Date() : localUpdateTime, (mask & 32) != 0 ? "" : createTime, (mask & 64) != 0 ? "" : updateTime, (mask & 128) != 0 ? "" : eventName, (mask & 256) != 0 ? 0 : todoCount, (mask & 512) != 0 ? 0L : eventLocalId, (mask & 1024) != 0 ? 0L : eId, (mask & 2048) != 0 ? "" : shareDesc, (mask & 4096) != 0 ? 0L : refSummaryId, (mask & 8192) != 0 ? 0L : refArrangerId, (mask & 16384) != 0 ? 0 : refType, (mask & 32768) != 0 ? new Date() : startTime, (mask & 65536) != 0 ? new Date() : endTime, (mask & 131072) != 0 ? "1" : repeatType, (mask & 262144) != 0 ? "F" : isAllDay, (mask & 524288) != 0 ? "" : time, (mask & 1048576) != 0 ? "F" : isDel, (mask & 2097152) != 0 ? "" : todoArray, (mask & 4194304) != 0 ? "F" : isStar, (mask & 8388608) != 0 ? "[]" : images, (mask & 16777216) != 0 ? 0 : imagesCount, (mask & 33554432) != 0 ? "" : modifyRecordArray, (mask & 67108864) != 0 ? "" : htmlTitle, (mask & 134217728) != 0 ? new Date() : getAllDataDate);
    }
}
