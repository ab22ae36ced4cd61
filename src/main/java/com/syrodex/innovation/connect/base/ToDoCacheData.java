package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ToDoCacheData implements Parcelable {

    private List<ToDoBean> list;

    public ToDoCacheData(List<ToDoBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up in this object.
        this.list = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ToDoCacheData)) {
            return false;
        } else {
            ToDoCacheData other = (ToDoCacheData) obj;
            if (!Intrinsics.areEqual(this.list, other.list)) {
                return false;
            }

            return true;
        }
    }

    public static final Creator<ToDoCacheData> CREATOR = new Creator<ToDoCacheData>() {
        @Override
        public ToDoCacheData createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            // Must mirror writeToParcel: the count comes first, then exactly that many beans. A
            // count of zero yields an empty list, and a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            int num = in.readInt();
            ArrayList<ToDoBean> list = new ArrayList<>(num);
            for (int i = 0; i != num; i++) {
                list.add(ToDoBean.CREATOR.createFromParcel(in));
            }
            return new ToDoCacheData(list);
        }

        @Override
        public ToDoCacheData[] newArray(int size) {
            return new ToDoCacheData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkParameterIsNotNull(out, "out");
        // An empty list writes 0, which createFromParcel rebuilds as an empty list. Each bean
        // writes itself with the same flags.
        int num = list.size();
        out.writeInt(num);
        for (ToDoBean item : list) {
            item.writeToParcel(out, flags);
        }
    }

    public final int hashCode() {
        // Equal lists give equal hashes, which matches equals.
        return this.list.hashCode();
    }

    public String toString() {
        return "ToDoCacheData(list=" + this.list + ')';
    }
}
