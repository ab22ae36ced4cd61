/*
 * Simple reply object holding an integer code, a message and a string data value, with getters for
 * code and message only. The no-arg constructor goes through the mask constructor, so it yields
 * code 0 and empty strings rather than nulls. The three-argument constructor stores whatever it is
 * given, null included. equals and hashCode cover all three fields and treat null strings as equal
 * to each other and as hash 0.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessBean {
    private int code;
    private String data;
    private String msg;

    public SuccessBean() {
        // Mask 7 sets all three bits, so the placeholder 0 and nulls are replaced by 0, an empty
        // msg and an empty data.
        this(0, null, null, 7, null);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SuccessBean(code=");
        sb.append(this.code);
        sb.append(", msg=");
        sb.append(this.msg);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Parameters arrive in the order code, msg, data, which differs from the field declaration
     * order code, data, msg.
     */
    public SuccessBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessBean)) {
            return false;
        }
        SuccessBean successBean = (SuccessBean) obj;
        if (this.code != successBean.code || !Intrinsics.areEqual(this.msg, successBean.msg) || !Intrinsics.areEqual(this.data, successBean.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.code) * 31;
        String msg = this.msg;
        int dataHash = 0;
        // Folds fields in the order code, msg, data as (code * 31 + msgHash) * 31 + dataHash. For
        // example, code 0 with null msg and data hashes to 0.
        int hashCode2 = (hashCode + (msg == null ? 0 : msg.hashCode())) * 31;
        String data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        return hashCode2 + dataHash;
    }

    // Default-argument constructor: bits set in mask select the default value of each optional parameter
    public SuccessBean(int code, String msg, String data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : msg, (mask & 4) != 0 ? "" : data);
    }
}
