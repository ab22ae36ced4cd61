/*
 * Stores one link between a person and a label, each referred to by its local id, as an ObjectBox
 * entity keyed by its own localId. The constructor rejects a null plLocalIdStr, and a mask
 * constructor can swap in a newly generated id. equals, hashCode and toString cover all four
 * fields, including localId.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class PersonLabelRelation {
    private long personLocalId;
    private long labelLocalId;
    /**
     * No setter exists for plLocalIdStr, so the constructor's non-null check is what lets hashCode
     * call plLocalIdStr.hashCode() directly.
     */
    private String plLocalIdStr;

    private long localId;

    public PersonLabelRelation(long personLocalId, long labelLocalId, String plLocalIdStr, long localId) {
        Intrinsics.checkParameterIsNotNull(plLocalIdStr, "plLocalIdStr");
        this.personLocalId = personLocalId;
        this.labelLocalId = labelLocalId;
        this.plLocalIdStr = plLocalIdStr;
        this.localId = localId;
    }

    // Default-arguments constructor: bit 8 of the mask replaces localId with a newly generated one.
    public PersonLabelRelation(long personLocalId, long labelLocalId, String plLocalIdStr, long localId, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored: for example, mask 7 keeps the passed localId because 7 & 8
        // is 0. The marker is unused.
        this(personLocalId, labelLocalId, plLocalIdStr, (mask & 8) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId);
    }

    public final long getLabelLocalId() {
        return this.labelLocalId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final long getPersonLocalId() {
        return this.personLocalId;
    }

    public final String getPlLocalIdStr() {
        return this.plLocalIdStr;
    }

    /**
     * localId feeds equals and hashCode, so changing it moves the object to another hash bucket;
     * take it out of hash-based collections first.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersonLabelRelation)) {
            return false;
        }
        PersonLabelRelation personLabelRelation = (PersonLabelRelation) other;
        if (this.personLocalId != personLabelRelation.personLocalId) {
            return false;
        }
        if (this.labelLocalId != personLabelRelation.labelLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plLocalIdStr, personLabelRelation.plLocalIdStr)) {
            return false;
        }
        return this.localId == personLabelRelation.localId;
    }

    public int hashCode() {
        // Folds the four fields with factor 31 in the same order that equals checks them, so equal
        // relations always hash alike.
        return (((((Long.hashCode(this.personLocalId) * 31) + Long.hashCode(this.labelLocalId)) * 31) + this.plLocalIdStr.hashCode()) * 31) + Long.hashCode(this.localId);
    }

    public String toString() {
        return "PersonLabelRelation(personLocalId=" + this.personLocalId + ", labelLocalId=" + this.labelLocalId + ", plLocalIdStr=" + this.plLocalIdStr + ", localId=" + this.localId + ')';
    }

}
