/*
 * Holds an ObjectBox record with a long id and two names, cityName and provinceName, keyed by
 * localId. The masked constructor swaps in defaults and then delegates to the constructor that
 * rejects null names, so a built bean carries non-null strings. equals and hashCode cover all four
 * fields.
 */
package com.syrodex.innovation.connect.base;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final class BoxCityBean {

    // 本地数据库ID
    private long localId = 0L;

    private long id;

    private String cityName;

    private String provinceName;

    public final long getLocalId() {
        return this.localId;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * Both names must be non-null; a null is rejected before any field is set.
     */
    public BoxCityBean(long localId, long id, String cityName, String provinceName) {

        Intrinsics.checkNotNullParameter(cityName, "cityName");
        Intrinsics.checkNotNullParameter(provinceName, "provinceName");
        this.localId = localId;
        this.id = id;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    // Arguments whose bit is set in mask are replaced by their defaults
    public BoxCityBean(long localId, long id, String cityName, String provinceName, int mask, DefaultConstructorMarker defaultConstructorMarker) {

        // Bit 1 draws a key from EventCalendarUtil.INSTANCE.generateLocalId(), bit 2 gives id 0,
        // and bits 4 and 8 give empty names; for example, mask = 12 keeps localId and id and
        // blanks both names.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? "" : cityName, (mask & 8) != 0 ? "" : provinceName);
    }

    public BoxCityBean() {
        // Mask 15 replaces all four arguments, so the null names become empty strings before the
        // null check runs.
        this(0L, 0L, null, null, 15, null);
    }


    public final String getCityName() {
        return this.cityName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxCityBean)) {
            return false;
        }
        BoxCityBean boxCityBean = (BoxCityBean) obj;
        if (this.localId != boxCityBean.localId) {
            return false;
        }
        if (this.id != boxCityBean.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, boxCityBean.cityName)) {
            return false;
        }
        return Intrinsics.areEqual(this.provinceName, boxCityBean.provinceName);
    }

    public int hashCode() {
        // Combines the same four fields as equals, multiplying by 31 at each step, which keeps
        // equal beans at equal hashes.
        return (((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.id)) * 31) + this.cityName.hashCode()) * 31) + this.provinceName.hashCode();
    }

    public String toString() {
        long localId = this.localId;
        long id = this.id;
        String cityName = this.cityName;
        String provinceName = this.provinceName;
        return "BoxCityBean(localId=" + localId + ", id=" + id + ", cityName=" + cityName + ", provinceName=" + provinceName + ")";
    }
}
