/*
 * Wraps a list of strings so that it can be written to an Android Parcel and rebuilt from one.
 * writeToParcel writes the list with writeStringList, and the nested Creator reads it back with
 * createStringArrayList, so the two calls must stay paired and in step. equals and hashCode
 * delegate to the list.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StrListData implements Parcelable {
    private List<String> list;
    /**
     * Android finds a Parcelable's factory through this public static CREATOR field, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<StrListData> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<StrListData> {

        @Override // android.os.Parcelable.Creator
        public final StrListData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The constructor's null check applies here too: a null read back from the parcel
            // would be rejected.
            return new StrListData(parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final StrListData[] newArray(int size) {
            return new StrListData[size];
        }
    }

    public StrListData(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    public final List<String> getList() {
        return this.list;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    public String toString() {
        return "StrListData(list=" + this.list + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StrListData)) {
            return false;
        }
        StrListData strListData = (StrListData) obj;
        if (!Intrinsics.areEqual(this.list, strListData.list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.list.hashCode();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeStringList(this.list);
    }
}
