/*
 * Carries one record of four persisted values (localCreateTime, moduleLocalId, localId, content)
 * plus three display fields (timeStr, isShowShort, hasMore), and moves it through Android Parcels
 * and Gson. Both short constructors route through the mask constructor into the seven-argument
 * one, which rejects null for the three String fields. writeToParcel and Creator.createFromParcel
 * must keep the same field order. The fields are mutable through setters, and equals and hashCode
 * read all of them.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

public final class ModifyRecordBean implements Parcelable {
    /**
     * Android reads this public static CREATOR field to rebuild instances from a Parcel, and it
     * delegates to the nested Creator class.
     */
    public static final Parcelable.Creator<ModifyRecordBean> CREATOR = new ModifyRecordBean.Creator();
    @Expose
    private String localCreateTime;
    @Expose
    private long moduleLocalId;
    @Expose
    private long localId;
    @Expose
    private String content;
    /**
     * This field and the next two carry serialize and deserialize false, so a Gson instance that
     * honors Expose skips them. They travel only through Parcel, and a Gson-parsed object keeps
     * the values its no-argument constructor gave them.
     */
    @Expose(serialize = false, deserialize = false)
    private String timeStr;
    @Expose(serialize = false, deserialize = false)
    private boolean isShowShort;
    @Expose(serialize = false, deserialize = false)
    private boolean hasMore;
    public ModifyRecordBean() {
        // Mask 127 sets all seven low bits, so every field takes its default: empty strings,
        // moduleLocalId 0, a localId from EventCalendarUtil.INSTANCE.generateLocalId(),
        // isShowShort true and hasMore false.
        this(null, 0L, 0L, null, null, false, false, 127, null);
    }

    public ModifyRecordBean(String localCreateTime, long moduleLocalId, long localId, String content, String timeStr, boolean isShowShort, boolean hasMore) {
        // Throws if localCreateTime, content or timeStr is null, and the longs and booleans get no
        // range check. createFromParcel also comes through here, so a Parcel holding a null string
        // for any of these fails at this point.
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(timeStr, "timeStr");
        this.localCreateTime = localCreateTime;
        this.moduleLocalId = moduleLocalId;
        this.localId = localId;
        this.content = content;
        this.timeStr = timeStr;
        this.isShowShort = isShowShort;
        this.hasMore = hasMore;

    }

    /** timeStr "", isShowShort true and hasMore false, their defaults. */
    public ModifyRecordBean(String localCreateTime, long moduleLocalId, long localId, String content) {
        // The null passed for timeStr is never checked, because bit 16 of 0x70 replaces it with
        // the empty string before the seven-argument constructor runs.
        this(localCreateTime, moduleLocalId, localId, content, null, false, false, 0x70, null);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ModifyRecordBean(String localCreateTime, long moduleLocalId, long localId, String content, String timeStr, boolean isShowShort, boolean hasMore, int mask, DefaultConstructorMarker marker) {
        // Each default is computed only when its bit is set, so generateLocalId() runs only when
        // bit 4 is set. The marker argument is not read. For example, mask 1 alone replaces only
        // localCreateTime with "" and keeps every other argument.
        this((mask & 1) != 0 ? "" : localCreateTime, (mask & 2) != 0 ? 0L : moduleLocalId, (mask & 4) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 8) != 0 ? "" : content, (mask & 16) != 0 ? "" : timeStr, (mask & 32) != 0 ? true : isShowShort, (mask & 64) != 0 ? false : hasMore);
    }

    public final String getContent() {
        return this.content;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final String getTimeStr() {
        return this.timeStr;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    public final boolean getIsShowShort() {
        return this.isShowShort;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares all seven fields, the display ones included. Two records with the same
        // persisted values but a different timeStr or flag are therefore unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifyRecordBean)) {
            return false;
        }
        ModifyRecordBean modifyRecordBean = (ModifyRecordBean) obj;
        if (!Intrinsics.areEqual(this.localCreateTime, modifyRecordBean.localCreateTime)) {
            return false;
        }
        if (this.moduleLocalId != modifyRecordBean.moduleLocalId) {
            return false;
        }
        if (this.localId != modifyRecordBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, modifyRecordBean.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeStr, modifyRecordBean.timeStr)) {
            return false;
        }
        if (this.isShowShort != modifyRecordBean.isShowShort) {
            return false;
        }
        return this.hasMore == modifyRecordBean.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setLocalCreateTime(String localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final void setIsShowShort(boolean isShowShort) {
        this.isShowShort = isShowShort;
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31 in the same field order as equals, so equal records hash alike.
        // The String fields pass null checks in the constructors and setters before they are
        // hashed. When true, isShowShort adds 31 and hasMore adds 1.
        return (((((((((((this.localCreateTime.hashCode() * 31) + Long.hashCode(this.moduleLocalId)) * 31) + Long.hashCode(this.localId)) * 31) + this.content.hashCode()) * 31) + this.timeStr.hashCode()) * 31) + (this.isShowShort ? 1 : 0)) * 31) + (this.hasMore ? 1 : 0);
    }

    public final void setTimeStr(String timeStr) {
        Intrinsics.checkNotNullParameter(timeStr, "<set-?>");
        this.timeStr = timeStr;
    }

    @Override
    public String toString() {
        return "ModifyRecordBean(localCreateTime=" + this.localCreateTime + ", moduleLocalId=" + this.moduleLocalId + ", localId=" + this.localId + ", content=" + this.content + ", timeStr=" + this.timeStr + ", isShowShort=" + this.isShowShort + ", hasMore=" + this.hasMore + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes in the exact order createFromParcel reads: one string, two longs, two strings,
        // then the two booleans as 1 or 0 ints. Changing one side without the other shifts every
        // later field.
        out.writeString(this.localCreateTime);
        out.writeLong(this.moduleLocalId);
        out.writeLong(this.localId);
        out.writeString(this.content);
        out.writeString(this.timeStr);
        out.writeInt(this.isShowShort ? 1 : 0);
        out.writeInt(this.hasMore ? 1 : 0);

    }

    public static final class Creator implements Parcelable.Creator<ModifyRecordBean> {
        @Override
        public final ModifyRecordBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order, and any
            // nonzero int reads back as true.
            return new ModifyRecordBean(parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final ModifyRecordBean[] newArray(int size) {
            return new ModifyRecordBean[size];
        }
    }
}
