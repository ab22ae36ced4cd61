/*
 * Holds an int id and a non-null name, and can be written to and rebuilt from a Parcel.
 * writeToParcel writes the id and then the name, and Creator reads them back in that same order
 * into the two-argument constructor. Equality and hashing use both fields.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ModelItemBean implements Parcelable {
    public static final Parcelable.Creator<ModelItemBean> CREATOR = new ModelItemBean.Creator();
    private int id;
    private String name;

    public ModelItemBean(int id, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "ModelItemBean(id=" + id + ", name=" + name + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(id) is id itself, so id 2 with a name hash of h gives 62 + h.
        return (Integer.hashCode(id) * 31) + name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof ModelItemBean)) {
            result = false;
        } else {
            ModelItemBean bean = (ModelItemBean) other;
            if (id != bean.id) {
                result = false;
            } else if (Intrinsics.areEqual(name, bean.name)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(id);
        // If this order changes, createFromParcel must change with it, or the int and the string
        // are read from the wrong positions.
        out.writeString(name);
    }

    public static final class Creator implements Parcelable.Creator<ModelItemBean> {
        @Override
        public final ModelItemBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Parcel.readString returns null when a null string was written, and the constructor's
            // check then rejects it.
            return new ModelItemBean(parcel.readInt(), parcel.readString());
        }

        @Override
        public final ModelItemBean[] newArray(int size) {
            return new ModelItemBean[size];
        }
    }
}
