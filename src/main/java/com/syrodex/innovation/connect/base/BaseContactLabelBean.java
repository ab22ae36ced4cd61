/*
 * Label node for an expandable tree list: a server id alongside a locally generated id, the
 * matching parent ids, a level, a selection flag and several connection counts, all plain mutable
 * state. Three constructors fill the same twelve fields: one copies its arguments, the no-argument
 * one applies defaults, and the masked one chooses, per argument, between that default and the
 * given value. The class is abstract, so concrete label types extend it.
 */
package com.syrodex.innovation.connect.base;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Date;

public abstract class BaseContactLabelBean extends BaseExpandNode {
    //id
    private long id;
    //本地id
    private long localId;
    //标签名称
    private String name;
    //选中状态
    private boolean isSelect;
    //创建时间
    private Date createTime;
    //父级id
    private long pid;
    //本地父级id
    private long pLocalId;
    //关联连接数量
    private long connectionCount;
    //下级子连接总数
    private int childCount;
    //层级
    private int lev;
    //当前标签+所有下级连接总数
    private String allConnectionCountStr;
    //当前标签子连接数量
    private long childConnectionCount;

    public final long getId() {
        return id;
    }

    public final long getLocalId() {
        return localId;
    }

    public final String getName() {
        return name;
    }

    public final boolean getIsSelect() {
        return isSelect;
    }

    public final Date getCreateTime() {
        return createTime;
    }

    public final long getPid() {
        return pid;
    }

    public final long getPLocalId() {
        return pLocalId;
    }

    public final long getConnectionCount() {
        return connectionCount;
    }

    public final int getChildCount() {
        return childCount;
    }

    /**
     * getLev and setLev are the only accessors left non-final, so subclasses may override how the
     * level is read or stored.
     */
    public int getLev() {
        return lev;
    }

    public final String getAllConnectionCountStr() {
        return allConnectionCountStr;
    }

    public final long getChildConnectionCount() {
        return childConnectionCount;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIsSelect(boolean value) {
        this.isSelect = value;
    }

    public final void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public final void setPid(long pid) {
        this.pid = pid;
    }

    public final void setPLocalId(long pLocalId) {
        this.pLocalId = pLocalId;
    }

    public final void setConnectionCount(long connectionCount) {
        this.connectionCount = connectionCount;
    }

    public final void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public final void setAllConnectionCountStr(String allConnectionCountStr) {
        this.allConnectionCountStr = allConnectionCountStr;
    }

    public final void setChildConnectionCount(long childConnectionCount) {
        this.childConnectionCount = childConnectionCount;
    }

    public BaseContactLabelBean(long id, long localId, String name, boolean isSelect, Date createTime, long pid, long pLocalId, long connectionCount, int childCount, int lev, String allConnectionCountStr, long childConnectionCount) {
        this.id = id;
        this.localId = localId;
        this.name = name;
        this.isSelect = isSelect;
        this.createTime = createTime;
        this.pid = pid;
        this.pLocalId = pLocalId;
        this.connectionCount = connectionCount;
        this.childCount = childCount;
        this.lev = lev;
        this.allConnectionCountStr = allConnectionCountStr;
        this.childConnectionCount = childConnectionCount;
    }

    public BaseContactLabelBean() {
        // Defaults are id 0, a new value from EventCalendarUtil.INSTANCE.nextLocalId() for
        // localId, empty name, not selected, the current time, zero parent ids and counts, level 1
        // and an empty count string; each call draws its own local id.
        this(0, EventCalendarUtil.INSTANCE.nextLocalId(), "", false, new Date(), 0, 0, 0, 0, 1, "", 0);
    }

    /** Kotlin's default-argument form: each set bit of mask gives that argument the default above. */
    public BaseContactLabelBean(long id, long localId, String name, boolean isSelect, Date createTime, long pid, long pLocalId, long connectionCount, int childCount, int lev, String allConnectionCountStr, long childConnectionCount, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 514 is 2 plus 512, so localId is generated and lev becomes 1, while the
        // other ten arguments are used as given. The generator is only called when the 2 bit is
        // set. marker is never read; it only keeps this signature apart from the twelve-argument
        // one.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? EventCalendarUtil.INSTANCE.nextLocalId() : localId,
                (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? false : isSelect, (mask & 16) != 0 ? new Date() : createTime,
                (mask & 32) != 0 ? 0 : pid, (mask & 64) != 0 ? 0 : pLocalId, (mask & 128) != 0 ? 0 : connectionCount,
                (mask & 256) != 0 ? 0 : childCount, (mask & 512) != 0 ? 1 : lev, (mask & 1024) != 0 ? "" : allConnectionCountStr,
                (mask & 2048) != 0 ? 0 : childConnectionCount);
    }
}
