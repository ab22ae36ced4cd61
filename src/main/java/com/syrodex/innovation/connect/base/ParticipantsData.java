/*
 * Stores a participant's name and initials as a value object. The full constructor requires both
 * to be non-null, the masked and no-argument constructors default them to "", and equals, hashCode
 * and toString use both.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantsData {
    private String name;
    private String initials;

    public ParticipantsData(String name, String initials) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(initials, "initials");
        this.name = name;
        this.initials = initials;
    }

    // mask 中每一位为 1 时对应参数使用默认值
    public ParticipantsData(String name, String initials, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given name and replaces initials with "".
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : initials);
    }

    public ParticipantsData() {
        // 3 sets bits 1 and 2, so both nulls become "" and the non-null checks in the full
        // constructor pass.
        this(null, null, 3, null);
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipantsData)) {
            return false;
        }
        ParticipantsData participantsData = (ParticipantsData) obj;
        return Intrinsics.areEqual(this.name, participantsData.name) && Intrinsics.areEqual(this.initials, participantsData.initials);
    }

    @Override
    public int hashCode() {
        // Example: a name of "" and initials of "" give 0 * 31 + 0 = 0; both fields are
        // dereferenced directly, which is fine because the constructors never leave them null.
        return this.initials.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ParticipantsData(name=");
        builder.append(this.name);
        builder.append(", initials=");
        builder.append(this.initials);
        builder.append(')');
        return builder.toString();
    }
}
