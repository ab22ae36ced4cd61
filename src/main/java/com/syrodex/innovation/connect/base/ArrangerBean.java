/*
 * Represents a named arranger record kept in an ObjectBox store and passed between Android
 * components as a Parcel, with a Gson adapter on its key. localId is the store key and the app may
 * assign it, while id is a separate long stored beside it. The no-argument constructor goes
 * through the mask constructor, which draws a new localId from EventCalendarUtil and stamps each
 * date with the current time. writeToParcel and the Creator must keep the same field order.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

@Entity
public final class ArrangerBean implements Parcelable {
    /**
     * assignable = true lets the app supply the key itself instead of leaving every key to the
     * store.
     */
    @Id(assignable = true)
    @JsonAdapter(LongDefault2Adapter.class)
    private long localId;
    private long id;
    private String name;
    private Date createTime;
    private Date updateTime;
    private Date localCreateTime;
    private Date localUpdateTime;
    /**
     * This is the only field the constructor lets be null, and hashCode adds 0 for it.
     */
    private Date getAllDataDate;

    /**
     * Rejects null for name and for the four dates other than getAllDataDate. createFromParcel and
     * the mask constructor both end here.
     */
    public ArrangerBean(long localId, long id, String name, Date createTime, Date updateTime, Date localCreateTime, Date localUpdateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.getAllDataDate = getAllDataDate;
    }

    public ArrangerBean() {
        // Mask 255 sets all eight bits, so every null and zero is replaced. The result is a fresh
        // localId, id 0, an empty name and a new Date for each date field, each Date created
        // separately.
        this(0L, 0L, null, null, null, null, null, null, 255, null);
    }

    public long getLocalId() {
        return this.localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public void setLocalUpdateTime(Date date) {
        // Rejects null because hashCode calls localUpdateTime.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.localUpdateTime = date;
    }

    public Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Dates go through writeSerializable, which also carries a null getAllDataDate back as
        // null. createFromParcel reads in exactly this order.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.localId);
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeSerializable(this.createTime);
        parcel.writeSerializable(this.updateTime);
        parcel.writeSerializable(this.localCreateTime);
        parcel.writeSerializable(this.localUpdateTime);
        parcel.writeSerializable(this.getAllDataDate);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArrangerBean)) {
            return false;
        }
        ArrangerBean arrangerBean = (ArrangerBean) other;
        // Every field counts, localId included, so beans that differ only in their key are
        // unequal.
        if (this.localId != arrangerBean.localId) {
            return false;
        }
        if (this.id != arrangerBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, arrangerBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, arrangerBean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateTime, arrangerBean.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, arrangerBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, arrangerBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getAllDataDate, arrangerBean.getAllDataDate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over the eight fields in equals order. Only getAllDataDate
        // is guarded against null, because the constructor checks cover the rest.
        int baseHash = ((((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.name.hashCode()) * 31) + this.createTime.hashCode()) * 31) + this.updateTime.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31;
        Date date = this.getAllDataDate;
        return baseHash + (date == null ? 0 : date.hashCode());
    }

    @Override
    public String toString() {
        return "ArrangerBean(localId=" + this.localId + ", id=" + this.id + ", name=" + this.name + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", getAllDataDate=" + this.getAllDataDate + ")";
    }

    public static final Parcelable.Creator<ArrangerBean> CREATOR = new ArrangerBean.Creator();

    public static final class Creator implements Parcelable.Creator<ArrangerBean> {
        @Override
        public ArrangerBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null name, or null in any of the first four date slots, makes the constructor
            // throw. The casts expect each slot to hold a Date or null.
            return new ArrangerBean(parcel.readLong(), parcel.readLong(), parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable());
        }

        @Override
        public ArrangerBean[] newArray(int size) {
            return new ArrangerBean[size];
        }
    }

    //默认值构造，mask 中置位的参数使用默认值
    public ArrangerBean(long localId, long id, String name, Date createTime, Date updateTime, Date localCreateTime, Date localUpdateTime, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 128 pick the eight parameters in order. Mask 6 (bits 2 and 4) gives id 0 and
        // name "" but keeps the passed localId and dates, which must then be non-null. newLocalId
        // runs only when bit 1 is set.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new Date() : createTime, (mask & 16) != 0 ? new Date() : updateTime, (mask & 32) != 0 ? new Date() : localCreateTime, (mask & 64) != 0 ? new Date() : localUpdateTime, (mask & 128) != 0 ? new Date() : getAllDataDate);
    }
}
