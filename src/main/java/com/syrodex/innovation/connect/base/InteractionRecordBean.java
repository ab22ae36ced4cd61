/*
 * A record of one interaction that is stored as an ObjectBox entity keyed by localId and
 * serialized by Gson through InteractionRecordAdapter. Six text fields (content, interactionTime,
 * localCreateTime, localUpdateTime, type, connectionLocalIds) must not be null, and both the main
 * constructor and their setters enforce this; interactionTimeDate, getAllDataDate and images may
 * be null. The generated cursor reads every field through the getters and writes the stored key
 * back through setLocalId. equals and hashCode cover all fields, including mutable ones, so
 * changing a record while it sits in a hash-based collection breaks its lookup.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

/**
 * description ：联系人互动记录
 *
 */
@JsonAdapter(value = InteractionRecordAdapter.class)
@Entity
public final class InteractionRecordBean {
    /**
     * Primary key in the store. Because it is assignable, a non-zero key already set on the
     * object, such as one from EventCalendarUtil, is used as given when the record is put.
     */
    @Id(assignable = true)
    private long localId;
    private String content;
    private String interactionTime;
    private String localCreateTime;
    private String localUpdateTime;
    private String type;
    private long id;
    private long connectionId;
    private long connectionLocalId;
    /**
     * Holds JSON text as the adapter copies it, for example "[3,5]". It is empty when built with
     * defaults.
     */
    private String connectionLocalIds;
    /**
     * The adapter derives this from interactionTime. It may be null, and it then counts as 0 in
     * hashCode.
     */
    private Date interactionTimeDate;
    /**
     * Set to the current time whenever the defaulting constructor fills it or the adapter builds a
     * record.
     */
    private Date getAllDataDate;
    /**
     * Defaults to the text "[]". It may be null, and the adapter writes a null value as an empty
     * string.
     */
    private String images;

    /**
     * The null checks run before any field is assigned, so a rejected call throws before the
     * object's state is filled in.
     */
    public InteractionRecordBean(long localId, String content, String interactionTime, String localCreateTime, String localUpdateTime, String type, long id, long connectionId, long connectionLocalId, String connectionLocalIds, Date interactionTimeDate, Date getAllDataDate, String images) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(interactionTime, "interactionTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(connectionLocalIds, "connectionLocalIds");
        this.localId = localId;
        this.content = content;
        this.interactionTime = interactionTime;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.type = type;
        this.id = id;
        this.connectionId = connectionId;
        this.connectionLocalId = connectionLocalId;
        this.connectionLocalIds = connectionLocalIds;
        this.interactionTimeDate = interactionTimeDate;
        this.getAllDataDate = getAllDataDate;
        this.images = images;
    }

    public InteractionRecordBean(long localId, String content, String interactionTime, String localCreateTime, String localUpdateTime, String type, long id, long connectionId, long connectionLocalId, String connectionLocalIds, Date interactionTimeDate, Date getAllDataDate, String images, int mask, DefaultConstructorMarker marker) {
        // Each set bit in the mask replaces one argument with a default, in parameter order. Bit 1
        // gives localId a newly generated id, bits 2 to 16 give empty strings, bit 32 sets type
        // "0", bits 64 to 256 give 0, bit 512 gives an empty string, bit 1024 gives a null
        // interactionTimeDate, bit 2048 gives the current Date and bit 4096 gives images "[]". For
        // example, mask 3 generates the localId, empties content and keeps every other argument.
        this((mask & 1) != 0 ? EventCalendarUtil.instance.generateLocalId() : localId, (mask & 2) != 0 ? "" : content, (mask & 4) != 0 ? "" : interactionTime, (mask & 8) != 0 ? "" : localCreateTime, (mask & 16) != 0 ? "" : localUpdateTime, (mask & 32) != 0 ? "0" : type, (mask & 64) != 0 ? 0 : id, (mask & 128) != 0 ? 0 : connectionId, (mask & 256) == 0 ? connectionLocalId : 0, (mask & 512) == 0 ? connectionLocalIds : "", (mask & 1024) != 0 ? null : interactionTimeDate, (mask & 2048) != 0 ? new Date() : getAllDataDate, (mask & 4096) != 0 ? "[]" : images);
    }

    public InteractionRecordBean() {
        // 8191 is 2^13 − 1, so all 13 defaults apply and the placeholder nulls and zeros are
        // discarded before the null checks run.
        this(0L, null, null, null, null, null, 0L, 0L, 0L, null, null, null, null, 8191, null);
    }

    public final long getConnectionId() {
        return this.connectionId;
    }

    public final long getConnectionLocalId() {
        return this.connectionLocalId;
    }

    public final String getConnectionLocalIds() {
        return this.connectionLocalIds;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Returns the getAllDataDate field; the cursor reads the field under this getter name when
     * storing it.
     */
    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    /**
     * Compares all 13 fields in declaration order: primitives by value, objects through
     * Intrinsics.areEqual, which treats two nulls as equal. Two records built from the same JSON
     * at different moments differ in getAllDataDate and therefore are not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InteractionRecordBean)) {
            return false;
        }
        InteractionRecordBean interactionRecordBean = (InteractionRecordBean) other;
        if (this.localId != interactionRecordBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, interactionRecordBean.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interactionTime, interactionRecordBean.interactionTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, interactionRecordBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, interactionRecordBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, interactionRecordBean.type)) {
            return false;
        }
        if (this.id != interactionRecordBean.id) {
            return false;
        }
        if (this.connectionId != interactionRecordBean.connectionId) {
            return false;
        }
        if (this.connectionLocalId != interactionRecordBean.connectionLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionLocalIds, interactionRecordBean.connectionLocalIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interactionTimeDate, interactionRecordBean.interactionTimeDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getAllDataDate, interactionRecordBean.getAllDataDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.images, interactionRecordBean.images);
    }

    public final long getId() {
        return this.id;
    }

    public final String getImages() {
        return this.images;
    }

    public final String getInteractionTime() {
        return this.interactionTime;
    }

    public int hashCode() {
        // Folds the ten non-null fields with multiplier 31, then adds the three nullable fields,
        // each contributing 0 when null. It covers the same fields that equals compares, so equal
        // records hash alike.
        int hashCode = ((((((((((((((((((Long.hashCode(this.localId) * 31) + this.content.hashCode()) * 31) + this.interactionTime.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31) + this.type.hashCode()) * 31) + Long.hashCode(this.id)) * 31) + Long.hashCode(this.connectionId)) * 31) + Long.hashCode(this.connectionLocalId)) * 31) + this.connectionLocalIds.hashCode()) * 31;
        Date interactionDate = this.interactionTimeDate;
        int imagesHash = 0;
        int hashWithInteractionDate = (hashCode + (interactionDate == null ? 0 : interactionDate.hashCode())) * 31;
        Date allDataDate = this.getAllDataDate;
        int hashWithAllDataDate = (hashWithInteractionDate + (allDataDate == null ? 0 : allDataDate.hashCode())) * 31;
        String imageList = this.images;
        if (imageList != null) {
            imagesHash = imageList.hashCode();
        }
        return hashWithAllDataDate + imagesHash;
    }

    public final Date getInteractionTimeDate() {
        return this.interactionTimeDate;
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

    public final String getType() {
        return this.type;
    }

    public final void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public final void setConnectionLocalId(long connectionLocalId) {
        this.connectionLocalId = connectionLocalId;
    }

    /**
     * Setters for the required text fields reject null just as the constructor does, which keeps
     * that rule after construction. setImages and setInteractionTimeDate accept null.
     */
    public final void setConnectionLocalIds(String connectionLocalIds) {
        Intrinsics.checkNotNullParameter(connectionLocalIds, "<set-?>");
        this.connectionLocalIds = connectionLocalIds;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final void setInteractionTime(String interactionTime) {
        Intrinsics.checkNotNullParameter(interactionTime, "<set-?>");
        this.interactionTime = interactionTime;
    }

    @Override
    public String toString() {
        return "InteractionRecordBean(localId=" + this.localId + ", content=" + this.content + ", interactionTime=" + this.interactionTime + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", type=" + this.type + ", id=" + this.id + ", connectionId=" + this.connectionId + ", connectionLocalId=" + this.connectionLocalId + ", connectionLocalIds=" + this.connectionLocalIds + ", interactionTimeDate=" + this.interactionTimeDate + ", getAllDataDate=" + this.getAllDataDate + ", images=" + this.images + ')';
    }

    public final void setInteractionTimeDate(Date interactionTimeDate) {
        this.interactionTimeDate = interactionTimeDate;
    }

    public final void setLocalCreateTime(String localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    /**
     * The cursor calls this after put with the key the store returned.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(String localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
