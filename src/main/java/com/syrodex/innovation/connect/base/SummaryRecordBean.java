package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.ArrayList;
import java.util.List;

public final class SummaryRecordBean {
    private long localId;
    private JsonArray modifyRecordArray;
    private List<ToDoRecordBean> todoArray;
    /**
     * Rejects null for both reference arguments, which lets hashCode call hashCode on them without
     * checks.
     */
    public SummaryRecordBean(long localId, JsonArray modifyRecordArray, List<ToDoRecordBean> todoArray) {
        Intrinsics.checkNotNullParameter(modifyRecordArray, "modifyRecordArray");
        Intrinsics.checkNotNullParameter(todoArray, "todoArray");
        this.localId = localId;
        this.modifyRecordArray = modifyRecordArray;
        this.todoArray = todoArray;
    }

    /**
     * Each mask bit replaces one argument: 1 draws a new id from EventCalendarUtil, 2 gives an
     * empty JsonArray and 4 gives an empty ArrayList. For example, mask 6 keeps the given localId
     * but starts with both collections empty.
     */
    public SummaryRecordBean(long localId, JsonArray modifyRecordArray, List todoArray, int mask, DefaultConstructorMarker marker) {
        this( (mask & 1) != 0 ? EventCalendarUtil.Companion.nextLocalId() : localId, (mask & 2) != 0 ? new JsonArray() : modifyRecordArray, (mask & 4) != 0 ? new ArrayList() : todoArray);
    }

    public SummaryRecordBean() {
        // Mask 7 sets all three bits, so the null arguments are never used and each instance gets
        // its own fresh id and empty collections.
        this( 0L, (JsonArray)null, (List)null, 7, (DefaultConstructorMarker)null);
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final JsonArray getModifyRecordArray() {
        return this.modifyRecordArray;
    }

    public final List<ToDoRecordBean> getTodoArray() {
        return this.todoArray;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SummaryRecordBean)) {
            return false;
        } else {
            SummaryRecordBean bean = (SummaryRecordBean)other;
            if (this.localId != bean.localId) {
                return false;
            } else if (!Intrinsics.areEqual(this.modifyRecordArray, bean.modifyRecordArray)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.todoArray, bean.todoArray)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines localId, the record array and the to-do list with factor 31. Beans that are
        // equal always give the same result, because both methods use the same three fields.
        return (Long.hashCode(this.localId) * 31 + this.modifyRecordArray.hashCode()) * 31 + this.todoArray.hashCode();
    }

    @Override
    public String toString() {
        return "SummaryRecordBean(localId=" + this.localId + ", modifyRecordArray=" + this.modifyRecordArray + ", todoArray=" + this.todoArray + ')';
    }
}
