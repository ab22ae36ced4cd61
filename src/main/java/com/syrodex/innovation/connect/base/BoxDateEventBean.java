/*
 * Pairs a date string with a list of BoxEventDetailBean entries, with value-based equals, hashCode
 * and toString.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BoxDateEventBean {
    private String date;
    private List<BoxEventDetailBean> data;

    /**
     * Both arguments throw when null; the list is kept as given, so later changes to it show in
     * this bean.
     */
    public BoxDateEventBean(String date, List<BoxEventDetailBean> data) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(data, "data");
        this.date = date;
        this.data = data;
    }

    public final String getDate() {
        return this.date;
    }

    public final List<BoxEventDetailBean> getData() {
        return this.data;
    }

    public String toString() {
        return "BoxDateEventBean(date=" + this.date + ", data=" + this.data + ")";
    }

    public int hashCode() {
        String dateValue = this.date;
        // Example: date hash d and list hash L give d * 31 + L.
        int result = (dateValue != null ? dateValue.hashCode() : 0) * 31;
        List<BoxEventDetailBean> dataValue = this.data;
        return result + (dataValue != null ? dataValue.hashCode() : 0);
    }

    /**
     * Equal only to another BoxDateEventBean whose date and list are both equal by equals.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BoxDateEventBean) {
                BoxDateEventBean bean = (BoxDateEventBean)other;
                if (Intrinsics.areEqual(this.date, bean.date) && Intrinsics.areEqual(this.data, bean.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
