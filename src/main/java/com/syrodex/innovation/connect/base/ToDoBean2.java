/*
 * Wraps a single nullable localId whose default comes from
 * EventCalendarUtil.Companion.newLocalId(). Equality and hashing depend on that id alone.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

public final class ToDoBean2 {

    private Long localId;


    public ToDoBean2(Long localId) {

        this.localId = localId;

    }

    // Bit 1 of mask replaces localId with a newly generated one.
    public ToDoBean2(Long localId, int mask, DefaultConstructorMarker marker) {
        // newLocalId() is called only when bit 1 is set, and in that case the passed localId is
        // ignored even if it is non-null.
        this((mask & 1) != 0 ? Long.valueOf(EventCalendarUtil.Companion.newLocalId()) : localId);
    }

    public ToDoBean2() {
        // Passing mask 1 with a null id gives each no-argument bean a freshly generated localId
        // rather than null.
        this(null, 1, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ToDoBean2)) {
            return false;
        } else {
            ToDoBean2 other = (ToDoBean2) obj;

            if (!Intrinsics.areEqual(this.localId, other.localId)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {

        Long localId = this.localId;

        // A null localId hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        return localId == null ? 0 : localId.hashCode();
    }

    public String toString() {
        return "ToDoBean2(localId=" + this.localId + ')';
    }


}
