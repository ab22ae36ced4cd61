/*
 * Stores one named color as an ObjectBox entity: a name, a color value string, and creation and
 * update timestamps, keyed by localId. The full constructor rejects a null name or value. The mask
 * constructor and the no-argument constructor supply a new local id, an empty name, a fixed
 * default color and the current time instead. EventColorBeanCursor writes instances to the store,
 * and EventColorBean_ describes their stored properties.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class EventColorBean {
    /**
     * Serves as the ObjectBox id: EventColorBean_ marks it as the id property, and the cursor
     * writes the id it gets back into it.
     */
    private long localId ;
    private String colorName ;
    private String colorValue ;
    private Date localCreateTime ;
    private Date localUpdateTime ;

    public final String getColorName() {
        return this.colorName;
    }

    public final String getColorValue() {
        return this.colorValue;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    /**
     * Only the name and value are checked; either date may be null, and the cursor then leaves
     * that property unwritten.
     */
    public EventColorBean(long localId, String colorName, String colorValue, Date localCreateTime, Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        Intrinsics.checkNotNullParameter(colorValue, "colorValue");
        this.localId = localId;
        this.colorName = colorName;
        this.colorValue = colorValue;
        this.localCreateTime = localCreateTime;
        this.localUpdateTime = localUpdateTime;
    }

    // Uses the default value for every argument whose bit is set in mask
    public EventColorBean(long localId, String colorName, String colorValue, Date localCreateTime, Date localUpdateTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 2) != 0 ? "" : colorName, (mask & 4) != 0 ? "#FF4D6FE3" : colorValue, (mask & 8) != 0 ? new Date() : localCreateTime, (mask & 16) != 0 ? new Date() : localUpdateTime);
    }
    public EventColorBean() {
        // 31 is 1 + 2 + 4 + 8 + 16, so all five arguments are replaced. That gives a new id from
        // EventCalendarUtil.newLocalId(), an empty name, the default color string, and a separate
        // new Date() for each timestamp.
        this(0L, (String)null, (String)null, (Date)null, (Date)null, 31, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof EventColorBean)) {
            return false;
        }
        EventColorBean bean = (EventColorBean)other;
        // Both timestamps take part, so two colors with the same name and value but different
        // times are unequal. areEqual lets a null date match another null date.
        if(this.localId != bean.localId) {
            return false;
        } else if(!Intrinsics.areEqual(this.colorName, bean.colorName)) {
            return false;
        } else if(!Intrinsics.areEqual(this.colorValue, bean.colorValue)) {
            return false;
        } else if(!Intrinsics.areEqual(this.localCreateTime, bean.localCreateTime)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.localUpdateTime, bean.localUpdateTime);
        }
    }

    public final void setColorName(String colorName) {
        Intrinsics.checkNotNullParameter(colorName, "<set-?>");
        this.colorName = colorName;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.localId);
        result = result * 31 + this.colorName.hashCode();
        result = result * 31 + this.colorValue.hashCode();
        // A null date adds 0 rather than calling hashCode on it.
        result = result * 31 + (this.localCreateTime == null ? 0 : this.localCreateTime.hashCode());
        result = result * 31 + (this.localUpdateTime == null ? 0 : this.localUpdateTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EventColorBean(localId=" + this.localId + ", colorName=" + this.colorName + ", colorValue=" + this.colorValue + ", localCreateTime=" + this.localCreateTime + ", localUpdateTime=" + this.localUpdateTime + ')';
    }
}
