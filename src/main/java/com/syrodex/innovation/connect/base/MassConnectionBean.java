/*
 * Holds a local id number plus three strings: connection name, nickname and isSend. The
 * four-argument constructor rejects null strings, so hashCode can call each field's hashCode
 * directly. The masked constructor replaces flagged arguments with defaults, and the no-argument
 * constructor flags all four. Equality and hashing use every field, including nickname, which has
 * no getter here.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MassConnectionBean {

    private long connectionLocalId;
    private String connectionName;
    private String nickname;

    private String isSend;

    /**
     * The id is a primitive long, so it needs no null check; only the three strings are checked.
     */
    public MassConnectionBean(long connectionLocalId, String connectionName, String nickname, String isSend) {
        Intrinsics.checkNotNullParameter(connectionName, "connectionName");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(isSend, "isSend");
        this.connectionLocalId = connectionLocalId;
        this.connectionName = connectionName;
        this.nickname = nickname;
        this.isSend = isSend;
    }

    /**
     * Bits of mask pick the defaults: 1 gives id 0, 2 empties connectionName, 4 empties nickname and
     * 8 sets isSend "F". For example, mask = 8 keeps the id and both names and sets isSend to "F".
     */
    public MassConnectionBean(long connectionLocalId, String connectionName, String nickname, String isSend, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0L : connectionLocalId, (mask & 2) != 0 ? "" : connectionName, (mask & 4) != 0 ? "" : nickname, (mask & 8) != 0 ? "F" : isSend);
    }

    public MassConnectionBean() {
        // Mask 15 sets every bit, so this bean holds id 0, two empty names and isSend "F".
        this(0L, null, null, null, 15, null);
    }

    public final long getConnectionLocalId() {
        return this.connectionLocalId;
    }

    public final String getConnectionName() {
        return this.connectionName;
    }

    public final String getIsSend() {
        return this.isSend;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MassConnectionBean)) {
            return false;
        }
        MassConnectionBean massConnectionBean = (MassConnectionBean) other;
        // The id is compared by value before the strings, so differing ids return false without
        // touching them.
        if (this.connectionLocalId != massConnectionBean.connectionLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionName, massConnectionBean.connectionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, massConnectionBean.nickname)) {
            return false;
        }
        return Intrinsics.areEqual(this.isSend, massConnectionBean.isSend);
    }

    @Override
    public int hashCode() {
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so an id of 5 contributes 5; each later field
        // is added after multiplying the running hash by 31.
        return (((((Long.hashCode(this.connectionLocalId) * 31) + this.connectionName.hashCode()) * 31) + this.nickname.hashCode()) * 31) + this.isSend.hashCode();
    }

    @Override
    public String toString() {
        return "MassConnectionBean(connectionLocalId=" + this.connectionLocalId + ", connectionName=" + this.connectionName + ", nickname=" + this.nickname + ", isSend=" + this.isSend + ")";
    }
}
