/*
 * Stores one link between a person and a group, each referred to by its local id, as an ObjectBox
 * entity keyed by its own localId. PersonGroupRelationCursor writes it and then calls setLocalId
 * with the id returned by the store. equals, hashCode and toString cover all four fields,
 * including that id.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class PersonGroupRelation {
    private long personLocalId;
    private long groupLocalId;
    /**
     * pgLocalIdStr has no setter, and the constructor rejects null, which hashCode relies on.
     */
    private String pgLocalIdStr;

    private long localId;

    public PersonGroupRelation(long personLocalId, long groupLocalId, String pgLocalIdStr, long localId) {
        Intrinsics.checkParameterIsNotNull(pgLocalIdStr, "pgLocalIdStr");
        this.personLocalId = personLocalId;
        this.groupLocalId = groupLocalId;
        this.pgLocalIdStr = pgLocalIdStr;
        this.localId = localId;
    }

    // Default-arguments constructor: bit 8 of the mask replaces localId with a newly generated one.
    public PersonGroupRelation(long personLocalId, long groupLocalId, String pgLocalIdStr, long localId, int mask, DefaultConstructorMarker marker) {
        // The other mask bits are ignored, so the first three arguments always pass through. For
        // example, mask 8 with localId 5 drops the 5 and calls newLocalId(), while mask 0 keeps 5.
        // The marker argument is unused.
        this(personLocalId, groupLocalId, pgLocalIdStr, (mask & 8) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId);
    }

    public final long getGroupLocalId() {
        return this.groupLocalId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getPersonLocalId() {
        return this.personLocalId;
    }

    public final String getPgLocalIdStr() {
        return this.pgLocalIdStr;
    }

    /**
     * localId feeds equals and hashCode, so an instance held in a hash-based set, or used as a map
     * key, should be taken out before its id changes and put back afterwards.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PersonGroupRelation)) {
            return false;
        }
        PersonGroupRelation personGroupRelation = (PersonGroupRelation) o;
        if (this.personLocalId != personGroupRelation.personLocalId) {
            return false;
        }
        if (this.groupLocalId != personGroupRelation.groupLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pgLocalIdStr, personGroupRelation.pgLocalIdStr)) {
            return false;
        }
        return this.localId == personGroupRelation.localId;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with factor 31 in the same order that equals checks them.
        // pgLocalIdStr is dereferenced directly, relying on the constructor's non-null check.
        return (((((Long.hashCode(this.personLocalId) * 31) + Long.hashCode(this.groupLocalId)) * 31) + this.pgLocalIdStr.hashCode()) * 31) + Long.hashCode(this.localId);
    }

    @Override
    public String toString() {
        return "PersonGroupRelation(personLocalId=" + this.personLocalId + ", groupLocalId=" + this.groupLocalId + ", pgLocalIdStr=" + this.pgLocalIdStr + ", localId=" + this.localId + ')';
    }

}
