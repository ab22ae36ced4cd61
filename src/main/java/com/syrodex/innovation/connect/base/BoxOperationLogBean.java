/*
 * Holds one operation-log record as a database entity: a payload string, an operation time, module
 * and type labels, a store key, a data id and an optional to-do id. The convenience constructors
 * pass a bit mask to the defaults constructor, which fills in the chosen arguments and then calls
 * the primary constructor. The cursor in this package reads the fields through the getters and
 * writes the stored key back through setId.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class BoxOperationLogBean {

    /**
     * Required: the primary constructor and the setter reject null, and hashCode calls hashCode on
     * it without a guard.
     */
    private String operationLogArray;
    private long optTime;
    private String module;
    private String optType;
    /**
     * Store key. BoxOperationLogBean_ marks it as the id property, and put replaces it with the
     * key the store returns.
     */
    private long id;
    private String dataId;
    /**
     * Boxed so it can be null; the cursor then sends it with property id 0.
     */
    private Long toDoLocalId;

    /**
     * Only operationLogArray is null-checked here. module, optType and dataId may be null, and
     * equals and hashCode handle that.
     */
    public BoxOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id, String dataId, Long toDoLocalId) {
        Intrinsics.checkNotNullParameter(operationLogArray, "operationLogArray");
        this.operationLogArray = operationLogArray;
        this.optTime = optTime;
        this.module = module;
        this.optType = optType;
        this.id = id;
        this.dataId = dataId;
        this.toDoLocalId = toDoLocalId;
    }

    /** dataId takes its default "" and toDoLocalId a fresh id. */
    public BoxOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id) {
        this(operationLogArray, optTime, module, optType, id, "", null, 96, null);
    }

    /** toDoLocalId takes its default, a fresh id. */
    public BoxOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id, String dataId) {
        this(operationLogArray, optTime, module, optType, id, dataId, null, 64, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BoxOperationLogBean(String operationLogArray, long optTime, String module, String optType, long id, String dataId, Long toDoLocalId, int mask, DefaultConstructorMarker marker) {
        this(operationLogArray, optTime, (mask & 4) != 0 ? "event" : module, (mask & 8) != 0 ? "event" : optType, (mask & 16) != 0 ? EventCalendarUtil.INSTANCE.generateId() : id, (mask & 32) != 0 ? "" : dataId, (mask & 64) != 0 ? Long.valueOf(EventCalendarUtil.INSTANCE.generateId()) : toDoLocalId);
    }

    public final String getDataId() {
        return this.dataId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getOperationLogArray() {
        return this.operationLogArray;
    }

    public final long getOptTime() {
        return this.optTime;
    }

    /**
     * Compares all seven fields, primitives by value and references through Intrinsics.areEqual,
     * so two logs match only when their keys and payloads also agree.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxOperationLogBean)) {
            return false;
        }
        BoxOperationLogBean boxOperationLogBean = (BoxOperationLogBean) other;
        if (!Intrinsics.areEqual(this.operationLogArray, boxOperationLogBean.operationLogArray)) {
            return false;
        }
        if (this.optTime != boxOperationLogBean.optTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.module, boxOperationLogBean.module)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optType, boxOperationLogBean.optType)) {
            return false;
        }
        if (this.id != boxOperationLogBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataId, boxOperationLogBean.dataId)) {
            return false;
        }
        return Intrinsics.areEqual(this.toDoLocalId, boxOperationLogBean.toDoLocalId);
    }

    public final String getOptType() {
        return this.optType;
    }

    public final Long getToDoLocalId() {
        return this.toDoLocalId;
    }

    /**
     * Called by the cursor after put with the key the store returned.
     */
    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Folds the fields with factor 31 in equals order. Each nullable reference counts as 0
        // when null; only operationLogArray is hashed without a guard.
        int result = (((this.operationLogArray.hashCode() * 31) + Long.hashCode(this.optTime)) * 31) + (this.module == null ? 0 : this.module.hashCode());
        return (((((((((result * 31) + (this.optType == null ? 0 : this.optType.hashCode())) * 31) + Long.hashCode(this.id)) * 31) + (this.dataId == null ? 0 : this.dataId.hashCode())) * 31) + (this.toDoLocalId == null ? 0 : this.toDoLocalId.hashCode())));
    }

    public final void setOperationLogArray(String operationLogArray) {
        Intrinsics.checkNotNullParameter(operationLogArray, "<set-?>");
        this.operationLogArray = operationLogArray;
    }

    public final void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    @Override
    public String toString() {
        return "BoxOperationLogBean(operationLogArray=" + this.operationLogArray + ", optTime=" + this.optTime + ", module=" + this.module + ", optType=" + this.optType + ", id=" + this.id + ", dataId=" + this.dataId + ", toDoLocalId=" + this.toDoLocalId + ')';
    }
}
