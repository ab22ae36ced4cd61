/*
 * Carries the same nine fields as OptSuccessData, but returnExtendData is kept as a Gson
 * JsonPrimitive, so a number, string or boolean is held without conversion. No constructor or
 * getters are declared, so fields start at 0 and null until filled reflectively. equals, hashCode
 * and toString read all nine fields.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class OptSuccessData2 {
    private String optType;
    private long dataId;
    private String module;
    private long optTime;
    /**
     * Unlike OptSuccessData, dataId here has no adapter; only localId goes through
     * LongDefault1Adapter.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId;
    private String status;
    private String errorMsg;
    private String interfaceParam;
    private JsonPrimitive returnExtendData;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptSuccessData2)) {
            return false;
        }
        OptSuccessData2 optSuccessData2 = (OptSuccessData2) obj;
        return Intrinsics.areEqual(this.optType, optSuccessData2.optType) && this.dataId == optSuccessData2.dataId && Intrinsics.areEqual(this.module, optSuccessData2.module) && this.optTime == optSuccessData2.optTime && this.localId == optSuccessData2.localId && Intrinsics.areEqual(this.status, optSuccessData2.status) && Intrinsics.areEqual(this.errorMsg, optSuccessData2.errorMsg) && Intrinsics.areEqual(this.interfaceParam, optSuccessData2.interfaceParam) && Intrinsics.areEqual(this.returnExtendData, optSuccessData2.returnExtendData);
    }

    @Override
    public int hashCode() {
        int extendDataHash = 0;
        // The first eight fields form the 31-multiplier chain; their strings are dereferenced
        // directly and must be non-null once populated.
        int base = (((((((this.optType.hashCode() * 31 + Long.hashCode(this.dataId)) * 31 + this.module.hashCode()) * 31 + Long.hashCode(this.optTime)) * 31 + Long.hashCode(this.localId)) * 31 + this.status.hashCode()) * 31 + this.errorMsg.hashCode()) * 31 + this.interfaceParam.hashCode()) * 31;
        JsonPrimitive jsonPrimitive = this.returnExtendData;
        // Only returnExtendData is null-checked and adds 0 when absent, so a record without extra
        // data hashes to base alone.
        if (jsonPrimitive != null) {
            extendDataHash = jsonPrimitive.hashCode();
        }
        return base + extendDataHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptSuccessData2(optType=");
        builder.append(this.optType);
        builder.append(", dataId=");
        builder.append(this.dataId);
        builder.append(", module=");
        builder.append(this.module);
        builder.append(", optTime=");
        builder.append(this.optTime);
        builder.append(", localId=");
        builder.append(this.localId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", errorMsg=");
        builder.append(this.errorMsg);
        builder.append(", interfaceParam=");
        builder.append(this.interfaceParam);
        builder.append(", returnExtendData=");
        builder.append(this.returnExtendData);
        builder.append(')');
        return builder.toString();
    }
}
