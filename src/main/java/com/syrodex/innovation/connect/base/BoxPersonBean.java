/*
 * Holds a person record with two numeric ids, a connection reference, contact details and a
 * selection flag, and gives it value semantics. Equality, hashing and the string form all cover
 * the same eleven fields, so two instances that differ only in isSelect are unequal. Unlike the
 * other beans in this package, the class carries no @Entity annotation.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

public final class BoxPersonBean {
    private long localId;
    private String name;
    private String headImg;
    private String lastTwo;
    private String initials;
    private long id;
    /**
     * Part of equality, so toggling it changes equals and hashCode. A bean changed this way while
     * held in a hash-based collection stays filed under its old hash.
     */
    private boolean isSelect;
    private String connectionName;
    private long connectionId;
    private String mobile;
    private String fieldList;

    /**
     * Checks the fields in declaration order and returns at the first difference. Strings go
     * through Intrinsics.areEqual, so null equals null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxPersonBean)) {
            return false;
        }
        BoxPersonBean boxPersonBean = (BoxPersonBean) other;
        if (this.localId != boxPersonBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, boxPersonBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headImg, boxPersonBean.headImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastTwo, boxPersonBean.lastTwo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initials, boxPersonBean.initials)) {
            return false;
        }
        if (this.id != boxPersonBean.id) {
            return false;
        }
        if (this.isSelect != boxPersonBean.isSelect) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionName, boxPersonBean.connectionName)) {
            return false;
        }
        if (this.connectionId != boxPersonBean.connectionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, boxPersonBean.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fieldList, boxPersonBean.fieldList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // name, headImg, lastTwo and initials hash as 0 when null. connectionName, mobile
        // and fieldList hash as 0 when null.
        int result = (((((((((Long.hashCode(this.localId) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.headImg == null ? 0 : this.headImg.hashCode())) * 31) + (this.lastTwo == null ? 0 : this.lastTwo.hashCode())) * 31) + (this.initials == null ? 0 : this.initials.hashCode())) * 31) + Long.hashCode(this.id);
        // The flag contributes 1 or 0, matching the true/false split that equals makes.
        int selectHash = this.isSelect ? 1 : 0;
        return (((((((((result * 31) + selectHash) * 31) + (this.connectionName == null ? 0 : this.connectionName.hashCode())) * 31) + Long.hashCode(this.connectionId)) * 31) + (this.mobile == null ? 0 : this.mobile.hashCode())) * 31) + (this.fieldList == null ? 0 : this.fieldList.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field, with null strings appearing as "null".
        return "BoxPersonBean(localId=" + this.localId + ", name=" + this.name + ", headImg=" + this.headImg + ", lastTwo=" + this.lastTwo + ", initials=" + this.initials + ", id=" + this.id + ", isSelect=" + this.isSelect + ", connectionName=" + this.connectionName + ", connectionId=" + this.connectionId + ", mobile=" + this.mobile + ", fieldList=" + this.fieldList + ')';
    }
}
