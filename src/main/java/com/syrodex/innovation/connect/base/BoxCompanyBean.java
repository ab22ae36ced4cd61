/*
 * Holds an ObjectBox record with a long id, a name, four Dates and a to-many relation to
 * PersonBean, keyed by localId. Every constructor path ends in the checking constructor. That
 * constructor rejects null for name and three of the dates, leaves getAllDataDate nullable, and
 * creates a fresh relation object bound to this bean. copy and copy$default build new beans from
 * chosen values. equals, hashCode and toString cover the seven plain fields but not the relation.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final class BoxCompanyBean {

    // 本地数据库ID
    private long localId;

    private long id;

    private String name;

    private Date localUpdateTime;

    private Date localCreateTime;

    private Date createTime;

    private Date getAllDataDate;

    /**
     * Links this bean to PersonBean records through the personBeanList relation described in
     * BoxCompanyBean_; it is set in the constructor, so each bean gets its own instance.
     */
    public ToMany<PersonBean> personBeanList;

    /**
     * Marked transient so Java serialization skips it; ObjectBox fills it in so the relation can
     * load its targets from the store.
     */
    public transient BoxStore __boxStore;

    public final long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * name, localUpdateTime, localCreateTime and createTime must be non-null; getAllDataDate is
     * not checked and may be null.
     */
    public BoxCompanyBean(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date getAllDataDate) {

        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        // The relation is created before the fields are assigned and is tied to this object alone.
        this.personBeanList = new ToMany<>(this, BoxCompanyBean_.personBeanList);
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.localUpdateTime = localUpdateTime;
        this.localCreateTime = localCreateTime;
        this.createTime = createTime;
        this.getAllDataDate = getAllDataDate;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public BoxCompanyBean(long localId, long id,String name, Date localUpdateTime, Date localCreateTime, Date createTime,Date getAllDataDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits map to arguments in order: 1 generates a key with
        // EventCalendarUtil.INSTANCE.generateLocalId(), 2 gives id 0, 4 gives an empty name, and
        // 8, 16, 32 and 64 give the current Date to each of the four dates.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? new Date() : localUpdateTime, (mask & 16) != 0 ? new Date() : localCreateTime, (mask & 32) != 0 ? new Date() : createTime ,(mask & 64) != 0 ? new Date() : getAllDataDate);
    }

    public BoxCompanyBean() {
        // Mask 127 is 1+2+4+8+16+32+64, so every argument is replaced: a generated localId, id 0,
        // an empty name and four current Dates.
        this(0L, 0L, null, null, null, null,null, 127, null);
    }

    // Arguments whose bit is set in mask are taken from bean
    public static BoxCompanyBean copy$default(BoxCompanyBean bean, long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date getAllDataDate, int mask, Object marker) {
        // Here a set bit keeps the bean's own value, for example mask = 4 keeps the name and takes
        // every other argument as passed.
        return bean.copy((mask & 1) != 0 ? bean.localId : localId, (mask & 2) != 0 ? bean.id : id, (mask & 4) != 0 ? bean.name : name, (mask & 8) != 0 ? bean.localUpdateTime : localUpdateTime, (mask & 16) != 0 ? bean.localCreateTime : localCreateTime, (mask & 32) != 0 ? bean.createTime : createTime, (mask & 64) != 0 ? bean.getAllDataDate : getAllDataDate);
    }

    /**
     * Runs the same null checks as the constructor before building, so a null name fails here. The
     * new bean gets its own personBeanList from the constructor rather than sharing this one.
     */
    public final BoxCompanyBean copy(long localId, long id, String name, Date localUpdateTime, Date localCreateTime, Date createTime, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        return new BoxCompanyBean(localId, id, name, localUpdateTime, localCreateTime, createTime, getAllDataDate);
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
     * Compares the seven plain fields and ignores personBeanList and __boxStore, so beans with
     * different relation contents can still be equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxCompanyBean)) {
            return false;
        }
        BoxCompanyBean boxCompanyBean = (BoxCompanyBean) obj;
        if (this.localId != boxCompanyBean.localId) {
            return false;
        }
        if (this.id != boxCompanyBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, boxCompanyBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, boxCompanyBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, boxCompanyBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, boxCompanyBean.createTime)) {
            return false;
        }
        return Intrinsics.areEqual(this.getAllDataDate, boxCompanyBean.getAllDataDate);
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public int hashCode() {
        // Folds the six non-null fields, multiplying by 31 at each step, and then adds
        // getAllDataDate.
        int hash = ((((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.name.hashCode()) * 31) + this.localUpdateTime.hashCode()) * 31) + this.localCreateTime.hashCode()) * 31) + this.createTime.hashCode()) * 31;
        Date date = this.getAllDataDate;
        // getAllDataDate is the one nullable field, so a null date contributes 0 instead of
        // calling hashCode.
        return hash + (date == null ? 0 : date.hashCode());
    }

    public final String getName() {
        return this.name;
    }

    /**
     * A null relation raises an uninitialized-property exception instead of handing null to the
     * caller.
     */
    public final ToMany<PersonBean> getPersonBeanList() {
        ToMany<PersonBean> toMany = this.personBeanList;
        if (toMany != null) {
            return toMany;
        }
        Intrinsics.throwUninitializedPropertyAccessException("personBeanList");
        // Never reached, because throwUninitializedPropertyAccessException throws.
        return null;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalCreateTime(Date date) {
        // Rejects null, like the constructor, so the non-null rule on the checked dates and name
        // keeps holding after updates.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.localCreateTime = date;
    }

    public final void setLocalUpdateTime(Date date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.localUpdateTime = date;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public String toString() {
        long localId = this.localId;
        long id = this.id;
        String name = this.name;
        Date localUpdateTime = this.localUpdateTime;
        Date localCreateTime = this.localCreateTime;
        Date createTime = this.createTime;
        Date getAllDataDate = this.getAllDataDate;
        return "BoxCompanyBean(localId=" + localId + ", id=" + id + ", name=" + name + ", localUpdateTime=" + localUpdateTime + ", localCreateTime=" + localCreateTime + ", createTime=" + createTime + ", getAllDataDate=" + getAllDataDate + ")";
    }
}
