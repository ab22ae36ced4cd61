/*
 * Wraps a reply carrying a code, a message and a list of OptSuccessData entries, and compares,
 * hashes and prints all three.
 */
package com.syrodex.innovation.connect.base;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor or setter is declared, so the fields stay 0 and null unless filled reflectively,
 * as Gson deserialization does.
 */
public final class OptSuccessBean {
    private int code;
    private String msg;
    private List<OptSuccessData> data;

    public final int getCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptSuccessBean)) {
            return false;
        }
        OptSuccessBean optSuccessBean = (OptSuccessBean) obj;
        return this.code == optSuccessBean.code && Intrinsics.areEqual(this.msg, optSuccessBean.msg) && Intrinsics.areEqual(this.data, optSuccessBean.data);
    }

    public final List<OptSuccessData> getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        String msg = this.msg;
        // Uses the usual multiply-by-31 chain over code, msg (0 when null) and data, the same
        // fields equals compares; data must be non-null because its hashCode is called directly.
        return this.data.hashCode() + (Integer.hashCode(this.code) * 31 + (msg == null ? 0 : msg.hashCode())) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptSuccessBean(code=");
        builder.append(this.code);
        builder.append(", msg=");
        builder.append(this.msg);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(')');
        return builder.toString();
    }
}
