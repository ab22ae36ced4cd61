/*
 * Pairs a long localId with a Gson JsonArray of modification records. The mask constructor can
 * generate the id through EventCalendarUtil.Companion.newLocalId() and create an empty array.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

public final class ToDoRecordBean {

    private JsonArray modifyRecordArray;

    public final long getLocalId() {
        return localId;
    }

    public final JsonArray getModifyRecordArray() {
        return modifyRecordArray;
    }

    private long localId;

    public ToDoRecordBean(long localId, JsonArray modifyRecordArray) {
        // Only the array is null-checked; localId is primitive, and any value, including 0, is
        // accepted.
        Intrinsics.checkParameterIsNotNull(modifyRecordArray, "modifyRecordArray");
        this.localId = localId;
        this.modifyRecordArray = modifyRecordArray;
    }

    public ToDoRecordBean() {
        // Mask 3 sets both bits, so the 0L and null passed here are replaced by a new localId and
        // an empty JsonArray before the null check runs.
        this(0L, null, 3, null);
    }

    // Bit 1 of mask generates a new localId, bit 2 uses an empty record array.
    public ToDoRecordBean(long localId, JsonArray modifyRecordArray, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EventCalendarUtil.Companion.newLocalId() : localId,
                (mask & 2) != 0 ? new JsonArray() : modifyRecordArray);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ToDoRecordBean)) {
            return false;
        } else {
            ToDoRecordBean other = (ToDoRecordBean) obj;

            if (this.localId != other.localId) {
                return false;
            } else {
                // Ids are compared first; the arrays are then compared with JsonArray.equals,
                // which compares their elements in order.
                if (!Intrinsics.areEqual(this.modifyRecordArray, other.modifyRecordArray)) {
                    return false;
                }

                return true;
            }
        }
    }

    public final int hashCode() {
        // Combines Long.hashCode(localId) and the array's hash with a factor of 31, over the same
        // fields that equals compares.
        return (Long.hashCode(this.localId) * 31 + this.modifyRecordArray.hashCode());
    }

    public String toString() {
        return "ToDoRecordBean(localId=" + this.localId + ", modifyRecordArray=" + this.modifyRecordArray + ')';
    }
}
