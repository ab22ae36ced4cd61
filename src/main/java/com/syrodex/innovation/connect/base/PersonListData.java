/*
 * Wraps a list of PersonBean so it can be passed in a Parcel. writeToParcel writes the count and
 * then each bean in order. Creator reads the count and rebuilds that many beans through
 * PersonBean.CREATOR. equals and hashCode defer to the list.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * ( 人脉列表数据 )
 */
public final class PersonListData implements Parcelable {

    /**
     * 人脉列表
     */
    private List<PersonBean> list;

    public PersonListData(List<PersonBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PersonListData)) return false;

        PersonListData that = (PersonListData) other;
        if (!Intrinsics.areEqual(list, that.list)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the list, so two wrappers holding equal lists hash alike.
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "PersonListData(list=" + list + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size prefix tells createFromParcel how many beans to read. A Parcel has no field
        // markers, so the write order and the read order must match exactly.
        dest.writeInt(list.size());
        for (PersonBean bean : list) {
            bean.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<PersonListData> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<PersonListData> {

        @Override
        public final PersonListData createFromParcel(Parcel parcel) {
            int size = parcel.readInt();
            // The capacity is preset to the read count so the list does not grow while filling. A
            // count of 0 yields an empty list.
            ArrayList<PersonBean> list = new ArrayList<>(size);
            // Reads exactly size beans, each one through PersonBean.CREATOR, in the order they
            // were written.
            for (int i = 0; i != size; i++) {
                list.add(PersonBean.CREATOR.createFromParcel(parcel));
            }
            return new PersonListData(list);
        }

        @Override
        public final PersonListData[] newArray(int i) {
            return new PersonListData[i];
        }
    }

}
