/*
 * Carries a gesture string with a type code, a trajectory flag stored as a String, local and
 * remote ids, and create and update dates, and passes it between Android components as a
 * Parcelable. The constructors require a non-null gesture and isTrajectory, while both dates may
 * be null. copy and copy$default build a changed duplicate without touching the original.
 * writeToParcel and Creator.createFromParcel share one field order, and equals and hashCode cover
 * all seven fields, treating null dates explicitly.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Date;

public final class GestureBean implements Parcelable {
    public static final Parcelable.Creator<GestureBean> CREATOR = new GestureBean.Creator();
    private int type;
    private String gesture ;
    private String isTrajectory ;
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId ;
    /**
     * Unlike the two strings, neither date is null-checked anywhere in this class, so either may
     * be null.
     */
    private Date localUpdateTime ; // 更新时间
    private Date localCreateTime ; // 创建时间
    @JsonAdapter(LongDefault1Adapter.class)
    private long id ;

    public GestureBean(
            int type,
            String gesture,
            String isTrajectory,
            long localId,
            Date localUpdateTime,
            Date localCreateTime,
            long id) {
        // Only the two strings are checked, and either check throws before any field is set.
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        Intrinsics.checkNotNullParameter(isTrajectory, "isTrajectory");
        this.type = type;
        this.gesture = gesture;
        this.isTrajectory = isTrajectory;
        this.localId = localId;
        this.localUpdateTime = localUpdateTime;
        this.localCreateTime = localCreateTime;
        this.id = id;
    }

    // Each set bit in mask makes the matching parameter take its default value.
    public GestureBean(int type, String gesture, String isTrajectory, long localId, Date localUpdateTime, Date localCreateTime, long id, int mask, DefaultConstructorMarker marker) {
        // The defaults are type 1, an empty gesture, isTrajectory "F", a new snowflake localId,
        // the current moment for both dates and remote id 0. A snowflake id is drawn only when bit
        // 8 is set.
        this((mask & 1) != 0 ? 1 : type, (mask & 2) != 0 ? "" : gesture, (mask & 4) != 0 ? "F" : isTrajectory, (mask & 8) != 0 ? EventCalendarUtil.INSTANCE.nextSnowflakeId() : localId, (mask & 16) != 0 ? new Date() : localUpdateTime, (mask & 32) != 0 ? new Date() : localCreateTime, (mask & 64) != 0 ? 0 : id);
    }

    public GestureBean() {
        // Mask 127 sets all seven bits, so the passed zeros and nulls are all replaced. The result
        // has type 1, isTrajectory "F", a fresh localId, and both dates set to the moment of
        // construction.
        this(0, null, null, 0, null, null, 0, 127, null);
    }

    /**
     * The mask works the other way round from the constructor's. A set bit keeps the source bean's
     * field, and a clear bit takes the argument. For example, mask 126 keeps every field except
     * type, so copy$default(b, 5, null, null, 0, null, null, 0, 126, null) returns b with type 5.
     */
    public static GestureBean copy$default(GestureBean gestureBean, int type, String gesture, String isTrajectory, long localId, Date localUpdateTime, Date localCreateTime, long id, int mask, Object marker) {
        return gestureBean.copy((mask & 1) != 0 ? gestureBean.type : type, (mask & 2) != 0 ? gestureBean.gesture : gesture, (mask & 4) != 0 ? gestureBean.isTrajectory : isTrajectory, (mask & 8) != 0 ? gestureBean.localId : localId, (mask & 16) != 0 ? gestureBean.localUpdateTime : localUpdateTime, (mask & 32) != 0 ? gestureBean.localCreateTime : localCreateTime, (mask & 64) != 0 ? gestureBean.id : id);
    }

    public final GestureBean copy(
            int type,
            String gesture,
            String isTrajectory,
            long localId,
            Date localUpdateTime,
            Date localCreateTime,
            long id) {
        // The copy goes through the checking constructor, so a null gesture or isTrajectory throws
        // here and the original bean is unchanged.
        Intrinsics.checkNotNullParameter(gesture, "gesture");
        Intrinsics.checkNotNullParameter(isTrajectory, "isTrajectory");
        return new GestureBean(type, gesture, isTrajectory, localId, localUpdateTime, localCreateTime, id);
    }

    public final String getGesture() {
        return this.gesture;
    }

    public final long getId() {
        return this.id;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final int getType() {
        return this.type;
    }

    public final String getIsTrajectory() {
        return this.isTrajectory;
    }

    public final void setGesture(String gesture) {
        // Both string setters repeat the constructor's checks, so the strings stay non-null for
        // hashCode.
        Intrinsics.checkNotNullParameter(gesture, "<set-?>");
        this.gesture = gesture;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * This setter has no null check, in keeping with the dates being nullable.
     */
    public final void setLocalUpdateTime(Date date) {
        this.localUpdateTime = date;
    }

    public final void setIsTrajectory(String isTrajectory) {
        Intrinsics.checkNotNullParameter(isTrajectory, "<set-?>");
        this.isTrajectory = isTrajectory;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GestureBean(type=" + this.type + ", gesture=" + this.gesture + ", isTrajectory=" + this.isTrajectory + ", localId=" + this.localId + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", id=" + this.id + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the wire format that createFromParcel reads back. A null date is written
        // as a null Serializable and read back as null, so dates round-trip either way.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.type);
        parcel.writeString(this.gesture);
        parcel.writeString(this.isTrajectory);
        parcel.writeLong(this.localId);
        parcel.writeSerializable(this.localUpdateTime);
        parcel.writeSerializable(this.localCreateTime);
        parcel.writeLong(this.id);
    }

    @Override
    public boolean equals(Object other) {
        // Dates are compared with Intrinsics.areEqual, so two null dates count as equal, while a
        // null date and a set date do not.
        if (this == other) {
            return true;
        }
        if (!(other instanceof GestureBean)) {
            return false;
        }
        GestureBean gestureBean = (GestureBean) other;
        if (this.type != gestureBean.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gesture, gestureBean.gesture)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isTrajectory, gestureBean.isTrajectory)) {
            return false;
        }
        if (this.localId != gestureBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, gestureBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, gestureBean.localCreateTime)) {
            return false;
        }
        return this.id == gestureBean.id;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null date adds 0 in its
        // position instead of calling hashCode, whereas gesture and isTrajectory are hashed
        // directly because they are never null.
        int result = (((Integer.hashCode(this.type) * 31 + this.gesture.hashCode()) * 31 + this.isTrajectory.hashCode()) * 31
                + Long.hashCode(this.localId)) * 31;
        Date localUpdateTime = this.localUpdateTime;
        result = (result + (localUpdateTime == null ? 0 : localUpdateTime.hashCode())) * 31;
        Date localCreateTime = this.localCreateTime;
        return (result + (localCreateTime == null ? 0 : localCreateTime.hashCode())) * 31 + Long.hashCode(this.id);
    }

    public static final class Creator implements Parcelable.Creator<GestureBean> {
        @Override // android.os.Parcelable.Creator
        public final GestureBean[] newArray(int size) {
            return new GestureBean[size];
        }

        @Override // android.os.Parcelable.Creator
        public final GestureBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GestureBean(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong(),
                    (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readLong());
        }
    }
}
