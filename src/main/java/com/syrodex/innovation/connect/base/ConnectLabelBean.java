/*
 * Holds a label with id, localId, name, eventCount, an isSelect flag and createTime, and defines
 * value equality, hashing and a readable toString over all six. No constructor or accessors are
 * declared, so each field keeps its default of 0, false or null.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ConnectLabelBean {
    private long id;
    private long localId;
    private String name;
    private int eventCount;
    private boolean isSelect;
    private Date createTime;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectLabelBean)) {
            return false;
        }

        ConnectLabelBean connectLabelBean = (ConnectLabelBean) obj;
        // Both id and localId take part, so two labels with the same name but different ids are
        // unequal.
        if (this.id != connectLabelBean.id) {
            return false;
        }
        if (this.localId != connectLabelBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, connectLabelBean.name)) {
            return false;
        }
        if (this.eventCount != connectLabelBean.eventCount) {
            return false;
        }
        if (this.isSelect != connectLabelBean.isSelect) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, connectLabelBean.createTime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Running hash over id, localId, name (0 when null) and eventCount, already multiplied by
        // 31 to make room for the flag.
        int i = (((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.localId)) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + Integer.hashCode(this.eventCount)) * 31);
        int selectHash = this.isSelect ? 1 : 0;
        // The flag adds 1 when true and 0 when false, since selectHash is already 0 or 1. A null
        // createTime adds 0.
        return (((i + (selectHash != 0 ? 1 : selectHash)) * 31) + (this.createTime == null ? 0 : this.createTime.hashCode()));
    }

    public String toString() {
        return "ConnectLabelBean(id=" + this.id + ", localId=" + this.localId + ", name=" + this.name + ", eventCount=" + this.eventCount + ", isSelect=" + this.isSelect + ", createTime=" + this.createTime + ')';
    }
}
