/*
 * Parcelable wrapper around a list of DateEventBean; its equality and hash are the list's. It is
 * written as an item count followed by each DateEventBean's own parcel form, which in turn nests
 * that bean's EventItemBean entries. The Creator reverses this through DateEventBean.CREATOR.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DateEventCache implements Parcelable {
    public static final Parcelable.Creator<DateEventCache> CREATOR = new DateEventCache.Creator();

    private List<DateEventBean> data;

    public DateEventCache(List<DateEventBean> data) {
        // Null lists are rejected, which lets hashCode and writeToParcel use data without checks.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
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
        if (!(o instanceof DateEventCache)) {
            return false;
        }
        DateEventCache other = (DateEventCache) o;
        return Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "DateEventCache(data=" + this.data + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<DateEventBean> list = this.data;
        out.writeInt(list.size());
        for (DateEventBean dateEventBean : list) {
            dateEventBean.writeToParcel(out, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<DateEventCache> {
        @Override
        public final DateEventCache createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A count of 0 gives an empty list, and a negative count makes the ArrayList
            // constructor throw. Items must be read in the order writeToParcel wrote them.
            int size = parcel.readInt();
            ArrayList list = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                list.add(DateEventBean.CREATOR.createFromParcel(parcel));
            }
            return new DateEventCache(list);
        }

        @Override
        public final DateEventCache[] newArray(int size) {
            return new DateEventCache[size];
        }
    }
}
