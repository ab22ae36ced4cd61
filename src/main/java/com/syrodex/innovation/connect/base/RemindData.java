/*
 * Represents one reminder choice: a label str, a lead time in minutes and a selected flag. The
 * flag is the only field with a setter. equals and hashCode both read all three fields, so
 * toggling the selection changes equality and hash.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

public final class RemindData {
    private boolean isSelect;
    private String str;
    private long minute;

    public RemindData(String str, long minute, boolean isSelect) {
        // Rejects a null label here, which lets hashCode call str.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(str, "str");
        this.str = str;
        this.minute = minute;
        this.isSelect = isSelect;
    }

    public final long getMinute() {
        return this.minute;
    }

    public final String getStr() {
        return this.str;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RemindData(str=");
        sb.append(this.str);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", isSelect=");
        sb.append(this.isSelect);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemindData)) {
            return false;
        }
        RemindData remindData = (RemindData) obj;
        if (!Intrinsics.areEqual(this.str, remindData.str) || this.minute != remindData.minute || this.isSelect != remindData.isSelect) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes (str hash * 31 + minute hash) * 31 and then adds 1 or 0 for the selection flag.
        int hashCode = (Long.hashCode(this.minute) + (this.str.hashCode() * 31)) * 31;
        int selectHash = this.isSelect ? 1 : 0;
        return hashCode + selectHash;
    }
}
