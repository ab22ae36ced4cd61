/*
 * Holds an ObjectBox record of two long values, id and connectionLocalId, plus a creation Date,
 * keyed by localId. The masked constructor fills unset arguments with defaults before delegating
 * to the checking constructor. equals and hashCode compare the same four fields.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final  class BoxCallContactBean {

    private long id;

    private long connectionLocalId;

    private Date localCreateTime;

    // 本地数据库ID
    private long localId = 0L;

    public final long getLocalId(){
        return localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Rejects a null localCreateTime, so beans built here carry a date.
     */
    public BoxCallContactBean(long localId,long id, long connectionLocalId, Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        this.localId = localId;
        this.id = id;
        this.connectionLocalId = connectionLocalId;
        this.localCreateTime = localCreateTime;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public BoxCallContactBean(long localId,long id, long connectionLocalId, Date date, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults come from the bits of mask: 1 draws a fresh key from
        // EventCalendarUtil.INSTANCE.generateLocalId(), 2 and 4 give 0, and 8 gives the current
        // time, so mask = 8 with a null date still passes the null check.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId,(mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? 0 : connectionLocalId, (mask & 8) != 0 ? new Date() : date);
    }

    public BoxCallContactBean() {
        // Mask 15 sets all four bits, so every passed value is replaced: a generated localId,
        // zeros for both ids and the current Date.
        this(0L,0L, 0L, null, 15, null);
    }

    public final long getConnectionLocalId() {
        return connectionLocalId;
    }

    public final long getId() {
        return id;
    }

    public final Date getLocalCreateTime() {
        return localCreateTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxCallContactBean)) {
            return false;
        }
        BoxCallContactBean boxCallContactBean = (BoxCallContactBean) obj;
        if (this.localId != boxCallContactBean.localId) {
            return false;
        }
        if (this.id != boxCallContactBean.id) {
            return false;
        }
        if (this.connectionLocalId != boxCallContactBean.connectionLocalId) {
            return false;
        }
        return Intrinsics.areEqual(this.localCreateTime, boxCallContactBean.localCreateTime);
    }

    public int hashCode() {
        // Mixes the same four fields that equals compares, multiplying by 31 at each step, so
        // equal beans hash equally.
        return (((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + Long.hashCode(this.connectionLocalId)) * 31) + this.localCreateTime.hashCode();
    }

    public String toString() {
        return "BoxCallContactBean(localId=" + this.localId + ", id=" + this.id + ", connectionLocalId=" + this.connectionLocalId + ", localCreateTime=" + this.localCreateTime + ')';
    }
}
