/*
 * Parcelable pairing of a date string with a list of EventItemBean entries, compared by value over
 * both. In the parcel, the string comes first, then the item count, then each item in the form
 * EventItemBean writes. The Creator reads the same sequence back and hands each item to
 * EventItemBean.CREATOR.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DateEventBean implements Parcelable {
    public static final Parcelable.Creator<DateEventBean> CREATOR = new DateEventBean.Creator();

    private String date;
    private List<EventItemBean> data;

    public DateEventBean(String date, List<EventItemBean> data) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(data, "data");
        this.date = date;
        this.data = data;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean's
     * equality and hash.
     */
    public final List<EventItemBean> getData() {
        return this.data;
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateEventBean)) {
            return false;
        }
        DateEventBean other = (DateEventBean) o;
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        int result = this.date.hashCode();
        return (result * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "DateEventBean(date=" + this.date + ", data=" + this.data + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.date);
        List<EventItemBean> list = this.data;
        // The count goes first so the reader knows how many items follow; an empty list writes
        // just 0.
        out.writeInt(list.size());
        for (EventItemBean eventItemBean : list) {
            eventItemBean.writeToParcel(out, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<DateEventBean> {
        @Override
        public final DateEventBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String date = parcel.readString();
            int size = parcel.readInt();
            ArrayList list = new ArrayList(size);
            // Reads exactly size items. A negative count makes the presizing ArrayList constructor
            // throw before any item is read, and a null date string makes the bean constructor
            // throw.
            for (int index = 0; index != size; index++) {
                list.add(EventItemBean.CREATOR.createFromParcel(parcel));
            }
            return new DateEventBean(date, list);
        }

        @Override
        public final DateEventBean[] newArray(int size) {
            return new DateEventBean[size];
        }
    }
}
