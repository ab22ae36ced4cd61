/*
 * Holds a named, time-stamped record with five numeric ids and a reference type, and passes it
 * between Android components as a Parcelable. The main constructor rejects a null name or time,
 * and the mask constructor supplies defaults, so every instance has both set. writeToParcel and
 * Creator.createFromParcel must handle the same seven fields in the same order, because the parcel
 * carries no field names. equals, hashCode and toString each cover all seven fields.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class FromHtmlBean implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<FromHtmlBean> CREATOR = new FromHtmlBean.Creator();
    private String name;
    private Date time;
    private long summaryId;
    private long arrangerId;
    private int refType;
    private long eventId;
    private long sId;


    public FromHtmlBean(String name,
                        Date time,
                        long summaryId,
                        long arrangerId,
                        int refType,
                        long eventId,
                        long sId) {
        // Both checks throw before any field is assigned, so name and time are never null
        // afterwards; hashCode depends on this when it calls name.hashCode() and time.hashCode()
        // directly.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(time, "time");
        this.name = name;
        this.time = time;
        this.summaryId = summaryId;
        this.arrangerId = arrangerId;
        this.refType = refType;
        this.eventId = eventId;
        this.sId = sId;
    }

    // Each set bit in mask makes the matching parameter take its default value.
    public FromHtmlBean(String name, Date time, long summaryId, long arrangerId, int refType, long eventId, long sId, int mask, DefaultConstructorMarker marker) {
        // The defaults are an empty name, the current moment for time, 1 for refType and 0 for
        // every other number. For example, mask 16 keeps every passed value except refType, which
        // becomes 1 whatever was passed.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? new Date() : time, (mask & 4) != 0 ? 0 : summaryId, (mask & 8) != 0 ? 0 : arrangerId, (mask & 16) != 0 ? 1 : refType, (mask & 32) != 0 ? 0 : eventId, (mask & 64) != 0 ? 0 : sId);
    }

    public FromHtmlBean() {
        // Mask 127 sets all seven bits, so every argument passed here is ignored. The result has
        // refType 1 even though 0 is passed, and its time is the moment of construction.
        this(null, null, 0L, 0L, 0, 0L,0L, 127, null);
    }

    public final long getArrangerId() {
        return this.arrangerId;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getRefType() {
        return this.refType;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final long getSId() {
        return this.sId;
    }

    public final Date getTime() {
        return this.time;
    }

    public final void setName(String name) {
        // The setter repeats the constructor's check, so name stays non-null for equals and
        // hashCode.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final long getSummaryId() {
        return this.summaryId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the wire format. createFromParcel reads the same fields in
        // exactly this order, so adding or reordering a field means changing both methods
        // together. time is written as a Serializable, not as a long.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        parcel.writeSerializable(this.time);
        parcel.writeLong(this.summaryId);
        parcel.writeLong(this.arrangerId);
        parcel.writeInt(this.refType);
        parcel.writeLong(this.eventId);
        parcel.writeLong(this.sId);
    }

    public final void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public final void setSId(long sId) {
        this.sId = sId;
    }

    public final void setSummaryId(long summaryId) {
        this.summaryId = summaryId;
    }

    public final void setArrangerId(long arrangerId) {
        this.arrangerId = arrangerId;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits first. name and time are compared with Intrinsics.areEqual,
        // which compares with equals, and the five primitives are compared with ==, so any single
        // differing field makes the beans unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FromHtmlBean)) {
            return false;
        }
        FromHtmlBean fromHtmlBean = (FromHtmlBean) other;
        if (!Intrinsics.areEqual(this.name, fromHtmlBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, fromHtmlBean.time)) {
            return false;
        }
        if (this.summaryId != fromHtmlBean.summaryId) {
            return false;
        }
        if (this.arrangerId != fromHtmlBean.arrangerId) {
            return false;
        }
        if (this.refType != fromHtmlBean.refType) {
            return false;
        }
        if (this.eventId != fromHtmlBean.eventId) {
            return false;
        }
        return this.sId == fromHtmlBean.sId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, letting int overflow wrap.
        // With name and time fixed, raising sId by 1 raises the hash by 1, and raising eventId by
        // 1 raises it by 31.
        return (((((this.name.hashCode() * 31 + this.time.hashCode()) * 31 + Long.hashCode(this.summaryId)) * 31
                + Long.hashCode(this.arrangerId)) * 31 + Integer.hashCode(this.refType)) * 31 + Long.hashCode(this.eventId)) * 31
                + Long.hashCode(this.sId);
    }

    @Override
    public String toString() {
        return "FromHtmlBean(name=" + this.name + ", time=" + this.time + ", summaryId=" + this.summaryId + ", arrangerId="
                + this.arrangerId + ", refType=" + this.refType + ", eventId=" + this.eventId + ", sId=" + this.sId + ")";
    }

    public static final class Creator implements Parcelable.Creator<FromHtmlBean> {
        @Override // android.os.Parcelable.Creator
        public final FromHtmlBean[] newArray(int size) {
            return new FromHtmlBean[size];
        }

        @Override // android.os.Parcelable.Creator
        public final FromHtmlBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FromHtmlBean(
                    parcel.readString(),
                    (Date) parcel.readSerializable(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong());
        }
    }
}
