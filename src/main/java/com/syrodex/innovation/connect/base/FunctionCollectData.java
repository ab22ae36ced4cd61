/*
 * Holds a count keyed by a function type and a collect type, stored in ObjectBox with localId as
 * its id and converted to and from JSON by FunctionCollectDataAdapter. Instances built with the
 * default mask draw a fresh localId from EventCalendarUtil.nextSnowflakeId. When stored,
 * FunctionCollectDataCursor writes the stored id back through setLocalId. equals and hashCode
 * include localId, so two records with equal types and counts but different ids are unequal.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@JsonAdapter(FunctionCollectDataAdapter.class)
@Entity
public final class FunctionCollectData {
    /**
     * FunctionCollectData_ registers localId as this entity's id property.
     */
    private long localId;
    private long functionType;
    private long collectType;
    private long currentTotalTimes;

    public FunctionCollectData(long localId, long functionType, long collectType, long currentTotalTimes) {
        this.localId = localId;
        this.functionType = functionType;
        this.collectType = collectType;
        this.currentTotalTimes = currentTotalTimes;
    }

    // Each set bit in mask makes the matching parameter take its default value.
    public FunctionCollectData(long localId, long functionType, long collectType, long currentTotalTimes, int mask, DefaultConstructorMarker marker) {
        // Bit 1 draws a new snowflake id instead of using localId, and the other three bits zero
        // their fields. The id is only drawn when bit 1 is set, so an explicit localId never
        // consumes one.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.nextSnowflakeId() : localId, (mask & 2) != 0 ? 0 : functionType, (mask & 4) != 0 ? 0 : collectType, (mask & 8) != 0 ? 0 : currentTotalTimes);
    }

    public FunctionCollectData() {
        // Mask 15 sets all four bits, so each no-arg instance gets its own new localId and zero
        // for the other fields.
        this(0, 0, 0, 0, 15, null);
    }

    public final long getCollectType() {
        return this.collectType;
    }

    public final long getCurrentTotalTimes() {
        return this.currentTotalTimes;
    }

    public final long getFunctionType() {
        return this.functionType;
    }

    public final long getLocalId() {
        return this.localId;
    }

    /**
     * Only currentTotalTimes and localId have setters. functionType and collectType are fixed once
     * the object is built.
     */
    public final void setCurrentTotalTimes(long currentTotalTimes) {
        this.currentTotalTimes = currentTotalTimes;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FunctionCollectData)) {
            return false;
        }
        FunctionCollectData functionCollectData = (FunctionCollectData) other;
        if (this.localId != functionCollectData.localId) {
            return false;
        }
        if (this.functionType != functionCollectData.functionType) {
            return false;
        }
        if (this.collectType != functionCollectData.collectType) {
            return false;
        }
        return this.currentTotalTimes == functionCollectData.currentTotalTimes;
    }

    @Override
    public int hashCode() {
        // Equals ((localId*31 + functionType)*31 + collectType)*31 + currentTotalTimes, working on
        // each field's Long.hashCode. For example, localId 1 with the rest 0 gives 1*31*31*31 =
        // 29791.
        return Long.hashCode(this.currentTotalTimes) + ((Long.hashCode(this.collectType) + ((Long.hashCode(this.functionType) + (Long.hashCode(this.localId) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "FunctionCollectData(localId=" + this.localId + ", functionType=" + this.functionType + ", collectType=" + this.collectType + ", currentTotalTimes=" + this.currentTotalTimes + ")";
    }
}
