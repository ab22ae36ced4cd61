/*
 * Holds one operation log entry as an ObjectBox entity keyed by localId, with a log string, time,
 * module, type, a numeric id, a data id, an optional to-do local id, a state and a unique string.
 * The primary constructor rejects a null operationLogArray or uniqueStr, and setUniqueStr keeps
 * that rule. The mask constructor supplies defaults for every argument after the first two, with
 * generated values for both local ids. Equality and hashing cover all ten fields and handle null
 * for the four that may be null.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class BoxBackupOperationLogBean {
    private String operationLogArray;
    private long optTime;
    private String module;
    private String optType;
    /**
     * A plain stored long, not the key: the cursor writes it as an ordinary property, while
     * localId serves as the key.
     */
    private long id;
    private String dataId;
    /**
     * Boxed so it can be null; when it is null, the cursor writes no value for it.
     */
    private Long toDoLocalId;
    private int state;

    /**
     * Key field: BoxBackupOperationLogBeanCursor.put sends it as the key and replaces it with the
     * id the store returns.
     */
    private long localId;

    private String uniqueStr;

    public BoxBackupOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id, String dataId, Long toDoLocalId, int state, long localId, String uniqueStr) {
        Intrinsics.checkNotNullParameter(operationLogArray, "operationLogArray");
        Intrinsics.checkNotNullParameter(uniqueStr, "uniqueStr");
        this.operationLogArray = operationLogArray;
        this.optTime = optTime;
        this.module = module;
        this.optType = optType;
        this.id = id;
        this.dataId = dataId;
        this.toDoLocalId = toDoLocalId;
        this.state = state;
        this.localId = localId;
        this.uniqueStr = uniqueStr;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BoxBackupOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id, String dataId, Long toDoLocalId, int state, long localId, String uniqueStr, int mask, DefaultConstructorMarker marker) {
        this(operationLogArray, optTime, (mask & 4) != 0 ? "event" : module, (mask & 8) != 0 ? "event" : optType, (mask & 16) != 0 ? 0L : id, (mask & 32) != 0 ? "" : dataId, (mask & 64) != 0 ? Long.valueOf(EventCalendarUtil.instance.generateId()) : toDoLocalId, (mask & 128) != 0 ? -1 : state, (mask & 256) != 0 ? EventCalendarUtil.instance.generateId() : localId, (mask & 512) != 0 ? "" : uniqueStr);
    }

    public final String getDataId() {
        return this.dataId;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getOperationLogArray() {
        return this.operationLogArray;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxBackupOperationLogBean)) {
            return false;
        }
        BoxBackupOperationLogBean other2 = (BoxBackupOperationLogBean) other;
        // Nullable fields compare through Intrinsics.areEqual, so two nulls count as equal.
        return Intrinsics.areEqual(this.operationLogArray, other2.operationLogArray) && this.optTime == other2.optTime && Intrinsics.areEqual(this.module, other2.module) && Intrinsics.areEqual(this.optType, other2.optType) && this.id == other2.id && Intrinsics.areEqual(this.dataId, other2.dataId) && Intrinsics.areEqual(this.toDoLocalId, other2.toDoLocalId) && this.state == other2.state && this.localId == other2.localId && Intrinsics.areEqual(this.uniqueStr, other2.uniqueStr);
    }

    public final long getOptTime() {
        return this.optTime;
    }

    public final String getOptType() {
        return this.optType;
    }

    public final int getState() {
        return this.state;
    }

    public int hashCode() {
        int result = ((this.operationLogArray.hashCode() * 31) + Long.hashCode(this.optTime)) * 31;
        String module = this.module;
        int toDoLocalIdHash = 0;
        int hashCode = (result + (module == null ? 0 : module.hashCode())) * 31;
        String optType = this.optType;
        int hashCode2 = (((hashCode + (optType == null ? 0 : optType.hashCode())) * 31) + Long.hashCode(this.id)) * 31;
        String dataId = this.dataId;
        int hashCode3 = (hashCode2 + (dataId == null ? 0 : dataId.hashCode())) * 31;
        Long toDoLocalId = this.toDoLocalId;
        if (toDoLocalId != null) {
            toDoLocalIdHash = toDoLocalId.hashCode();
        }
        return ((((((hashCode3 + toDoLocalIdHash) * 31) + Integer.hashCode(this.state)) * 31) + Long.hashCode(this.localId)) * 31) + this.uniqueStr.hashCode();
    }

    public final Long getToDoLocalId() {
        return this.toDoLocalId;
    }

    public final String getUniqueStr() {
        return this.uniqueStr;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setUniqueStr(String uniqueStr) {
        // As in the constructor, uniqueStr goes through Intrinsics.checkNotNullParameter before it is stored.
        Intrinsics.checkNotNullParameter(uniqueStr, "<set-?>");
        this.uniqueStr = uniqueStr;
    }

    public String toString() {
        return "BoxBackupOperationLogBean(operationLogArray=" + this.operationLogArray + ", optTime=" + this.optTime + ", module=" + this.module + ", optType=" + this.optType + ", id=" + this.id + ", dataId=" + this.dataId + ", toDoLocalId=" + this.toDoLocalId + ", state=" + this.state + ", localId=" + this.localId + ", uniqueStr=" + this.uniqueStr + ")";
    }
}
