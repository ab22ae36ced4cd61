/*
 * ObjectBox entity holding localId (its key), itemLocalId, name, itemName, templateLocalId and
 * getAllDataDate. The constructor and setters keep name and itemName non-null, which lets hashCode
 * call their hashCode directly, while getAllDataDate may be null and is checked. equals and
 * hashCode cover all six fields, so any setter call changes how an instance behaves in hash-based
 * collections. The mask constructor resolves defaults and then delegates to the main one, where
 * the null checks run.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class TemplateOptionBean {
    /**
     * Key read by TemplateOptionBean_'s id getter and replaced by the id the cursor's put returns.
     */
    private long localId;
    private long itemLocalId;
    private String name;
    private String itemName;
    private long templateLocalId; // 模板内里相关数据的唯一标识id
    private Date getAllDataDate;

    /**
     * Main constructor; a null name or itemName makes the Intrinsics check throw.
     */
    public TemplateOptionBean(long localId, long itemLocalId, String name, String itemName, long templateLocalId, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.localId = localId;
        this.itemLocalId = itemLocalId;
        this.name = name;
        this.itemName = itemName;
        this.templateLocalId = templateLocalId;
        this.getAllDataDate = getAllDataDate;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public TemplateOptionBean(long localId, long itemLocalId, String name, String itemName, long templateLocalId, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // Defaults are chosen before delegating, so with mask 63 the null name and itemName are
        // already "" when the Intrinsics.checkNotNullParameter calls run. Example: mask 48 = 16 + 32 keeps the first four
        // arguments and sets templateLocalId to 0 and getAllDataDate to now.
        this((mask & 1) != 0 ? EventCalendarUtil.Companion.generateLocalId() : localId, (mask & 2) != 0 ? 0L : itemLocalId, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : itemName, (mask & 16) != 0 ? 0L : templateLocalId, (mask & 32) != 0 ? new Date() : getAllDataDate);
    }

    /**
     * Mask 63 is 1+2+4+8+16+32, so all six arguments take defaults: a generated localId, 0 for
     * both long ids, "" for both strings and the current time; the values passed here never reach
     * the fields.
     */
    public TemplateOptionBean() {
        this(0L, 0L, null, null, 0L, null, 63, null);
    }

    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    public final long getItemLocalId() {
        return this.itemLocalId;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Compares all six fields; the strings and date go through Intrinsics.areEqual, which also
     * treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TemplateOptionBean) {
            TemplateOptionBean templateOptionBean = (TemplateOptionBean) obj;
            if (this.localId == templateOptionBean.localId && this.itemLocalId == templateOptionBean.itemLocalId && Intrinsics.areEqual(this.name, templateOptionBean.name) && Intrinsics.areEqual(this.itemName, templateOptionBean.itemName) && this.templateLocalId == templateOptionBean.templateLocalId && Intrinsics.areEqual(this.getAllDataDate, templateOptionBean.getAllDataDate)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final long getTemplateLocalId() {
        return this.templateLocalId;
    }

    public final void setItemLocalId(long itemLocalId) {
        this.itemLocalId = itemLocalId;
    }

    public final void setItemName(String itemName) {
        // Rejecting null keeps hashCode able to use itemName directly.
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public int hashCode() {
        // Multiply-by-31 chain over the fields in declaration order; name and itemName are used
        // without a null check because the constructor and setters reject null.
        int m = ((((((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.itemLocalId)) * 31) + this.name.hashCode()) * 31) + this.itemName.hashCode()) * 31) + Long.hashCode(this.templateLocalId)) * 31;
        Date date = this.getAllDataDate;
        // A null date contributes 0.
        return m + (date == null ? 0 : date.hashCode());
    }

    /**
     * The cursor calls this after each put with the stored id.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTemplateLocalId(long templateLocalId) {
        this.templateLocalId = templateLocalId;
    }

    public String toString() {
        return "TemplateOptionBean(localId=" + this.localId + ", itemLocalId=" + this.itemLocalId + ", name=" + this.name + ", itemName=" + this.itemName + ", templateLocalId=" + this.templateLocalId + ", getAllDataDate=" + this.getAllDataDate + ')';
    }
}
