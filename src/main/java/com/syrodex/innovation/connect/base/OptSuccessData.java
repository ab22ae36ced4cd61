/*
 * Describes the outcome of one operation: type, server data id, module, time, local id, status,
 * error message, parameters and extra returned data. The full constructor requires every string to
 * be non-null. The masked constructor substitutes "", 0 or a fresh local id for each set bit, and
 * the no-argument constructor applies all nine defaults. Gson reads dataId and localId through
 * LongDefault1Adapter, and equals and hashCode cover all nine fields.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptSuccessData {
    private String optType;
    /**
     * Gson routes this field through LongDefault1Adapter instead of its built-in long handling.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long dataId;
    private String module;
    private long optTime;
    /**
     * localId is final and gets the same adapter as dataId; no setter exists for it or for status.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private final long localId;
    private final String status;
    private String errorMsg;
    private String interfaceParam;
    private String returnExtendData;

    public OptSuccessData(String optType, long dataId, String module, long optTime, long localId, String status, String errorMsg, String interfaceParam, String returnExtendData) {
        // Only the six strings are checked; the three longs are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(optType, "optType");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        Intrinsics.checkNotNullParameter(interfaceParam, "interfaceParam");
        Intrinsics.checkNotNullParameter(returnExtendData, "returnExtendData");
        this.optType = optType;
        this.dataId = dataId;
        this.module = module;
        this.optTime = optTime;
        this.localId = localId;
        this.status = status;
        this.errorMsg = errorMsg;
        this.interfaceParam = interfaceParam;
        this.returnExtendData = returnExtendData;
    }

    // mask 中每一位为 1 时对应参数使用默认值
    public OptSuccessData(String optType, long dataId, String module, long optTime, long localId, String status, String errorMsg, String interfaceParam, String returnExtendData, int mask, DefaultConstructorMarker marker) {
        // Example: mask 18 (2 + 16) sets dataId to 0 and takes a new id from
        // EventCalendarUtil.instance.nextLocalId() for localId, while the other seven arguments
        // pass through unchanged.
        this((mask & 1) != 0 ? "" : optType, (mask & 2) != 0 ? 0L : dataId, (mask & 4) != 0 ? "" : module, (mask & 8) != 0 ? 0L : optTime, (mask & 16) != 0 ? EventCalendarUtil.instance.nextLocalId() : localId, (mask & 32) != 0 ? "" : status, (mask & 64) != 0 ? "" : errorMsg, (mask & 128) != 0 ? "" : interfaceParam, (mask & 256) != 0 ? "" : returnExtendData);
    }

    public OptSuccessData() {
        // 511 sets all nine bits, so the strings become "", dataId and optTime become 0, and
        // localId gets a freshly generated id rather than the 0 passed here.
        this(null, 0L, null, 0L, 0L, null, null, null, null, 511, null);
    }

    public final long getDataId() {
        return this.dataId;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getOptType() {
        return this.optType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptSuccessData)) {
            return false;
        }
        OptSuccessData optSuccessData = (OptSuccessData) obj;
        // Primitive fields compare with ==, and strings go through Intrinsics.areEqual, which also
        // treats two nulls as equal.
        return Intrinsics.areEqual(this.optType, optSuccessData.optType) && this.dataId == optSuccessData.dataId && Intrinsics.areEqual(this.module, optSuccessData.module) && this.optTime == optSuccessData.optTime && this.localId == optSuccessData.localId && Intrinsics.areEqual(this.status, optSuccessData.status) && Intrinsics.areEqual(this.errorMsg, optSuccessData.errorMsg) && Intrinsics.areEqual(this.interfaceParam, optSuccessData.interfaceParam) && Intrinsics.areEqual(this.returnExtendData, optSuccessData.returnExtendData);
    }

    public final String getReturnExtendData() {
        return this.returnExtendData;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Runs the 31-multiplier chain in declaration order and adds returnExtendData last. Each
        // string is dereferenced directly, so all of them must be non-null, which both
        // constructors guarantee.
        return this.returnExtendData.hashCode() + (((((((this.optType.hashCode() * 31 + Long.hashCode(this.dataId)) * 31 + this.module.hashCode()) * 31 + Long.hashCode(this.optTime)) * 31 + Long.hashCode(this.localId)) * 31 + this.status.hashCode()) * 31 + this.errorMsg.hashCode()) * 31 + this.interfaceParam.hashCode()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OptSuccessData(optType=");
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
