/*
 * Represents one gift entry linked by connectionId and connectionLocalId, stored as an ObjectBox
 * entity and serialized by Gson through ContactGiftRecordAdapter instead of field reflection. The
 * gift date is held twice, as the string giftDate and the Date giftDateDate, and the class keeps
 * no link between them. New instances come from the mask constructor, whose no-argument form
 * applies defaults to all fifteen fields, and copies come from copy, copy() or copy$default.
 * equals, hashCode and toString each cover all fifteen fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * Gson hands every read and write of this type to ContactGiftRecordAdapter, so a new field reaches
 * JSON only if that adapter handles it.
 */
@JsonAdapter(ContactGiftRecordAdapter.class)
@Entity
public final class ContactGiftBean {
    private long connectionId;
    private long connectionLocalId;
    /**
     * Has a getter but no setter; the mask constructor defaults it to new Date(), the moment of
     * construction.
     */
    private Date getAllDataDate;
    /**
     * setGiftDate does not update giftDateDate, and setGiftDateDate does not update giftDate, so
     * the two can hold different dates.
     */
    private String giftDate;
    private Date giftDateDate;
    private long id;
    /**
     * Defaults to "[]" rather than "" in the mask constructor.
     */
    private String images;
    private String localCreateTime;
    private long localId;
    private String localUpdateTime;
    private String name;
    private String priceRange;
    private String remark;
    /**
     * state and type default to "1" in the mask constructor, unlike most other strings, which
     * default to "".
     */
    private String state;
    private String type;

    /**
     * Only the two Date parameters skip Intrinsics.checkNotNullParameter. They are also the only fields that hashCode treats
     * as possibly null.
     */
    public ContactGiftBean(long localId, long id, long connectionId, long connectionLocalId, String name, String type, String state, String giftDate, String priceRange, String remark, String localCreateTime, String localUpdateTime, String images, Date giftDateDate, Date getAllDataDate) {
        // A null in any checked string throws before a field is assigned. Every String setter runs
        // the same check, so no String field can become null through the constructors or setters
        // of this class.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(giftDate, "giftDate");
        Intrinsics.checkNotNullParameter(priceRange, "priceRange");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(images, "images");
        this.localId = localId;
        this.id = id;
        this.connectionId = connectionId;
        this.connectionLocalId = connectionLocalId;
        this.name = name;
        this.type = type;
        this.state = state;
        this.giftDate = giftDate;
        this.priceRange = priceRange;
        this.remark = remark;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.images = images;
        this.giftDateDate = giftDateDate;
        this.getAllDataDate = getAllDataDate;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ContactGiftBean(long localId, long id, long connectionId, long connectionLocalId, String name, String type, String state, String giftDate, String priceRange, String remark, String localCreateTime, String localUpdateTime, String images, Date giftDateDate, Date getAllDataDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 | 8192 = 8193 replaces two arguments. It takes a fresh localId from
        // EventCalendarUtil.INSTANCE.generateLocalId() and sets giftDateDate to null, keeping the
        // other thirteen arguments. getAllDataDate defaults to new Date(), so two defaulted beans
        // made in different milliseconds are not equal.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? 0 : connectionId, (mask & 8) != 0 ? 0 : connectionLocalId, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? "1" : type, (mask & 64) != 0 ? "1" : state, (mask & 128) != 0 ? "" : giftDate, (mask & 256) != 0 ? "" : priceRange, (mask & 512) != 0 ? "" : remark, (mask & 1024) != 0 ? "" : localCreateTime, (mask & 2048) != 0 ? "" : localUpdateTime, (mask & 4096) != 0 ? "[]" : images, (mask & 8192) != 0 ? null : giftDateDate, (mask & 16384) != 0 ? new Date() : getAllDataDate);
    }

    public ContactGiftBean() {
        // 32767 is 2^15 - 1, which sets all fifteen mask bits, so every argument here is replaced.
        // localId is generated, the other ids are 0, type and state are "1", and images is "[]".
        // giftDateDate is null and getAllDataDate is the current time.
        this(0, 0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
    }

    // Each bit set in mask keeps the bean's current value instead of the given argument.
    /** A copy holding this bean's current values (the same Date objects). */
    public final ContactGiftBean copy() {
        // Goes through copy(...), so the nine string checks run again. Date objects are not
        // cloned, so calling setTime on one bean's giftDateDate also changes the copy's.
        return copy(localId, id, connectionId, connectionLocalId, name, type, state, giftDate, priceRange, remark,
                localCreateTime, localUpdateTime, images, giftDateDate, getAllDataDate);
    }

    public static ContactGiftBean copy$default(ContactGiftBean contactGiftBean, long localId, long id, long connectionId, long connectionLocalId, String name, String type, String state, String giftDate, String priceRange, String remark, String localCreateTime, String localUpdateTime, String images, Date giftDateDate, Date getAllDataDate, int mask, Object obj) {
        // Bit values run from 1 for localId up to 16384 for getAllDataDate, and each set bit keeps
        // the existing field. For example, mask 32767 - 16 = 32751 keeps everything except name,
        // which comes from the argument. obj is never read.
        return contactGiftBean.copy((mask & 1) != 0 ? contactGiftBean.localId : localId, (mask & 2) != 0 ? contactGiftBean.id : id, (mask & 4) != 0 ? contactGiftBean.connectionId : connectionId, (mask & 8) != 0 ? contactGiftBean.connectionLocalId : connectionLocalId, (mask & 16) != 0 ? contactGiftBean.name : name, (mask & 32) != 0 ? contactGiftBean.type : type, (mask & 64) != 0 ? contactGiftBean.state : state, (mask & 128) != 0 ? contactGiftBean.giftDate : giftDate, (mask & 256) != 0 ? contactGiftBean.priceRange : priceRange, (mask & 512) != 0 ? contactGiftBean.remark : remark, (mask & 1024) != 0 ? contactGiftBean.localCreateTime : localCreateTime, (mask & 2048) != 0 ? contactGiftBean.localUpdateTime : localUpdateTime, (mask & 4096) != 0 ? contactGiftBean.images : images, (mask & 8192) != 0 ? contactGiftBean.giftDateDate : giftDateDate, (mask & 16384) != 0 ? contactGiftBean.getAllDataDate : getAllDataDate);
    }

    public final ContactGiftBean copy(long localId, long id, long connectionId, long connectionLocalId, String name, String type, String state, String giftDate, String priceRange, String remark, String localCreateTime, String localUpdateTime, String images, Date giftDateDate, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(giftDate, "giftDate");
        Intrinsics.checkNotNullParameter(priceRange, "priceRange");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(images, "images");
        // The new bean holds the given Date references as they are, so the caller and the copy
        // share them.
        return new ContactGiftBean(localId, id, connectionId, connectionLocalId, name, type, state, giftDate, priceRange, remark, localCreateTime, localUpdateTime, images, giftDateDate, getAllDataDate);
    }

    public final long getConnectionId() {
        return this.connectionId;
    }

    public final long getConnectionLocalId() {
        return this.connectionLocalId;
    }

    /**
     * Returns the stored Date itself, so calling setTime on it changes this bean's equals and
     * hashCode results.
     */
    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactGiftBean)) {
            return false;
        }
        ContactGiftBean other = (ContactGiftBean) obj;
        // Date fields compare through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise uses Date.equals, meaning the same millisecond value.
        return this.localId == other.localId && this.id == other.id && this.connectionId == other.connectionId && this.connectionLocalId == other.connectionLocalId && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.giftDate, other.giftDate) && Intrinsics.areEqual(this.priceRange, other.priceRange) && Intrinsics.areEqual(this.remark, other.remark) && Intrinsics.areEqual(this.localCreateTime, other.localCreateTime) && Intrinsics.areEqual(this.localUpdateTime, other.localUpdateTime) && Intrinsics.areEqual(this.images, other.images) && Intrinsics.areEqual(this.giftDateDate, other.giftDateDate) && Intrinsics.areEqual(this.getAllDataDate, other.getAllDataDate);
    }

    public final String getGiftDate() {
        return this.giftDate;
    }

    public final Date getGiftDateDate() {
        return this.giftDateDate;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Combines fields in the same order as equals, each step as result * 31 + fieldHash, and a
        // null Date adds 0. The string fields need no null guard because every constructor and
        // setter of this class rejects a null string.
        int result = Long.hashCode(this.localId);
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.connectionId);
        result = result * 31 + Long.hashCode(this.connectionLocalId);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.state.hashCode();
        result = result * 31 + this.giftDate.hashCode();
        result = result * 31 + this.priceRange.hashCode();
        result = result * 31 + this.remark.hashCode();
        result = result * 31 + this.localCreateTime.hashCode();
        result = result * 31 + this.localUpdateTime.hashCode();
        result = result * 31 + this.images.hashCode();
        result = result * 31 + (this.giftDateDate == null ? 0 : this.giftDateDate.hashCode());
        return result * 31 + (this.getAllDataDate == null ? 0 : this.getAllDataDate.hashCode());
    }

    public final String getImages() {
        return this.images;
    }

    public final String getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPriceRange() {
        return this.priceRange;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getState() {
        return this.state;
    }

    public final String getType() {
        return this.type;
    }

    public final void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public final void setConnectionLocalId(long connectionLocalId) {
        this.connectionLocalId = connectionLocalId;
    }

    public final void setGiftDate(String giftDate) {
        Intrinsics.checkNotNullParameter(giftDate, "<set-?>");
        this.giftDate = giftDate;
    }

    /**
     * Accepts null, matching the null default that the mask constructor gives this field.
     */
    public final void setGiftDateDate(Date giftDateDate) {
        this.giftDateDate = giftDateDate;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        Intrinsics.checkNotNullParameter(images, "<set-?>");
        this.images = images;
    }

    public final void setLocalCreateTime(String localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    /**
     * Changing localId or id changes equals and hashCode, so do it before putting the bean into a
     * hash-based collection.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(String localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPriceRange(String priceRange) {
        Intrinsics.checkNotNullParameter(priceRange, "<set-?>");
        this.priceRange = priceRange;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final void setState(String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @Override
    public String toString() {
        // A null Date prints as "null"; otherwise Date.toString() supplies the text.
        return "ContactGiftBean(localId=" + this.localId + ", id=" + this.id + ", connectionId=" + this.connectionId + ", connectionLocalId=" + this.connectionLocalId + ", name=" + this.name + ", type=" + this.type + ", state=" + this.state + ", giftDate=" + this.giftDate + ", priceRange=" + this.priceRange + ", remark=" + this.remark + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", images=" + this.images + ", giftDateDate=" + this.giftDateDate + ", getAllDataDate=" + this.getAllDataDate + ')';
    }
}
