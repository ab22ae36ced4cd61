/*
 * Wraps one label name as a Parcelable whose parcel form is only that string, which EventItemBean
 * writes and reads inline inside its own layout; equality and hashing depend on labelName alone.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EventLabel implements Parcelable {

    private String labelName;

    public final static Creator<EventLabel> CREATOR = new Creator<EventLabel>() {
        @Override
        public EventLabel createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel; nothing else is stored for a
            // label.
            String labelName = source.readString();
            return new EventLabel(labelName);
        }

        @Override
        public EventLabel[] newArray(int size) {
            return new EventLabel[size];
        }
    };

    public EventLabel(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(labelName);
    }

    public final String getLabelName() {
        return this.labelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventLabel)) {
            return false;
        }
        EventLabel label = (EventLabel) o;
        if (!Intrinsics.areEqual(labelName, label.labelName)) {
            return false;
        }
        return true;
    }

    /**
     * Calls labelName.hashCode() directly, so labelName must be non-null whenever a label is
     * hashed, for example inside a hashed EventItemBean.
     */
    @Override
    public int hashCode() {
        return labelName.hashCode();
    }

    @Override
    public String toString() {
        return "EventLabel(labelName=" + labelName + ")";
    }

}
