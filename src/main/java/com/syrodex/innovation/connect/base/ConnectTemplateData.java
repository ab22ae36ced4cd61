/*
 * Wraps one list of TemplateConnectionBean entries. The checking constructor refuses a null list,
 * and the no-argument constructor relies on the masked form to start with an empty list, so
 * templateArray is never null afterwards. equals, hashCode and toString all delegate to the list.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConnectTemplateData {
    private ArrayList<TemplateConnectionBean> templateArray;

    public ConnectTemplateData(
            ArrayList<TemplateConnectionBean> templateArray
    ) {
        Intrinsics.checkNotNullParameter(templateArray, "templateArray");
        this.templateArray = templateArray;
    }

    // A set bit 1 in mask replaces the argument with an empty list
    public ConnectTemplateData(
            ArrayList templateArray,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this((mask & 1) != 0 ? new ArrayList() : templateArray);
    }

    public ConnectTemplateData() {
        // Mask 1 makes the null here irrelevant; the result holds a fresh empty list.
        this(null, 1, null);
    }

    /**
     * The list is returned by reference, so callers can fill it in place.
     */
    public final ArrayList<TemplateConnectionBean> getTemplateArray() {
        return this.templateArray;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectTemplateData)) {
            return false;
        }

        ConnectTemplateData connectTemplateData = (ConnectTemplateData) obj;
        if (!Intrinsics.areEqual(this.templateArray, connectTemplateData.templateArray)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Equal to the list's own hash, so two wrappers with equal lists hash alike, matching
        // equals.
        return this.templateArray.hashCode();
    }

    public String toString() {
        return "ConnectTemplateData(templateArray=" + this.templateArray + ')';
    }
}
