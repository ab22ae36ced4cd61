/*
 * Stores a named label with an optional count as an ObjectBox entity, with id as its primary key.
 * isSelect is a transient flag that ObjectBox does not persist. EventLabelBeanCursor reads the
 * bean through getId, getName and getEventCount and writes the assigned id back through setId.
 */
package com.syrodex.innovation.connect.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class EventLabelBean {
    private Integer eventCount;
    private long id;
    /**
     * Transient, so it is not stored and comes back false after a database round trip; equals and
     * hashCode still include it.
     */
    private transient boolean isSelect;
    private String name;

    /**
     * name must be non-null. eventCount may be null, and the cursor then leaves that property out.
     */
    public EventLabelBean(long id, String name, Integer eventCount, boolean isSelect) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.eventCount = eventCount;
        this.isSelect = isSelect;
    }

    public final Integer getEventCount() {
        return this.eventCount;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventLabelBean)) {
            return false;
        }
        EventLabelBean eventLabelBean = (EventLabelBean) obj;
        if (this.id != eventLabelBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, eventLabelBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventCount, eventLabelBean.eventCount)) {
            return false;
        }
        return this.isSelect == eventLabelBean.isSelect;
    }

    @Override
    public int hashCode() {
        int withName = ((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31;
        Integer eventCount = this.eventCount;
        int withEventCount = (withName + (eventCount == null ? 0 : eventCount.hashCode())) * 31;
        boolean isSelect = this.isSelect;
        // The boolean adds 1 when selected and 0 otherwise, so two labels that differ only in
        // selection hash differently.
        if (isSelect) {
            isSelect = true;
        }
        return withEventCount + (isSelect ? 1 : 0);
    }

    @Override
    public String toString() {
        return "EventLabelBean(id=" + this.id + ", name=" + this.name + ", eventCount=" + this.eventCount + ", isSelect=" + this.isSelect + ')';
    }

    public EventLabelBean() {
        // Mask 15 sets all four bits, giving id 0, name "", eventCount 0 and isSelect false. An id
        // of 0 marks the bean as new, so ObjectBox assigns an id on put.
        this(0, (String) null, (Integer) null, false, 15, (DefaultConstructorMarker) null);
    }

    // Default-arguments constructor: every set bit in mask replaces the matching parameter with its default value.
    public EventLabelBean(long id, String name, Integer eventCount, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? Integer.valueOf(0) : eventCount, (mask & 8) != 0 ? false : isSelect);
    }
}
