/*
 * Wraps a list of TemplateConnectionBean so it can travel in a Parcel. writeToParcel writes the
 * item count and then each bean in list order through the bean's own writeToParcel. Creator reads
 * the count and rebuilds that many beans with TemplateConnectionBean.CREATOR, so both sides must
 * keep the same order. Equality and hashing defer to the list.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModelCacheData implements Parcelable {
    public static final Parcelable.Creator<ModelCacheData> CREATOR = new ModelCacheData.Creator();
    private List<TemplateConnectionBean> list;

    public ModelCacheData(List<TemplateConnectionBean> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    @Override
    public String toString() {
        return "ModelCacheData(list=" + list + ")";
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof ModelCacheData)) {
            result = false;
        } else if (Intrinsics.areEqual(list, ((ModelCacheData) other).list)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<TemplateConnectionBean> items = this.list;
        // The count comes first so the reader knows how many beans follow; an empty list writes
        // just 0.
        out.writeInt(items.size());
        Iterator<TemplateConnectionBean> iterator = items.iterator();

        while (iterator.hasNext()) {
            TemplateConnectionBean bean = iterator.next();
            // The caller's flags are passed to every bean unchanged.
            bean.writeToParcel(out, flags);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<ModelCacheData> {
        @Override
        public final ModelCacheData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // A negative count read here makes the ArrayList constructor throw
            // IllegalArgumentException.
            ArrayList items = new ArrayList(size);

            // The != test runs exactly size times for a non-negative count; a count of 0 gives an
            // empty list.
            for (int i = 0; i != size; ++i) {
                items.add(TemplateConnectionBean.CREATOR.createFromParcel(parcel));
            }

            return new ModelCacheData(items);
        }

        @Override
        public final ModelCacheData[] newArray(int size) {
            return new ModelCacheData[size];
        }
    }
}
