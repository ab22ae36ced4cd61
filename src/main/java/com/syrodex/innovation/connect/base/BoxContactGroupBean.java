/*
 * Holds one contact group as an ObjectBox entity with a to-many person relation, server and local
 * ids, timestamps, parent links and counts, using Kotlin runtime null checks. The
 * default-arguments constructor fills in missing values and then calls the full constructor, which
 * checks four non-null fields. equals, hashCode and toString all cover the same fifteen data
 * fields and leave out person and __boxStore. Setters for the non-null fields reject null; the
 * other accessors are plain.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final class BoxContactGroupBean {
    /**
     * Set by the cursor's attachEntity on every put. Being transient keeps it out of
     * serialization, and it takes no part in equals or hashCode.
     */
    public transient BoxStore __boxStore;
    /**
     * Created in the full constructor and bound to this object, so it is never null once
     * construction finishes.
     */
    public ToMany<PersonBean> person;
    private long id;
    /**
     * The store key, marked as the id property in BoxContactGroupBean_. Its JSON form goes through
     * LongDefault1Adapter.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long localId;
    private String name;
    private boolean isSelect;
    private Date createTime;
    private Date updateTime;
    private Date localCreateTime;
    private Date localUpdateTime;
    private long connectionCount;
    private long pid;
    private int lev;
    @JsonAdapter(LongDefault1Adapter.class)
    private long pLocalId;
    private Date getAllDataDate;
    /**
     * Like isSelect, childConnectionCount and allConnectionCountStr are not stored properties, and
     * the cursor never writes them.
     */
    private int childConnectionCount;
    private String allConnectionCountStr;

    public BoxContactGroupBean() {
        // Mask 32767 has its low 15 bits set, one bit per argument, so every argument takes its
        // default. That gives id 0, a freshly generated localId, empty strings, lev 1 and a new
        // Date for each of the five dates. The nulls passed here are therefore replaced before any
        // null check runs.
        this(0, 0, null, false, null, null, null, null, 0, 0, 0, 0, null, 0, null, 32767, null);
    }

    /**
     * Throws if name, localCreateTime, localUpdateTime or allConnectionCountStr is null.
     * createTime, updateTime and getAllDataDate may be null.
     */
    public BoxContactGroupBean(long id, long localId, String name, boolean isSelect, Date createTime, Date updateTime,
            Date localCreateTime, Date localUpdateTime, long connectionCount, long pid, int lev, long pLocalId,
            Date getAllDataDate, int childConnectionCount, String allConnectionCountStr) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(allConnectionCountStr, "allConnectionCountStr");
        // Built before any field is assigned; the relation refers only to this object and to the
        // relation info.
        this.person = new ToMany<PersonBean>(this, BoxContactGroupBean_.person);
        this.id = id;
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

    public final void setPid(long pid) {
        this.pid = pid;
    }

    public final void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public final String getAllConnectionCountStr() {
        return this.allConnectionCountStr;
    }

    public final int getChildConnectionCount() {
        return this.childConnectionCount;
    }

    public final long getConnectionCount() {
        return this.connectionCount;
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    /**
     * Compares the fifteen data fields in declaration order and returns at the first difference.
     * person and __boxStore are ignored, so two objects with different relation contents can still
     * be equal.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof BoxContactGroupBean)) {
            return false;
        } else {
            BoxContactGroupBean other = (BoxContactGroupBean)o;
            if(this.id != other.id) {
                return false;
            } else if(this.localId != other.localId) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if(this.isSelect != other.isSelect) {
                return false;
            } else if(!Intrinsics.areEqual(this.createTime, other.createTime)) {
                return false;
            } else if(!Intrinsics.areEqual(this.updateTime, other.updateTime)) {
                return false;
            } else if(!Intrinsics.areEqual(this.localCreateTime, other.localCreateTime)) {
                return false;
            } else if(!Intrinsics.areEqual(this.localUpdateTime, other.localUpdateTime)) {
                return false;
            } else if(this.connectionCount != other.connectionCount) {
                return false;
            } else if(this.pid != other.pid) {
                return false;
            } else if(this.lev != other.lev) {
                return false;
            } else if(this.pLocalId != other.pLocalId) {
                return false;
            } else if(!Intrinsics.areEqual(this.getAllDataDate, other.getAllDataDate)) {
                return false;
            } else if(this.childConnectionCount != other.childConnectionCount) {
                return false;
            } else if(!Intrinsics.areEqual(this.allConnectionCountStr, other.allConnectionCountStr)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final long getId() {
        return this.id;
    }

    public final int getLev() {
        return this.lev;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals using the usual multiply-by-31 scheme, so equal objects
        // get equal hashes. name, localCreateTime, localUpdateTime and allConnectionCountStr are
        // dereferenced directly, relying on the constructor and setter null checks.
        int result = ((Long.hashCode(this.id) * 31 + Long.hashCode(this.localId)) * 31 + this.name.hashCode()) * 31;
        int selectHash = this.isSelect ? 1 : 0;

        int updateTimeHash = 0;
        result = (result + selectHash) * 31;
        Date date = this.createTime;
        int createTimeHash;
        // Nullable dates contribute 0 when null.
        if(date == null) {
            createTimeHash = 0;
        } else {
            createTimeHash = date.hashCode();
        }

        date = this.updateTime;
        if(date != null) {
            updateTimeHash = date.hashCode();
        }

        // The additions keep declaration order: createTime here, then updateTime, the two local
        // dates, the counts and the ids.
        result = (createTimeHash + result) * 31;
        result = ((((((result + updateTimeHash) * 31 + this.localCreateTime.hashCode()) * 31 + this.localUpdateTime.hashCode()) * 31
                + Long.hashCode(this.connectionCount)) * 31 + Long.hashCode(this.pid)) * 31 + Integer
                .hashCode(this.lev)) * 31 + Long.hashCode(this.pLocalId);
        date = this.getAllDataDate;
        return ((result * 31 + (date != null ? date.hashCode() : 0)) * 31 + Integer.hashCode(this.childConnectionCount))
                * 31 + this.allConnectionCountStr.hashCode();
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPLocalId() {
        return this.pLocalId;
    }

    public final long getPid() {
        return this.pid;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setAllConnectionCountStr(String allConnectionCountStr) {
        // Rejects null with an exception, which keeps the non-null rule that hashCode relies on.
        Intrinsics.checkNotNullParameter(allConnectionCountStr, "<set-?>");
        this.allConnectionCountStr = allConnectionCountStr;
    }

    public final void setChildConnectionCount(int childConnectionCount) {
        this.childConnectionCount = childConnectionCount;
    }

    public final void setConnectionCount(long connectionCount) {
        this.connectionCount = connectionCount;
    }

    public final void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Lists the same fields as equals; person and __boxStore are left out.
        return "BoxContactGroupBean(id=" + this.id + ", localId=" + this.localId + ", name=" + this.name
                + ", isSelect=" + this.isSelect + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime
                + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime
                + ", connectionCount=" + this.connectionCount + ", pid=" + this.pid + ", lev=" + this.lev
                + ", pLocalId=" + this.pLocalId + ", getAllDataDate=" + this.getAllDataDate + ", childConnectionCount="
                + this.childConnectionCount + ", allConnectionCountStr=" + this.allConnectionCountStr + ")";
    }

    public final void setLev(int lev) {
        this.lev = lev;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        // Same null rule as in the full constructor.
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPLocalId(long pLocalId) {
        this.pLocalId = pLocalId;
    }

    // Default-arguments constructor: every set bit of mask replaces the matching argument with its default value.
    public BoxContactGroupBean(long id, long localId, String name, boolean isSelect, Date createTime, Date updateTime,
            Date localCreateTime, Date localUpdateTime, long connectionCount, long pid, int lev, long pLocalId,
            Date getAllDataDate, int childConnectionCount, String allConnectionCountStr, int mask,
            DefaultConstructorMarker marker) {
        // Each bit chooses the default for one argument, from bit 0 for id up to bit 14 for
        // allConnectionCountStr. For mask 1026 (2 + 1024), only localId and lev are replaced.
        // localId comes from EventCalendarUtil.Companion.generateLocalId(), which is called only
        // when its bit is set, and lev becomes 1. The other arguments pass through unchanged and
        // are null-checked by the full constructor. Each defaulted date is its own new Date().
        this((mask & 1) != 0 ? 0L : id,
                (mask & 2) != 0 ? EventCalendarUtil.Companion.generateLocalId() : localId,
                (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? false : isSelect,
                (mask & 16) != 0 ? new Date() : createTime,
                (mask & 32) != 0 ? new Date() : updateTime,
                (mask & 64) != 0 ? new Date() : localCreateTime,
                (mask & 128) != 0 ? new Date() : localUpdateTime,
                (mask & 256) != 0 ? 0L : connectionCount,
                (mask & 512) != 0 ? 0L : pid,
                (mask & 1024) != 0 ? 1 : lev,
                (mask & 2048) != 0 ? 0L : pLocalId,
                (mask & 4096) != 0 ? new Date() : getAllDataDate,
                (mask & 8192) != 0 ? 0 : childConnectionCount,
                (mask & 16384) != 0 ? "" : allConnectionCountStr);
    }
}
