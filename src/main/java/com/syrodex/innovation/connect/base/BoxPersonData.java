/*
 * Holds one page of person results: counts describing the page, its rows, the localIds being
 * viewed and an order type. The six-argument constructor rejects null rows, watchLocalIds and
 * connectionOrderType through Kotlin's Intrinsics checks. The no-argument constructor routes
 * through the mask constructor and fills every field with a default. Either way the reference
 * fields start non-null, which equals and hashCode rely on.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

//用于盒子分页
public final class BoxPersonData {
    private int total;
    private int current;
    private int pages;
    /**
     * Page contents; getRows returns this same list object, so changes a caller makes to it are
     * seen by equals, hashCode and toString.
     */
    private ArrayList<PersonBean> rows;
    private String watchLocalIds;//当前查看的联系人localIds
    /**
     * Set to "1" when the mask or no-argument constructor supplies the default.
     */
    private String connectionOrderType;

    public BoxPersonData(int total, int current, int pages, ArrayList<PersonBean> rows, String watchLocalIds, String connectionOrderType) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(watchLocalIds, "watchLocalIds");
        Intrinsics.checkNotNullParameter(connectionOrderType, "connectionOrderType");
        this.total = total;
        this.current = current;
        this.pages = pages;
        this.rows = rows;
        this.watchLocalIds = watchLocalIds;
        this.connectionOrderType = connectionOrderType;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public BoxPersonData(int total, int current, int pages, ArrayList rows, String watchLocalIds, String connectionOrderType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : total, (mask & 2) != 0 ? 0 : current, (mask & 4) != 0 ? 0 : pages, (mask & 8) != 0 ? new ArrayList() : rows, (mask & 16) != 0 ? "" : watchLocalIds, (mask & 32) != 0 ? "1" : connectionOrderType);
    }

    public BoxPersonData() {
        // Mask 63 sets all six low bits, so every argument is replaced: zero for the three counts,
        // a new empty list, an empty watchLocalIds and "1" as the order type; the null arguments
        // passed here are never used.
        this(0, 0, 0, null, null, null, 63, null);
    }

    public final String getConnectionOrderType() {
        return connectionOrderType;
    }

    public final int getCurrent() {
        return current;
    }

    public final int getPages() {
        return pages;
    }

    public final ArrayList<PersonBean> getRows() {
        return rows;
    }

    public final String getWatchLocalIds() {
        return watchLocalIds;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxPersonData)) {
            return false;
        }
        BoxPersonData boxPersonData = (BoxPersonData) obj;
        if (this.total != boxPersonData.total) {
            return false;
        }
        if (this.current != boxPersonData.current) {
            return false;
        }
        if (this.pages != boxPersonData.pages) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rows, boxPersonData.rows)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.watchLocalIds, boxPersonData.watchLocalIds)) {
            return false;
        }
        return Intrinsics.areEqual(this.connectionOrderType, boxPersonData.connectionOrderType);
    }

    public int hashCode() {
        // Folds the six fields in declaration order with multiplier 31; it calls hashCode on the
        // three reference fields without null checks, which the constructor's non-null checks make
        // valid, and the rows term depends on each PersonBean's own hash.
        return (((((((((Integer.hashCode(this.total) * 31) + Integer.hashCode(this.current)) * 31) + Integer.hashCode(this.pages)) * 31) + this.rows.hashCode()) * 31) + this.watchLocalIds.hashCode()) * 31) + this.connectionOrderType.hashCode();
    }

    public String toString() {
        return "BoxPersonData(total=" + this.total + ", current=" + this.current + ", pages=" + this.pages + ", rows=" + this.rows + ", watchLocalIds=" + this.watchLocalIds + ", connectionOrderType=" + this.connectionOrderType + ')';
    }
}
