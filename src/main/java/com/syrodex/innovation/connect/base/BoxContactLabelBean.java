/*
 * Holds one contact label as an ObjectBox entity (name, selection flag, server and local
 * timestamps, connection counts, a parent link through pid, pLocalId and lev) together with a
 * to-many link to PersonBean. The no-argument and bit-mask constructors both end in the full
 * constructor, which builds the person relation and rejects null for the four non-nullable values.
 * BoxContactLabelBeanCursor.put stores an instance keyed by localId, writes the id the store
 * returns back into localId, and then sets __boxStore. equals and hashCode cover every scalar
 * field but ignore person and __boxStore.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

/**
 * Only the fields listed in BoxContactLabelBean_.__ALL_PROPERTIES are written by the cursor;
 * isSelect, childConnectionCount and allConnectionCountStr have no Property there, so put does not
 * store them.
 */
@Entity
public final class BoxContactLabelBean {
    /**
     * A plain stored long; the entity's store key is localId, not this field.
     */
    private long id;

    private long userId;

    /**
     * Used as the store key: the cursor passes it to put and replaces it with the id put returns,
     * and BoxContactLabelBeanIdGetter reads it back.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId;

    private String name;

    private boolean isSelect;

    //创建时间
    private Date createTime;

    private Date updateTime;

    //本地时间
    private Date localCreateTime;

    //本地时间
    private Date localUpdateTime;

    /**
     * Stored through the first collect call in the cursor's put, with id, userId and lev.
     */
    private long connectionCount;

    private long pid;

    /**
     * Defaults to 1 in both defaulting constructors.
     */
    private int lev;

    @JsonAdapter(LongDefault1Adapter.class)
    private long pLocalId;

    /**
     * May be null; the cursor then skips the property, and hashCode counts it as 0.
     */
    private Date getAllDataDate;

    //子人数
    private int childConnectionCount;

    private String allConnectionCountStr;

    /**
     * Built in the full constructor from the relation info in BoxContactLabelBean_; pending
     * changes are applied by the cursor's put after the entity is stored.
     */
    public ToMany<PersonBean> person;

    /**
     * Set by BoxContactLabelBeanCursor.attachEntity on each put; being transient, it is skipped by
     * Java serialization and by Gson's default field handling.
     */
    public transient BoxStore __boxStore;

    /**
     * Each call creates a new localId from EventCalendarUtil and four new Date objects, so two
     * beans built this way differ in equals.
     */
    public BoxContactLabelBean() {
        this(0L, 0L, EventCalendarUtil.Companion.generateLocalId(), "", false,
                new Date(), new Date(), new Date(), new Date(), 0L,
                0L, 1, 0L, new Date(), 0, "");
    }

    /**
     * createTime, updateTime and getAllDataDate may be null; the other object parameters throw at
     * once when null.
     */
    public BoxContactLabelBean(long id, long userId, long localId, String name, boolean isSelect,
                               Date createTime, Date updateTime, Date localCreateTime,
                               Date localUpdateTime, long connectionCount, long pid, int lev,
                               long pLocalId, Date getAllDataDate,
                               int childConnectionCount, String allConnectionCountStr) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(allConnectionCountStr, "allConnectionCountStr");
        // The ToMany keeps a reference to this entity, so it is created here in the constructor
        // and each instance gets its own relation.
        this.person = new ToMany<>(this, BoxContactLabelBean_.person);
        this.id = id;
        this.userId = userId;
        this.localId = localId;
        this.name = name;
        this.isSelect = isSelect;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.connectionCount = connectionCount;
        this.pid = pid;
        this.lev = lev;
        this.pLocalId = pLocalId;
        this.getAllDataDate = getAllDataDate;
        this.childConnectionCount = childConnectionCount;
        this.allConnectionCountStr = allConnectionCountStr;
    }

    // Default-argument constructor: each set bit of defaultMask replaces the matching parameter with its default.
    public BoxContactLabelBean(long id, long userId, long localId, String name, boolean isSelect,
                               Date createTime, Date updateTime, Date localCreateTime,
                               Date localUpdateTime, long connectionCount, long pid, int lev,
                               long pLocalId, Date getAllDataDate, int childConnectionCount,
                               String allConnectionCountStr, int defaultMask, DefaultConstructorMarker marker) {
        // Example: a defaultMask of 0x804 (0x800 | 0x4) sets lev to 1 and generates a new localId,
        // and every other argument is used as passed.
        this((defaultMask & 1) != 0 ? 0L : id,
                (defaultMask & 2) != 0 ? 0L : userId,
                (defaultMask & 4) != 0 ? EventCalendarUtil.Companion.generateLocalId() : localId,
                (defaultMask & 8) != 0 ? "" : name,
                (defaultMask & 0x10) != 0 ? false : isSelect,
                (defaultMask & 0x20) != 0 ? new Date() : createTime,
                (defaultMask & 0x40) != 0 ? new Date() : updateTime,
                (defaultMask & 0x80) != 0 ? new Date() : localCreateTime,
                (defaultMask & 0x100) != 0 ? new Date() : localUpdateTime,
                (defaultMask & 0x200) != 0 ? 0L : connectionCount,
                (defaultMask & 0x400) != 0 ? 0L : pid,
                (defaultMask & 0x800) != 0 ? 1 : lev,
                (defaultMask & 0x1000) != 0 ? 0L : pLocalId,
                (defaultMask & 0x2000) != 0 ? new Date() : getAllDataDate,
                (defaultMask & 0x4000) != 0 ? 0 : childConnectionCount,
                (defaultMask & 0x8000) != 0 ? "" : allConnectionCountStr);
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        // Non-null is enforced here too, so hashCode can call name.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final long getConnectionCount() {
        return this.connectionCount;
    }

    public final void setConnectionCount(long connectionCount) {
        this.connectionCount = connectionCount;
    }

    public final long getPid() {
        return this.pid;
    }

    public final void setPid(long pid) {
        this.pid = pid;
    }

    public final int getLev() {
        return this.lev;
    }

    public final void setLev(int lev) {
        this.lev = lev;
    }

    public final long getPLocalId() {
        return this.pLocalId;
    }

    public final void setPLocalId(long pLocalId) {
        this.pLocalId = pLocalId;
    }

    /**
     * The getter has the same name as the field; there is no setter, so the value changes only
     * through a constructor.
     */
    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    public final int getChildConnectionCount() {
        return this.childConnectionCount;
    }

    public final void setChildConnectionCount(int childConnectionCount) {
        this.childConnectionCount = childConnectionCount;
    }

    public final String getAllConnectionCountStr() {
        return this.allConnectionCountStr;
    }

    public final void setAllConnectionCountStr(String allConnectionCountStr) {
        Intrinsics.checkNotNullParameter(allConnectionCountStr, "<set-?>");
        this.allConnectionCountStr = allConnectionCountStr;
    }

    @Override
    public String toString() {
        return "BoxContactLabelBean(id=" + this.id + ", userId=" + this.userId + ", localId=" + this.localId + ", name=" + this.name + ", isSelect=" + this.isSelect + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ", connectionCount=" + this.connectionCount + ", pid=" + this.pid + ", lev=" + this.lev + ", pLocalId=" + this.pLocalId + ", getAllDataDate=" + this.getAllDataDate + ", childConnectionCount=" + this.childConnectionCount + ", allConnectionCountStr=" + this.allConnectionCountStr + ")";
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 31 + hash in declaration order; the three nullable
        // Dates add 0 when null, and the non-null fields are guaranteed by the constructor and
        // setter checks.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.userId);
        result = result * 31 + Long.hashCode(this.localId);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + (this.isSelect ? 1 : 0);
        result = result * 31 + (this.createTime == null ? 0 : this.createTime.hashCode());
        result = result * 31 + (this.updateTime == null ? 0 : this.updateTime.hashCode());
        result = result * 31 + this.localCreateTime.hashCode();
        result = result * 31 + this.localUpdateTime.hashCode();
        result = result * 31 + Long.hashCode(this.connectionCount);
        result = result * 31 + Long.hashCode(this.pid);
        result = result * 31 + Integer.hashCode(this.lev);
        result = result * 31 + Long.hashCode(this.pLocalId);
        result = result * 31 + (this.getAllDataDate == null ? 0 : this.getAllDataDate.hashCode());
        result = result * 31 + Integer.hashCode(this.childConnectionCount);
        return result * 31 + this.allConnectionCountStr.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in the same order as in hashCode, stopping at the first difference;
        // Intrinsics.areEqual treats two nulls as equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof BoxContactLabelBean)) {
            return false;
        } else {
            BoxContactLabelBean bean = (BoxContactLabelBean)other;
            if (this.id != bean.id) {
                return false;
            } else if (this.userId != bean.userId) {
                return false;
            } else if (this.localId != bean.localId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, bean.name)) {
                return false;
            } else if (this.isSelect != bean.isSelect) {
                return false;
            } else if (!Intrinsics.areEqual(this.createTime, bean.createTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updateTime, bean.updateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localCreateTime, bean.localCreateTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.localUpdateTime, bean.localUpdateTime)) {
                return false;
            } else if (this.connectionCount != bean.connectionCount) {
                return false;
            } else if (this.pid != bean.pid) {
                return false;
            } else if (this.lev != bean.lev) {
                return false;
            } else if (this.pLocalId != bean.pLocalId) {
                return false;
            } else if (!Intrinsics.areEqual(this.getAllDataDate, bean.getAllDataDate)) {
                return false;
            } else if (this.childConnectionCount != bean.childConnectionCount) {
                return false;
            } else {
                return Intrinsics.areEqual(this.allConnectionCountStr, bean.allConnectionCountStr);
            }
        }
    }
}
