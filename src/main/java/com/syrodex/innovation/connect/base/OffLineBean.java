/*
 * Holds one queued offline operation: a local id, the operation type, serialized interface
 * parameters, module and interface names, and creation and update dates. The full constructor
 * refuses null for every reference argument. The masked constructor swaps in a default for each
 * set bit, and the no-argument constructor sets all seven bits.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OffLineBean {
    /**
     * id
     */
    private long localId;
    /**
     * 当前操作新增什么类型的修改还是删除
     */
    private String optType;
    /**
     * 当前接口需要的参数
     */
    private String interfaceParam;
    /**
     * 模块名称
     */
    private String module;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 最后更新时间
     */
    private Date updateTime;
    /**
     * 接口名
     */
    private String interfaceName;

    public OffLineBean(long localId, String optType, String interfaceParam, String module, Date createTime, Date updateTime, String interfaceName) {
        // Each check throws before any field is assigned; localId is a primitive and needs none.
        Intrinsics.checkNotNullParameter(optType, "optType");
        Intrinsics.checkNotNullParameter(interfaceParam, "interfaceParam");
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(interfaceName, "interfaceName");
        this.localId = localId;
        this.optType = optType;
        this.interfaceParam = interfaceParam;
        this.module = module;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.interfaceName = interfaceName;
    }

    // mask 中每一位为 1 时对应参数使用默认值
    public OffLineBean(long localId, String optType, String interfaceParam, String module, Date createTime, Date updateTime, String interfaceName, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (2 + 4) empties optType and interfaceParam and keeps the other five
        // arguments; bit 1 draws a new id from nextLocalId() instead of using the one passed.
        this((mask & 1) != 0 ? EventCalendarUtil.instance.nextLocalId() : localId, (mask & 2) != 0 ? "" : optType, (mask & 4) != 0 ? "" : interfaceParam, (mask & 8) != 0 ? "" : module, (mask & 16) != 0 ? new Date() : createTime, (mask & 32) != 0 ? new Date() : updateTime, (mask & 64) != 0 ? "" : interfaceName);
    }

    public OffLineBean() {
        // 127 covers bits 1 through 64, so every null and zero here is replaced; the two dates
        // come from separate new Date() calls and may differ slightly.
        this(0L, null, null, null, null, null, null, 127, null);
    }

    public final String getInterfaceParam() {
        return this.interfaceParam;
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
}
