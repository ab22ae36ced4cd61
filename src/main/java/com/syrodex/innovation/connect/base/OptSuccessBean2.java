/*
 * Same shape as OptSuccessBean, but its list holds OptSuccessData2 entries and it declares no
 * getters, so its state is read through equals, hashCode and toString or reflectively.
 */
package com.syrodex.innovation.connect.base;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptSuccessBean2 {
    private int code;
    private String msg;
    private List<OptSuccessData2> data;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptSuccessBean2)) {
            return false;
        }
        OptSuccessBean2 optSuccessBean2 = (OptSuccessBean2) obj;
        return this.code == optSuccessBean2.code && Intrinsics.areEqual(this.msg, optSuccessBean2.msg) && Intrinsics.areEqual(this.data, optSuccessBean2.data);
    }

    @Override
    public int hashCode() {
        String msg = this.msg;
        // Example: code 0 and msg null give (0 * 31 + 0) * 31 = 0, so the result is just
        // data.hashCode(); data has to be set before this runs.
        return this.data.hashCode() + (Integer.hashCode(this.code) * 31 + (msg == null ? 0 : msg.hashCode())) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptSuccessBean2(code=");
        builder.append(this.code);
        builder.append(", msg=");
        builder.append(this.msg);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(')');
        return builder.toString();
    }
}
