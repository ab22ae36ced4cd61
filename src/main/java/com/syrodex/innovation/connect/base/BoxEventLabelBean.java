/*
 * Holds an event label as an ObjectBox entity: a name, an event count, creation and local
 * timestamps, an owner id and a selection flag, plus the event ToMany that links it to
 * BoxEventDetailBean records. The full constructor rejects a null name or null local dates. The
 * mask constructor fills each argument whose bit is set with a default, and the no-argument
 * constructor sets every bit. equals and hashCode cover the ten data fields but not event or
 * __boxStore. The non-null setters keep the fields that hashCode dereferences from becoming null.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

@Entity
public final class BoxEventLabelBean {

    private long id;
    /**
     * Separate from id; the no-argument path fills it with a fresh value from
     * EventCalendarUtil.Companion.newLocalId().
     */
    private long localId;
    private String name;
    private Integer eventCount;
    @SerializedName("create_time")
    private Date createTime;
    private Long userId;
    private boolean isSelect;
    private Date localCreateTime;
    private Date localUpdateTime;
    private Date getAllDataDate;

    /**
     * transient keeps the store reference out of Java and Gson serialization.
     */
    public transient BoxStore __boxStore;

    /**
     * The field is public and can be reassigned, which is why getEvent checks it for null.
     */
    public ToMany<BoxEventDetailBean> event;

    /**
     * A null name, localCreateTime or localUpdateTime fails before any field is assigned. event is
     * created first, bound to this bean through BoxEventLabelBean_.event.
     */
    public BoxEventLabelBean(long id, long localId, String name, Integer eventCount, Date createTime, Long userId, boolean isSelect, Date localCreateTime, Date localUpdateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        this.event = new ToMany<>(this, BoxEventLabelBean_.event);
        this.id = id;
        this.localId = localId;
        this.name = name;
        this.eventCount = eventCount;
        this.createTime = createTime;
        this.userId = userId;
        this.isSelect = isSelect;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.getAllDataDate = getAllDataDate;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public BoxEventLabelBean(long id, long localId, String name, Integer eventCount, Date createTime, Long userId, boolean isSelect, Date localCreateTime, Date localUpdateTime, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // The bits follow parameter order. 1 sets id to 0, 2 sets localId to a new local id, 4
        // sets name to "", 8 sets eventCount to 0, 0x10 sets createTime to now, 0x20 sets userId
        // to 0 and 0x40 sets isSelect to false. 0x80, 0x100 and 0x200 set the three local dates to
        // now. For example, mask 0x4 with a null name passes "", so the full constructor's null
        // check succeeds. marker is never read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? EventCalendarUtil.Companion.newLocalId() : localId, (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? Integer.valueOf(0) : eventCount, (mask & 0x10) != 0 ? new Date() : createTime,
                (mask & 0x20) != 0 ? Long.valueOf(0L) : userId, (mask & 0x40) == 0 ? isSelect : false,
                (mask & 0x80) != 0 ? new Date() : localCreateTime, (mask & 0x100) != 0 ? new Date() : localUpdateTime,
                (mask & 0x200) != 0 ? new Date() : getAllDataDate);
    }

    /**
     * 1023 is 0x3FF, every bit from 1 to 0x200, so all ten placeholder arguments are replaced;
     * each of the four date fields gets its own new Date().
     */
    public BoxEventLabelBean() {
        this(0L, 0L, null, null, null, null, false, null, null, null, 1023, null);
    }

    public final long getId() {
        return this.id;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BoxEventLabelBean(id=");
        sb.append(this.id);
        sb.append(", localId=");
        sb.append(this.localId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", eventCount=");
        sb.append(this.eventCount);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", isSelect=");
        sb.append(this.isSelect);
        sb.append(", localCreateTime=");
        sb.append(this.localCreateTime);
        sb.append(", localUpdateTime=");
        sb.append(this.localUpdateTime);
        sb.append(", getAllDataDate=");
        sb.append(this.getAllDataDate);
        sb.append(")");
        return sb.toString();
    }

    public int hashCode() {
        // Each step adds one field's hash to the running total and multiplies by 31, in
        // declaration order. The last field is added without the multiply, and each null nullable
        // field contributes 0.
        int idHash = Long.hashCode(this.id) * 31 ;
        int localIdHash = (idHash +Long.hashCode(this.localId)) * 31 ;
        int getAllDataDateHash = 0;
        // name, localCreateTime and localUpdateTime are dereferenced without a null check; the
        // constructors and setters shown reject null for all three.
        int hashCode = (localIdHash + this.name.hashCode()) * 31 ;
        Integer eventCount = this.eventCount;
        int hashCode2 = (hashCode +(eventCount != null ? eventCount.hashCode() : 0)) * 31 ;
        Date createTime = this.createTime;
        int hashCode3 = (hashCode2 +(createTime != null ? createTime.hashCode() : 0)) * 31 ;
        Long userId = this.userId;
        int hashCode4 = (hashCode3 +(userId != null ? userId.hashCode() : 0)) * 31 ;
        int selectHash = this.isSelect ? 1 : 0;
        int withSelect = (hashCode4 +selectHash) * 31 ;
        int hashCode5 = (withSelect + this.localCreateTime.hashCode()) * 31 ;
        int hashCode6 = (hashCode5 + this.localUpdateTime.hashCode()) * 31 ;
        Date getAllDataDate = this.getAllDataDate;
        if (getAllDataDate != null) {
            getAllDataDateHash = getAllDataDate.hashCode();
        }
        return hashCode6 +getAllDataDateHash;
    }

    /**
     * Identity returns true at once. Otherwise the object must be a BoxEventLabelBean with the
     * same id, and then every other data field must match under Intrinsics.areEqual, which treats
     * two nulls as equal. Beans that differ only in their event lists compare equal, which is
     * consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BoxEventLabelBean) {
                BoxEventLabelBean boxEventLabelBean = (BoxEventLabelBean) obj;
                if (this.id == boxEventLabelBean.id) {
                    if ((this.localId == boxEventLabelBean.localId) && Intrinsics.areEqual(this.name, boxEventLabelBean.name) && Intrinsics.areEqual(this.eventCount, boxEventLabelBean.eventCount) && Intrinsics.areEqual(this.createTime, boxEventLabelBean.createTime) && Intrinsics.areEqual(this.userId, boxEventLabelBean.userId)) {
                        if ((this.isSelect == boxEventLabelBean.isSelect) && Intrinsics.areEqual(this.localCreateTime, boxEventLabelBean.localCreateTime) && Intrinsics.areEqual(this.localUpdateTime, boxEventLabelBean.localUpdateTime) && Intrinsics.areEqual(this.getAllDataDate, boxEventLabelBean.getAllDataDate)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public final void setName(String name) {
        // Rejects null so that hashCode can dereference name; setLocalCreateTime and
        // setLocalUpdateTime guard their fields the same way.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Unlike the local dates, createTime accepts null, and equals and hashCode both handle that
     * case.
     */
    public final void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final Integer getEventCount() {
        return this.eventCount;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    /**
     * Returns the getAllDataDate field, which may be null.
     */
    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Throws through Intrinsics only if the public event field has been set to null after
     * construction, since the constructors always assign it.
     */
    public final ToMany<BoxEventDetailBean> getEvent() {
        ToMany<BoxEventDetailBean> toMany = this.event;
        if (toMany == null) {
            Intrinsics.throwUninitializedPropertyAccessException("event");
        }
        return toMany;
    }

}
