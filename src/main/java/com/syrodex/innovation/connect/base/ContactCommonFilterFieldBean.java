/*
 * Holds six long ids, a value string, a condition string and two timestamps, and maps them to JSON
 * through Gson's SerializedName annotations. Unlike ContactCommonFilterBean it carries no entity
 * annotation, so no store metadata or cursor is defined for it here. The no-argument constructor
 * fills every field with defaults through the mask constructor. equals, hashCode and toString
 * cover all ten fields.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactCommonFilterFieldBean {
    /**
     * Defaults to a fresh key from EventCalendarUtil.nextLocalId(), the same source that
     * ContactCommonFilterBean uses.
     */
    private long localId;

    private long id;

    private long userId;

    private long conditionFieldLocalId;

    private long conditionId;

    private long templateId;

    /**
     * Gson reads and writes this field under the JSON key val rather than value.
     */
    @SerializedName("val")
    private String value;

    private String conditionFieldArray;

    /**
     * The two dates use createTime and updateTime in JSON, while the Java names keep the local
     * prefix.
     */
    @SerializedName("createTime")
    private Date localCreateTime;

    @SerializedName("updateTime")
    private Date localUpdateTime;

    public ContactCommonFilterFieldBean(long localId, long id, long userId, long conditionFieldLocalId, long conditionId, long templateId, String value, String conditionFieldArray, Date localCreateTime, Date localUpdateTime) {
        // All four reference fields are rejected when null, which lets hashCode call their
        // hashCode without guards.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(conditionFieldArray, "conditionFieldArray");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        this.localId = localId;
        this.id = id;
        this.userId = userId;
        this.conditionFieldLocalId = conditionFieldLocalId;
        this.conditionId = conditionId;
        this.templateId = templateId;
        this.value = value;
        this.conditionFieldArray = conditionFieldArray;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public ContactCommonFilterFieldBean(long localId, long id, long userId, long conditionFieldLocalId, long conditionId, long templateId, String value, String conditionFieldArray, Date localCreateTime, Date localUpdateTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit defaults one parameter in order: 1 is localId, 2 through 32 are the other five
        // ids, 64 and 128 are the strings, and 256 and 512 are the dates. Example: mask 320 (64 +
        // 256) gives an empty value and the current creation time and keeps everything else.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.nextLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? 0L : userId, (mask & 8) != 0 ? 0L : conditionFieldLocalId, (mask & 16) != 0 ? 0L : conditionId, (mask & 32) != 0 ? 0L : templateId, (mask & 64) != 0 ? "" : value, (mask & 128) != 0 ? "" : conditionFieldArray, (mask & 256) != 0 ? new Date() : localCreateTime, (mask & 512) != 0 ? new Date() : localUpdateTime);
    }

    public ContactCommonFilterFieldBean() {
        // 1023 has all ten low bits set, so each null here is replaced before the null checks run.
        this(0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, 1023, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactCommonFilterFieldBean)) {
            return false;
        }
        ContactCommonFilterFieldBean bean = (ContactCommonFilterFieldBean) o;
        if (localId != bean.localId) {
            return false;
        }
        if (id != bean.id) {
            return false;
        }
        if (userId != bean.userId) {
            return false;
        }
        if (conditionFieldLocalId != bean.conditionFieldLocalId) {
            return false;
        }
        if (conditionId != bean.conditionId) {
            return false;
        }
        if (templateId != bean.templateId) {
            return false;
        }
        if (!Intrinsics.areEqual(value, bean.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(conditionFieldArray, bean.conditionFieldArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(localCreateTime, bean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(localUpdateTime, bean.localUpdateTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31. It uses the same ten fields as
        // equals, so objects that compare equal hash alike.
        return ((((((((Long.hashCode(localId) * 31 + Long.hashCode(id)) * 31 + Long.hashCode(userId)) * 31
                + Long.hashCode(conditionFieldLocalId)) * 31 + Long.hashCode(conditionId)) * 31
                + Long.hashCode(templateId)) * 31 + value.hashCode()) * 31 + conditionFieldArray.hashCode()) * 31
                + localCreateTime.hashCode()) * 31 + localUpdateTime.hashCode();
    }

    @Override
    public String toString() {
        return "ContactCommonFilterFieldBean(localId=" + this.localId + ", id=" + this.id + ", userId=" + this.userId + ", conditionFieldLocalId=" + this.conditionFieldLocalId + ", conditionId=" + this.conditionId + ", templateId=" + this.templateId + ", value=" + this.value + ", conditionFieldArray=" + this.conditionFieldArray + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ")";
    }
}
