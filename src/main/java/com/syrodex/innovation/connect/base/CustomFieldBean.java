/*
 * Holds six values (an id, a label string, a description, two int drawable ids and a selection
 * flag) and compares them by value; only the selection flag can change after construction. The
 * full constructor rejects null strings, and the mask constructor fills in defaults for the last
 * two values before delegating to it. equals, hashCode and toString each cover all six fields in
 * the same order, so a new field has to be added to all three.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomFieldBean {
    private int id;
    private String str;
    private String description;
    private int drawableId;
    private int darkDrawableId;
    private boolean isSelect;

    public CustomFieldBean(int id, String str, String description, int drawableId, int darkDrawableId, boolean isSelect) {
        // checkNotNullParameter throws NullPointerException naming the parameter, so neither
        // string field is ever null and hashCode can call hashCode on them directly.
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.str = str;
        this.description = description;
        this.drawableId = drawableId;
        this.darkDrawableId = darkDrawableId;
        this.isSelect = isSelect;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public CustomFieldBean(int id, String str, String description, int drawableId, int darkDrawableId, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x10 and 0x20 are read, and the first four values always pass through. For
        // example, mask 0x30 with darkDrawableId 7 and isSelect true builds darkDrawableId 0 and
        // isSelect false. marker is ignored.
        this(id, str, description, drawableId, ((mask & 0x10)) != 0 ? 0 : darkDrawableId, ((mask & 0x20)) != 0 ? false : isSelect);
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDrawableId() {
        return this.drawableId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStr() {
        return this.str;
    }

    /**
     * isSelect takes part in equals and hashCode, so toggling it changes both results for this
     * instance.
     */
    public final void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomFieldBean)) {
            return false;
        }
        CustomFieldBean other = (CustomFieldBean) o;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.str, other.str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (this.drawableId != other.drawableId) {
            return false;
        }
        if (this.darkDrawableId != other.darkDrawableId) {
            return false;
        }
        return this.isSelect == other.isSelect;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = (result * 31) + this.str.hashCode();
        result = (result * 31) + this.description.hashCode();
        result = (result * 31) + Integer.hashCode(this.drawableId);
        result = (result * 31) + Integer.hashCode(this.darkDrawableId);
        // The flag is added as 1 for true and 0 for false after this multiply, so two beans that
        // differ only in isSelect have hashes exactly 1 apart.
        result = (result * 31);
        int selectHash = 0;
        if (this.isSelect) {
            selectHash = 1;
        }
        return result + selectHash;
    }

    @Override
    public String toString() {
        return "CustomFieldBean(id=" + this.id + ", str=" + this.str + ", description=" + this.description + ", drawableId=" + this.drawableId + ", darkDrawableId=" + this.darkDrawableId + ", isSelect=" + this.isSelect + ")";
    }
}
