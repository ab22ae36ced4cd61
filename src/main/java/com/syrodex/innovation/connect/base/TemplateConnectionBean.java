/*
 * Holds a template connection record that ObjectBox stores as an entity and that Android can pass
 * between components as a Parcelable. The primary constructor rejects null for every reference
 * field except getAllDataDate, and the mask constructor fills defaults. The nested Creator
 * rebuilds instances in exactly the order writeToParcel writes them. Setters exist only for
 * localId, id, name, fieldArray and localUpdateTime.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class TemplateConnectionBean implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TemplateConnectionBean> CREATOR = new TemplateConnectionBean.Creator();
    private long localId;
    private long id;
    private String name;
    private String fieldArray;
    private Date createTime;
    private Date updateTime;
    private Date localCreateTime;
    private Date localUpdateTime;
    /**
     * This is the only nullable field: no constructor check guards it, and hashCode counts null as
     * 0.
     */
    private Date getAllDataDate;
    public TemplateConnectionBean(long localId, long id, String name, String fieldArray, Date createTime, Date updateTime, Date localCreateTime, Date localUpdateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fieldArray, "fieldArray");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.fieldArray = fieldArray;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.getAllDataDate = getAllDataDate;
    }

    /**
     * There are nine mask bits, one per argument in order: 1 gives a new local id, 2 gives id 0, 4
     * and 8 give empty strings, and 16 through 256 give a new Date set to the current time. For
     * example, mask 3 keeps everything except the two ids.
     */
    public TemplateConnectionBean(long localId, long id, String name, String fieldArray, Date createTime, Date updateTime, Date localCreateTime, Date localUpdateTime, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        this( (mask & 1) != 0 ? EventCalendarUtil.Companion.nextLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : fieldArray, (mask & 16) != 0 ? new Date() : createTime, (mask & 32) != 0 ? new Date() : updateTime, (mask & 64) != 0 ? new Date() : localCreateTime, (mask & 128) != 0 ? new Date() : localUpdateTime, (mask & 256) != 0 ? new Date() : getAllDataDate);
    }

    public TemplateConnectionBean() {
        // Mask 511 sets all nine bits, so every null argument is replaced; the five Dates are
        // created one after another and can differ by a millisecond.
        this( 0L, 0L, (String)null, (String)null, (Date)null, (Date)null, (Date)null, (Date)null, (Date)null, 511, (DefaultConstructorMarker)null);
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final String getFieldArray() {
        return this.fieldArray;
    }

    /**
     * May return null, unlike the other Date getters, since this field is never checked.
     */
    public final Date getAllDataDate() {
            return getAllDataDate;
        }

    public final long getId() {
            return id;
        }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Date getLocalCreateTime() {
            return localCreateTime;
        }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TemplateConnectionBean)) {
            return false;
        } else {
            TemplateConnectionBean bean = (TemplateConnectionBean)other;
            if (localId != bean.localId) {
                return false;
            } else if (id != bean.id) {
                return false;
            } else if (!Intrinsics.areEqual(name, bean.name)) {
                return false;
            } else if (!Intrinsics.areEqual(fieldArray, bean.fieldArray)) {
                return false;
            } else if (!Intrinsics.areEqual(createTime, bean.createTime)) {
                return false;
            } else if (!Intrinsics.areEqual(updateTime, bean.updateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(localCreateTime, bean.localCreateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(localUpdateTime, bean.localUpdateTime)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(getAllDataDate, bean.getAllDataDate)) {
                    return false;
                }

                return true;
            }
        }
    }

    public final long getLocalId() {
            return localId;
        }

    public final Date getLocalUpdateTime() {
            return localUpdateTime;
        }

    public final String getName() {
            return name;
        }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31, starting from localId. The last
        // step adds the hash of getAllDataDate, or 0 when it is null, so beans that are equal
        // always hash equally.
        int result = (31 * (31 * ((31 * ((31 * ((31 * ((31 * ((31 * (Long.hashCode(localId) * 31 + Long.hashCode(id)) + this.name.hashCode())) + this.fieldArray.hashCode())) + this.createTime.hashCode())) + this.updateTime.hashCode())) + this.localCreateTime.hashCode())) + this.localUpdateTime.hashCode()));
        Date allDataDate = this.getAllDataDate;
        result += allDataDate != null ? allDataDate.hashCode() : 0;
        return result;
    }

    public final Date getUpdateTime() {
        return updateTime;
    }

    public final void setFieldArray(String fieldArray) {
        // Throws right away on null, which keeps the non-null rule that equals and hashCode depend
        // on; the same check guards setLocalUpdateTime and setName.
        Intrinsics.checkNotNullParameter(fieldArray, "<set-?>");
        this.fieldArray = fieldArray;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @Override
    public String toString() {
        return "TemplateConnectionBean(localId=" + localId + ", id=" + id + ", name=" + name + ", fieldArray=" + fieldArray + ", createTime=" + createTime + ", updateTime=" + updateTime + ", localCreateTime=" + localCreateTime + ", localUpdateTime=" + localUpdateTime + ", getAllDataDate=" + getAllDataDate + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.localId);
        out.writeLong(this.id);
        out.writeString(this.name);
        out.writeString(this.fieldArray);
        out.writeSerializable(this.createTime);
        out.writeSerializable(this.updateTime);
        out.writeSerializable(this.localCreateTime);
        out.writeSerializable(this.localUpdateTime);
        out.writeSerializable(this.getAllDataDate);
    }

    public static final class Creator implements Parcelable.Creator<TemplateConnectionBean> {
        @Override
        public final TemplateConnectionBean createFromParcel(Parcel parcel) {
            // Arguments are read in write order. A null read for name, fieldArray or one of the
            // first four Dates fails the primary constructor's checks, while getAllDataDate may
            // come back null.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TemplateConnectionBean(parcel.readLong(), parcel.readLong(), parcel.readString(),
                    parcel.readString(), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                    (Date) parcel.readSerializable(), (Date) parcel.readSerializable(),
                    (Date) parcel.readSerializable());
        }

        @Override
        public final TemplateConnectionBean[] newArray(int size) {
            return new TemplateConnectionBean[size];
        }
    }
}
