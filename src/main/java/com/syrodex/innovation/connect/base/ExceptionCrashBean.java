/*
 * An ObjectBox entity that stores one crash text under a long key. localId is the field that
 * ExceptionCrashBean_ declares as the id property and that ExceptionCrashBeanCursor.put overwrites
 * with the id the store returns after a save.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

@Entity
public final class ExceptionCrashBean {
    private long localId;
    private String crashInfo;

    public ExceptionCrashBean(long localId, String crashInfo) {
        // crashInfo must be non-null here, even though the cursor's put still tests it for null
        // before writing.
        Intrinsics.checkNotNullParameter(crashInfo, "crashInfo");
        this.localId = localId;
        this.crashInfo = crashInfo;
    }

    // each bit set in mask replaces the matching argument with its default value
    public ExceptionCrashBean(long localId, String crashInfo, int mask, DefaultConstructorMarker marker) {
        // Unlike the other beans in this package, the default localId is not 0. It comes from
        // EventCalendarUtil.INSTANCE.generateLocalId(), called on each construction that sets bit
        // 1.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 2) != 0 ? "" : crashInfo);
    }

    public final String getCrashInfo() {
        return this.crashInfo;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final void setCrashInfo(String crashInfo) {
        Intrinsics.checkNotNullParameter(crashInfo, "<set-?>");
        this.crashInfo = crashInfo;
    }

    /**
     * Also called by ExceptionCrashBeanCursor.put with the id the store returns, so an object's
     * key after saving can differ from the one it was built with.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public ExceptionCrashBean() {
        // Mask 3 sets both bits, so the 0L and null passed here are discarded: localId comes from
        // generateLocalId() and crashInfo becomes "".
        this(0L, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExceptionCrashBean)) {
            return false;
        }
        ExceptionCrashBean that = (ExceptionCrashBean) other;
        return this.localId == that.localId && Intrinsics.areEqual(this.crashInfo, that.crashInfo);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.localId) * 31 + this.crashInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ExceptionCrashBean(localId=" + this.localId + ", crashInfo=" + this.crashInfo + ")";
    }
}
