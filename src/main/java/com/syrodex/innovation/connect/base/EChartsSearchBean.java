/*
 * Record of a long local id and two non-null strings, name and type, compared by value, with a
 * getter for each. The no-arg constructor goes through the mask constructor so that every value
 * takes its default.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EChartsSearchBean {
    private long localId;
    private String name;
    private String type;

    public EChartsSearchBean(long localId, String name, String type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.localId = localId;
        this.name = name;
        this.type = type;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public EChartsSearchBean(long localId, String name, String type, int mask, DefaultConstructorMarker marker) {
        // Bit 0x1 gives localId 0, bit 0x2 gives name "" and bit 0x4 gives type "". A null passed
        // for a masked string is replaced before the main constructor's null checks run.
        this(((mask & 0x1)) != 0 ? 0L : localId, ((mask & 0x2)) != 0 ? "" : name, ((mask & 0x4)) != 0 ? "" : type);
    }

    public EChartsSearchBean() {
        // Mask 7 sets all three bits, so these nulls never reach the null checks. The result has
        // localId 0 and both strings empty.
        this(0L, null, null, 7, null);
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EChartsSearchBean)) {
            return false;
        }
        EChartsSearchBean other = (EChartsSearchBean) o;
        if (this.localId != other.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, other.type);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.localId);
        result = (result * 31) + this.name.hashCode();
        return (result * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "EChartsSearchBean(localId=" + this.localId + ", name=" + this.name + ", type=" + this.type + ")";
    }
}
