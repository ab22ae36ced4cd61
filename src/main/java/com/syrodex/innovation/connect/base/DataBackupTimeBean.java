/*
 * Parcelable record of an id, a type and a creation Date, compared by value. writeToParcel and the
 * nested Creator must stay in step, since both handle id, then type, then createTime. The no-arg
 * constructor goes through the mask constructor so that every value gets its default.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DataBackupTimeBean implements Parcelable {
    public static final Parcelable.Creator<DataBackupTimeBean> CREATOR = new DataBackupTimeBean.Creator();

    private long id;
    private long type;
    private Date createTime;

    public DataBackupTimeBean(long id, long type, Date createTime) {
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        this.id = id;
        this.type = type;
        this.createTime = createTime;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public DataBackupTimeBean(long id, long type, Date createTime, int mask, DefaultConstructorMarker marker) {
        // Bit 0x1 defaults id to 0, bit 0x2 defaults type to 1 and bit 0x4 defaults createTime to
        // the current time. A null createTime is therefore accepted only when bit 0x4 is set.
        this(((mask & 0x1)) != 0 ? 0L : id, ((mask & 0x2)) != 0 ? 1L : type, ((mask & 0x4)) != 0 ? new Date() : createTime);
    }

    public DataBackupTimeBean() {
        // Mask 7 sets all three bits, giving id 0, type 1 (not the 0 passed here) and the current
        // time as createTime.
        this(0L, 0L, null, 7, null);
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataBackupTimeBean)) {
            return false;
        }
        DataBackupTimeBean other = (DataBackupTimeBean) o;
        if (this.id != other.id) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        return Intrinsics.areEqual(this.createTime, other.createTime);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        result = (result * 31) + Long.hashCode(this.type);
        return (result * 31) + this.createTime.hashCode();
    }

    @Override
    public String toString() {
        return "DataBackupTimeBean(id=" + this.id + ", type=" + this.type + ", createTime=" + this.createTime + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.id);
        out.writeLong(this.type);
        // The Date is written as a Serializable and is read back with readSerializable in the
        // Creator.
        out.writeSerializable(this.createTime);
    }

    public static final class Creator implements Parcelable.Creator<DataBackupTimeBean> {
        @Override
        public final DataBackupTimeBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readLong is the id and the
            // second is the type, which matches the write order. A null Date from the parcel makes
            // the constructor throw.
            return new DataBackupTimeBean(parcel.readLong(), parcel.readLong(), (Date) parcel.readSerializable());
        }

        @Override
        public final DataBackupTimeBean[] newArray(int size) {
            return new DataBackupTimeBean[size];
        }
    }
}
