/*
 * Holds eleven contact fields as a plain value object with field-by-field equality, a matching
 * hash and a readable text form. equals and hashCode read the same eleven fields and treat null
 * strings the same way, so any two instances that compare equal also hash alike and can serve as
 * set members or map keys.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

public final class PersonBean2 {

    /**
     * localId is only one of the eleven fields compared, so two objects with the same localId but
     * different names are unequal.
     */
    private long localId;

    private String name;

    private String headImg;

    private String lastTwo;

    private String initials;

    private long id;

    /**
     * Selection state takes part in equality and hashing, so toggling it changes both results for
     * the same person.
     */
    private boolean isSelect;

    private String connectionName;

    private long connectionId;

    private String mobile;

    private String fieldList;

    public PersonBean2() {
    }


    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison one-sided.
        if (!(other instanceof PersonBean2)) return false;
        PersonBean2 person = (PersonBean2) other;
        if (localId != person.localId) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // argument, so null strings never throw here.
        if (!Intrinsics.areEqual(name, person.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(headImg, person.headImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastTwo, person.lastTwo)) {
            return false;
        }
        if (!Intrinsics.areEqual(initials, person.initials)) {
            return false;
        }
        if (id != person.id) {
            return false;
        }
        if (isSelect != person.isSelect) {
            return false;
        }
        if (!Intrinsics.areEqual(connectionName, person.connectionName)) {
            return false;
        }
        if (connectionId != person.connectionId) {
            return false;
        }
        if (!Intrinsics.areEqual(mobile, person.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(fieldList, person.fieldList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Starts from the localId hash and folds in each field with the multiply-by-31 step, in
        // the same order equals checks them; for example localId 5 hashes to 5, and a null name
        // then gives 31*5+0 = 155.
        var result = Long.hashCode(localId);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (headImg != null ? headImg.hashCode() : 0);
        result = 31 * result + (lastTwo != null ? lastTwo.hashCode() : 0);
        result = 31 * result + (initials != null ? initials.hashCode() : 0);
        result = 31 * result + Long.hashCode(id);
        // The boolean adds 1 or 0 and null strings add 0, which keeps the hash consistent with
        // null-equals-null in equals.
        result = 31 * result + (isSelect ? 1 : 0);
        var connectionNameResult = connectionName != null ? connectionName.hashCode() : 0;
        result = 31 * result + connectionNameResult;
        result = 31 * result + Long.hashCode(connectionId);
        var mobileResult = mobile != null ? mobile.hashCode() : 0;
        result = 31 * result + mobileResult;
        var fieldListResult = fieldList != null ? fieldList.hashCode() : 0;
        result = 31 * result + fieldListResult;
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with null values shown as the text null.
        return "PersonBean2(localId=" + localId + ", name=" + name + ", headImg=" + headImg + ", lastTwo=" + lastTwo + ", initials=" + initials + ", id=" + id + ", isSelect=" + isSelect + ", connectionName=" + connectionName + ", connectionId=" + connectionId + ", mobile=" + mobile + ", fieldList=" + fieldList + ")";
    }


}
