/*
 * Stores a named group in ObjectBox, keyed by localId, with a server-side id, local and remote
 * create and update timestamps, and a to-many list of PersonBean. Every constructor path builds
 * the personBeanList relation from BoxPostBean_.personBeanList, so that class is loaded first.
 * BoxPostBeanCursor reads the getters when writing and puts the assigned key back through
 * setLocalId. The copy helpers build a new bean through the main constructor, so the copy gets its
 * own relation object rather than the original's personBeanList.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

@Entity
public final class BoxPostBean {
    /**
     * Database key: BoxPostBean_ marks this property as the id and its id getter returns it, and
     * each put overwrites it with the key the store returns.
     */
    private long localId;
    /**
     * An ordinary long column, separate from the key; it defaults to 0.
     */
    private long id;
    private String name;
    private Date localUpdateTime;
    private Date localCreateTime;
    private Date createTime;
    private Date updateTime;
    /**
     * The one nullable timestamp: the constructors accept null here and hashCode treats null as 0.
     */
    private Date getAllDataDate;
    /**
     * Public and non-final, so outside code can replace it or set it to null; getPersonBeanList
     * throws in the null case.
     */
    public ToMany<PersonBean> personBeanList;
    /**
     * Filled by BoxPostBeanCursor.attachBoxStore on each put; transient, so Java serialization
     * skips it.
     */
    public transient BoxStore __boxStore;

    public BoxPostBean(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        // Built before any field is assigned, from the static relation info, so each instance
        // starts with its own relation object.
        this.personBeanList = new ToMany(this, BoxPostBean_.personBeanList);
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.localUpdateTime = localUpdateTime;
        this.localCreateTime = localCreateTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.getAllDataDate = getAllDataDate;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public BoxPostBean(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // For example mask 9 (bits 1 and 8) takes localId from
        // EventCalendarUtil.instance.generateLocalId() and the current time as localUpdateTime,
        // while the other six arguments pass through unchanged.
        this((mask & 1) != 0 ? EventCalendarUtil.instance.generateLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new Date() : localUpdateTime, (mask & 16) != 0 ? new Date() : localCreateTime, (mask & 32) != 0 ? new Date() : createTime, (mask & 64) != 0 ? new Date() : updateTime, (mask & 128) != 0 ? new Date() : getAllDataDate);
    }

    public BoxPostBean() {
        // Mask 255 covers all eight arguments, so every default applies: a generated localId, id
        // 0, an empty name, and the current time for all five dates.
        this(0, 0, null, null, null, null, null, null, 255, null);
    }

    // Each bit set in mask keeps the matching value of the given bean
    public static BoxPostBean copyDefaults$default(BoxPostBean boxPostBean, long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate, int mask, Object obj) {
        // For example mask 4 keeps the bean's name and takes every other value from the arguments;
        // mask 255 keeps all fields and yields an equal copy. The result still goes through copy,
        // so a null in a non-kept non-null slot throws there.
        return boxPostBean.copy((mask & 1) != 0 ? boxPostBean.localId : localId, (mask & 2) != 0 ? boxPostBean.id : id, (mask & 4) != 0 ? boxPostBean.name : name, (mask & 8) != 0 ? boxPostBean.localUpdateTime : localUpdateTime, (mask & 16) != 0 ? boxPostBean.localCreateTime : localCreateTime, (mask & 32) != 0 ? boxPostBean.createTime : createTime, (mask & 64) != 0 ? boxPostBean.updateTime : updateTime, (mask & 128) != 0 ? boxPostBean.getAllDataDate : getAllDataDate);
    }

    public final BoxPostBean copy(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date updateTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        return new BoxPostBean(localId, id, name, localUpdateTime, localCreateTime, createTime, updateTime, getAllDataDate);
    }

    public final Date getCreateTime() {
        return this.createTime;
    }

    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Compares all eight stored fields, localId included, but neither personBeanList nor
     * __boxStore, so beans with equal fields and different relation contents count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxPostBean)) {
            return false;
        }
        BoxPostBean boxPostBean = (BoxPostBean) obj;
        if (this.localId != boxPostBean.localId) {
            return false;
        }
        if (this.id != boxPostBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, boxPostBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, boxPostBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, boxPostBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, boxPostBean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateTime, boxPostBean.updateTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.getAllDataDate, boxPostBean.getAllDataDate);
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31; the seven non-null fields
        // are hashed directly and only getAllDataDate goes through the null check below.
        int hashCode = ((((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.name.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.createTime.hashCode()) * 31) + this.updateTime.hashCode()) * 31;
        Date date = this.getAllDataDate;
        return hashCode + (date == null ? 0 : date.hashCode());
    }

    public final String getName() {
        return this.name;
    }

    public final ToMany<PersonBean> getPersonBeanList() {
        ToMany<PersonBean> toMany = this.personBeanList;
        if (toMany != null) {
            return toMany;
        }
        // Throws to report the relation as unset; the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("personBeanList");
        return null;
    }

    public final Date getUpdateTime() {
        return this.updateTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalCreateTime(Date localCreateTime) {
        // Rejects null, keeping the non-null rule that the constructor set up and hashCode depends
        // on.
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

    public String toString() {
        return "BoxPostBean(localId=" + this.localId + ", id=" + this.id + ", name=" + this.name + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", getAllDataDate=" + this.getAllDataDate + ')';
    }
}
