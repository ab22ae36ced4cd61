/*
 * ObjectBox entity keyed by a long localId that owns a to-many relation, test2, to
 * BoxEventDetailBean and can travel through an Android Parcel. Parceling writes and reads only
 * localId, so test2 and __boxStore are not carried across. Equality, hashing and text also use
 * localId alone.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public final class ToManyTest1 implements Parcelable {
    public static final Parcelable.Creator<ToManyTest1> CREATOR = new ToManyTest1.Creator();
    // Set by the cursor when the entity is attached to its store
    public transient BoxStore __boxStore;
    private long localId;
    /**
     * Built with this entity and the relation info ToManyTest1_.test2, which ToManyTest1_ assigns
     * in its static block. That relation's getter hands back this same list object.
     */
    public ToMany<BoxEventDetailBean> test2 = new ToMany<>(this, ToManyTest1_.test2);

    public ToManyTest1(long localId) {
        this.localId = localId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ToManyTest1)) {
            return false;
        } else {
            // Relation contents play no part here: two instances with localId 7 are equal whatever
            // their test2 lists hold.
            return this.localId == ((ToManyTest1) o).localId;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.localId);
    }

    @Override
    public String toString() {
        return "ToManyTest1(localId=" + this.localId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // createFromParcel reads back exactly one long, so any field added here must also be read
        // there, in the same order.
        out.writeLong(this.localId);
    }

    public static final class Creator implements Parcelable.Creator<ToManyTest1> {
        @Override
        public final ToManyTest1 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ToManyTest1(parcel.readLong());
        }

        @Override
        public final ToManyTest1[] newArray(int size) {
            return new ToManyTest1[size];
        }
    }
}
