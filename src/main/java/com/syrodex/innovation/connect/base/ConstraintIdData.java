/*
 * Holds a pair of int ids, startId and endId, with value equality, hashing and toString over both.
 * The masked constructor replaces flagged arguments with 0, and the no-argument constructor flags
 * both, so a default instance is (0, 0). No ordering between startId and endId is checked, and
 * there are no accessors.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstraintIdData {
    private int startId;
    private int endId;

    public ConstraintIdData(
            int startId,
            int endId
    ) {
        this.startId = startId;
        this.endId = endId;
    }

    // Each set bit in mask replaces the matching argument with 0
    public ConstraintIdData(
            int startId,
            int endId,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? 0 : startId,
                (mask & 2) != 0 ? 0 : endId
        );
    }

    public ConstraintIdData() {
        // Mask 3 sets bits 1 and 2, zeroing both arguments.
        this(0, 0, 3, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintIdData)) {
            return false;
        }

        ConstraintIdData constraintIdData = (ConstraintIdData) obj;
        if (this.startId != constraintIdData.startId) {
            return false;
        }
        if (this.endId != constraintIdData.endId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two ids with one multiply by 31; for startId 2 and endId 5, the hash is 2 *
        // 31 + 5 = 67.
        return (Integer.hashCode(this.startId) * 31) + Integer.hashCode(this.endId);
    }

    public String toString() {
        return "ConstraintIdData(startId=" + this.startId + ", endId=" + this.endId + ')';
    }
}
