/*
 * Holds one occasion record as a database entity: a store key, a separate numeric id, a name and
 * five timestamps. Every instance is built by the primary constructor, whether called directly,
 * through the mask-driven defaults constructor or through copy, so every route applies the same
 * non-null checks. The cursor and metadata classes in this package read the fields through the
 * getters to store the record, then write the returned key back through setLocalId. Equality,
 * hashing and the string form cover all eight fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class BoxOccasionBean {
    /**
     * Key used by the store. The id getter in BoxOccasionBean_ returns this value, and put
     * overwrites it with the key the store returns.
     */
    private long localId;
    /**
     * Kept as an ordinary long column, separate from the store key in localId.
     */
    private long id;
    private String name;
    private Date localUpdateTime;
    private Date localCreateTime;
    private Date createTime;
    private Date updateTime;
    /**
     * The only reference field that may be null. No constructor or copy checks it, and hashCode
     * counts it as 0 when null.
     */
    private Date getAllDataDate;

    /**
     * name and four of the five dates must be non-null, so hashCode and the cursor can read them
     * without null guards; only getAllDataDate may be null.
     */
    public BoxOccasionBean(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.localUpdateTime = localUpdateTime;
        this.localCreateTime = localCreateTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.getAllDataDate = getAllDataDate;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BoxOccasionBean(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // A default is computed only when its bit is set. Bit 1 is localId (a generated id), 2 is
        // id (0), 4 is name (""), and 8 through 128 are the five dates in declaration order. Each
        // new Date() is a separate call, so defaulted timestamps can differ by a few milliseconds.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new Date() : localUpdateTime, (mask & 16) != 0 ? new Date() : localCreateTime, (mask & 32) != 0 ? new Date() : createTime, (mask & 64) != 0 ? new Date() : updateTime, (mask & 128) != 0 ? new Date() : getAllDataDate);
    }

    public BoxOccasionBean() {
        // Mask 255 sets all eight bits, so every zero or null argument here is replaced: localId
        // becomes a generated id, id 0, name "", and each Date the current time. Passing these
        // nulls straight to the primary constructor would fail its checks instead.
        this(0L, 0L, null, null, null, null, null, null, 255, null);
    }

    // Each set bit in mask keeps the current value of the matching field.
    public static BoxOccasionBean copy$default(BoxOccasionBean boxOccasionBean, long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate, int mask, Object marker) {
        // Example: mask 251 sets every bit but 4, so copy$default(bean, 0, 0, "New", null, null,
        // null, null, null, 251, null) keeps every field of bean except the name, which becomes
        // "New".
        return boxOccasionBean.copy((mask & 1) != 0 ? boxOccasionBean.localId : localId, (mask & 2) != 0 ? boxOccasionBean.id : id, (mask & 4) != 0 ? boxOccasionBean.name : name, (mask & 8) != 0 ? boxOccasionBean.localUpdateTime : localUpdateTime, (mask & 16) != 0 ? boxOccasionBean.localCreateTime : localCreateTime, (mask & 32) != 0 ? boxOccasionBean.createTime : createTime, (mask & 64) != 0 ? boxOccasionBean.updateTime : updateTime, (mask & 128) != 0 ? boxOccasionBean.getAllDataDate : getAllDataDate);
    }

    /**
     * Returns a new instance and leaves this one unchanged; the same non-null rules as the primary
     * constructor apply.
     */
    public final BoxOccasionBean copy(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        return new BoxOccasionBean(localId, id, name, localUpdateTime, localCreateTime, createTime, updateTime, getAllDataDate);
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Compares every field in declaration order and returns at the first difference. Primitives
     * are compared by value and the rest through Intrinsics.areEqual, which treats two nulls as
     * equal. Two beans with the same data but a different localId are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxOccasionBean)) {
            return false;
        }
        BoxOccasionBean boxOccasionBean = (BoxOccasionBean) other;
        if (this.localId != boxOccasionBean.localId) {
            return false;
        }
        if (this.id != boxOccasionBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, boxOccasionBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, boxOccasionBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, boxOccasionBean.localCreateTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.createTime, boxOccasionBean.createTime) && Intrinsics.areEqual(this.updateTime, boxOccasionBean.updateTime) && Intrinsics.areEqual(this.getAllDataDate, boxOccasionBean.getAllDataDate);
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

    @Override
    public int hashCode() {
        // Folds the fields with the factor 31 in the same order as equals. Only getAllDataDate
        // needs a null guard, because the constructor rejects null for the others.
        int hashCode = (((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.name.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.createTime.hashCode();
        return (((hashCode * 31) + this.updateTime.hashCode()) * 31) + (this.getAllDataDate == null ? 0 : this.getAllDataDate.hashCode());
    }

    public final String getName() {
        return this.name;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Only id, localId, localUpdateTime and name have setters; the other timestamps are fixed once
     * the object is built.
     */
    public final void setId(long id) {
        this.id = id;
    }

    /**
     * Called by the cursor after each put with the key the store returned, so the object holds its
     * stored key.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Rejects null, which keeps hashCode and the cursor free of null handling for this field.
     */
    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        return "BoxOccasionBean(localId=" + this.localId + ", id=" + this.id + ", name=" + this.name + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", getAllDataDate=" + this.getAllDataDate + ')';
    }
}
