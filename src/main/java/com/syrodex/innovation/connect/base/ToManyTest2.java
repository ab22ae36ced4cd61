/*
 * ObjectBox entity holding only a long localId, from which equals, hashCode and toString are all
 * derived. Unlike ToManyTest1, it has no relation, no __boxStore field and no Parcelable support.
 */
package com.syrodex.innovation.connect.base;

import io.objectbox.annotation.Entity;

@Entity
public final class ToManyTest2 {
    private long localId;

    public ToManyTest2(long localId) {
        this.localId = localId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ToManyTest2)) {
            return false;
        } else {
            // Equality is by id alone: two instances with localId 5 are equal.
            return this.localId == ((ToManyTest2) o).localId;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.localId);
    }

    @Override
    public String toString() {
        return "ToManyTest2(localId=" + this.localId + ")";
    }
}
