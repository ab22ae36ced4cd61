/*
 * Holds a saved contact filter as an ObjectBox entity: a name, a condition string, a server-side
 * id, a local key and three timestamps. The no-argument constructor goes through the mask
 * constructor, so a fresh instance gets a new local key from EventCalendarUtil and the current
 * time in each date. ContactCommonFilterBeanCursor.put later overwrites localId with the key the
 * store returns. equals and hashCode cover all seven fields, so changing localId or a timestamp
 * after the object is placed in a hash-based collection makes it unreachable there.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final class ContactCommonFilterBean {
    /**
     * Key property of the store, as declared in ContactCommonFilterBean_; the cursor's put writes
     * the stored key back here.
     */
    private long localId;

    /**
     * Separate from localId: it defaults to 0 and is stored as a plain long property.
     */
    private long id;

    private String name;

    private String conditionFieldArray;

    private Date localCreateTime;

    private Date localUpdateTime;

    /**
     * The only reference field not checked for null, which is why hashCode guards it.
     */
    private Date getAllDataDate;

    public ContactCommonFilterBean(long localId, long id, String name,
                                   String conditionFieldArray, Date localCreateTime,
                                   Date localUpdateTime, Date getAllDataDate) {
        // Each check throws if its argument is null, so name, the condition string and the first
        // two dates are non-null after construction. The setters keep this rule for the fields
        // they change.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(conditionFieldArray, "conditionFieldArray");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        this.localId = localId;
        this.id = id;
        this.name = name;
        this.conditionFieldArray = conditionFieldArray;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
        this.getAllDataDate = getAllDataDate;
    }

    // Each set bit of mask replaces the matching parameter with its default value.
    public ContactCommonFilterBean(long localId, long id, String name, String conditionFieldArray, Date localCreateTime, Date localUpdateTime, Date getAllDataDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 127 sets bits 1 through 64, so every argument is replaced. Mask 6 replaces
        // only id with 0 and name with an empty string and keeps the rest. Defaults are applied
        // before the main constructor's null checks, so a null name passes only when bit 4 is set.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.nextLocalId() : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : conditionFieldArray, (mask & 16) != 0 ? new Date() : localCreateTime, (mask & 32) != 0 ? new Date() : localUpdateTime, (mask & 64) != 0 ? new Date() : getAllDataDate);
    }

    public ContactCommonFilterBean() {
        // 127 marks all seven parameters for defaulting, which is why the nulls passed here do not
        // fail the checks.
        this(0L, 0L, null, null, null, null, null, 127, null);
    }

    public final String getConditionFieldArray() {
        return conditionFieldArray;
    }

    public final Date getGetAllDataDate() {
        return getAllDataDate;
    }

    public final long getId() {
        return id;
    }

    public final Date getLocalCreateTime() {
        return localCreateTime;
    }

    public final long getLocalId() {
        return localId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactCommonFilterBean)) {
            return false;
        }
        ContactCommonFilterBean bean = (ContactCommonFilterBean) o;
        if (localId != bean.localId) {
            return false;
        }
        if (id != bean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, bean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(conditionFieldArray, bean.conditionFieldArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(localCreateTime, bean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(localUpdateTime, bean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAllDataDate, bean.getAllDataDate)) {
            return false;
        }
        return true;
    }

    public final Date getLocalUpdateTime() {
        return localUpdateTime;
    }

    public final String getName() {
        return name;
    }

    public final void setConditionFieldArray(String conditionFieldArray) {
        Intrinsics.checkNotNullParameter(conditionFieldArray, "<set-?>");
        this.conditionFieldArray = conditionFieldArray;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 per field in declaration order. The four non-null fields are hashed
        // without guards, relying on the constructor and setter checks.
        int result = (((((Long.hashCode(localId) * 31 + Long.hashCode(id)) * 31 + name.hashCode()) * 31
                + conditionFieldArray.hashCode()) * 31 + localCreateTime.hashCode()) * 31 + localUpdateTime.hashCode())
                * 31;
        Date getAllDataDate = this.getAllDataDate;
        return result + (getAllDataDate == null ? 0 : getAllDataDate.hashCode());
    }

    public final void setId(long id) {
        this.id = id;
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

    @Override
    public String toString() {
        return "ContactCommonFilterBean(localId=" + localId + ", id=" + id + ", name=" + name + ", conditionFieldArray="
                + conditionFieldArray + ", localCreateTime=" + localCreateTime + ", localUpdateTime=" + localUpdateTime
                + ", getAllDataDate=" + getAllDataDate + ")";
    }
}
