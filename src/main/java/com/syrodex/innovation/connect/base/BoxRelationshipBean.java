/*
 * Holds one relationship record between contacts: a key, solar and lunar dates, linked localIds,
 * gender, name, remark, a reminder type, a birth value, an advance-gift setting and a fetch
 * timestamp. It is both an ObjectBox entity and a Gson type whose JSON form goes through
 * ContactRelationshipAdapter. Every String field stays non-null: the main constructor and the
 * String setters reject null, and the no-argument constructor fills each with a default. That lets
 * equals, hashCode and toString use them without checks, while getAllDataDate alone may be null.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * Gson reads and writes this type through ContactRelationshipAdapter rather than by reflecting
 * over the fields below.
 */
@JsonAdapter(ContactRelationshipAdapter.class)
@Entity
public final class BoxRelationshipBean {
    /**
     * Database key; the mask constructor fills it from
     * EventCalendarUtil.instance.generateLocalId() when bit 1 is set.
     */
    private long localId;
    private String solarDate;
    private String connectionLocalId;
    private String gender;
    private String lunarDate;
    private String name;
    private String remark;
    private String relationshipLocalId;
    private String myLocalId;
    /**
     * Defaults to "0", as does advanceGiftDay; the other String fields default to empty.
     */
    private String remindType;
    private String birthVal;
    private String advanceGiftDay;
    /**
     * Nullable; hashCode maps null to 0 and equals compares it with the null-safe
     * Intrinsics.areEqual.
     */
    private Date getAllDataDate;

    /**
     * A null in any of the eleven String arguments throws before a field is assigned; localId and
     * getAllDataDate are not checked.
     */
    public BoxRelationshipBean(long localId, String solarDate, String connectionLocalId, String gender, String lunarDate, String name, String remark, String relationshipLocalId, String myLocalId, String remindType, String birthVal, String advanceGiftDay, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(solarDate, "solarDate");
        Intrinsics.checkNotNullParameter(connectionLocalId, "connectionLocalId");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(lunarDate, "lunarDate");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(relationshipLocalId, "relationshipLocalId");
        Intrinsics.checkNotNullParameter(myLocalId, "myLocalId");
        Intrinsics.checkNotNullParameter(remindType, "remindType");
        Intrinsics.checkNotNullParameter(birthVal, "birthVal");
        Intrinsics.checkNotNullParameter(advanceGiftDay, "advanceGiftDay");
        this.localId = localId;
        this.solarDate = solarDate;
        this.connectionLocalId = connectionLocalId;
        this.gender = gender;
        this.lunarDate = lunarDate;
        this.name = name;
        this.remark = remark;
        this.relationshipLocalId = relationshipLocalId;
        this.myLocalId = myLocalId;
        this.remindType = remindType;
        this.birthVal = birthVal;
        this.advanceGiftDay = advanceGiftDay;
        this.getAllDataDate = getAllDataDate;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public BoxRelationshipBean(long localId, String solarDate, String connectionLocalId, String gender, String lunarDate, String name, String remark, String relationshipLocalId, String myLocalId, String remindType, String birthVal, String advanceGiftDay, Date getAllDataDate, int mask, DefaultConstructorMarker marker) {
        // For example mask 4097 (bits 1 and 4096) generates localId and stamps getAllDataDate with
        // the current time, keeping the other eleven arguments; mask 512 alone only swaps
        // remindType for "0".
        this((mask & 1) != 0 ? EventCalendarUtil.instance.generateLocalId() : localId, (mask & 2) != 0 ? "" : solarDate, (mask & 4) != 0 ? "" : connectionLocalId, (mask & 8) != 0 ? "" : gender, (mask & 16) != 0 ? "" : lunarDate, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? "" : remark, (mask & 128) != 0 ? "" : relationshipLocalId, (mask & 256) != 0 ? "" : myLocalId, (mask & 512) != 0 ? "0" : remindType, (mask & 1024) != 0 ? "" : birthVal, (mask & 2048) != 0 ? "0" : advanceGiftDay, (mask & 4096) != 0 ? new Date() : getAllDataDate);
    }

    public BoxRelationshipBean() {
        // Mask 8191 is 2^13 − 1, one bit per argument, so all thirteen defaults apply and the null
        // arguments are ignored.
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    public final String getAdvanceGiftDay() {
        return this.advanceGiftDay;
    }

    public final String getBirthVal() {
        return this.birthVal;
    }

    public final String getConnectionLocalId() {
        return this.connectionLocalId;
    }

    public final String getGender() {
        return this.gender;
    }

    public final Date getGetAllDataDate() {
        return this.getAllDataDate;
    }

    /**
     * Compares all thirteen fields in declaration order, localId first, so two records with the
     * same content but different keys are not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxRelationshipBean)) {
            return false;
        }
        BoxRelationshipBean boxRelationshipBean = (BoxRelationshipBean) obj;
        if (this.localId != boxRelationshipBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solarDate, boxRelationshipBean.solarDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionLocalId, boxRelationshipBean.connectionLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gender, boxRelationshipBean.gender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarDate, boxRelationshipBean.lunarDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, boxRelationshipBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remark, boxRelationshipBean.remark)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relationshipLocalId, boxRelationshipBean.relationshipLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myLocalId, boxRelationshipBean.myLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remindType, boxRelationshipBean.remindType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthVal, boxRelationshipBean.birthVal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.advanceGiftDay, boxRelationshipBean.advanceGiftDay)) {
            return false;
        }
        return Intrinsics.areEqual(this.getAllDataDate, boxRelationshipBean.getAllDataDate);
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getLunarDate() {
        return this.lunarDate;
    }

    public final String getMyLocalId() {
        return this.myLocalId;
    }

    public int hashCode() {
        // Multiplies by 31 per field in declaration order; the twelve non-null fields are hashed
        // directly, leaving only the date to the null check below.
        int hashCode = ((((((((((((((((((((((Long.hashCode(this.localId) * 31) + this.solarDate.hashCode()) * 31) + this.connectionLocalId.hashCode()) * 31) + this.gender.hashCode()) * 31) + this.lunarDate.hashCode()) * 31) + this.name.hashCode()) * 31) + this.remark.hashCode()) * 31) + this.relationshipLocalId.hashCode()) * 31) + this.myLocalId.hashCode()) * 31) + this.remindType.hashCode()) * 31) + this.birthVal.hashCode()) * 31) + this.advanceGiftDay.hashCode()) * 31;
        Date date = this.getAllDataDate;
        return hashCode + (date == null ? 0 : date.hashCode());
    }

    public final String getName() {
        return this.name;
    }

    public final String getRelationshipLocalId() {
        return this.relationshipLocalId;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getRemindType() {
        return this.remindType;
    }

    public final String getSolarDate() {
        return this.solarDate;
    }

    public final void setAdvanceGiftDay(String advanceGiftDay) {
        // "<set-?>" is the name Intrinsics reports for a null argument; each String setter here
        // rejects null to keep the fields non-null.
        Intrinsics.checkNotNullParameter(advanceGiftDay, "<set-?>");
        this.advanceGiftDay = advanceGiftDay;
    }

    public final void setBirthVal(String birthVal) {
        Intrinsics.checkNotNullParameter(birthVal, "<set-?>");
        this.birthVal = birthVal;
    }

    public final void setLocalId(long localId) {
        // localId feeds equals and hashCode, so a bean whose key changes while it sits in a
        // HashSet, or serves as a HashMap key, can no longer be found there.
        this.localId = localId;
    }

    public final void setLunarDate(String lunarDate) {
        Intrinsics.checkNotNullParameter(lunarDate, "<set-?>");
        this.lunarDate = lunarDate;
    }

    public final void setMyLocalId(String myLocalId) {
        Intrinsics.checkNotNullParameter(myLocalId, "<set-?>");
        this.myLocalId = myLocalId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRelationshipLocalId(String relationshipLocalId) {
        Intrinsics.checkNotNullParameter(relationshipLocalId, "<set-?>");
        this.relationshipLocalId = relationshipLocalId;
    }

    public String toString() {
        // Lists all thirteen fields in declaration order, which makes it usable for comparing
        // records in logs field by field.
        return "BoxRelationshipBean(localId=" + this.localId + ", solarDate=" + this.solarDate + ", connectionLocalId=" + this.connectionLocalId + ", gender=" + this.gender + ", lunarDate=" + this.lunarDate + ", name=" + this.name + ", remark=" + this.remark + ", relationshipLocalId=" + this.relationshipLocalId + ", myLocalId=" + this.myLocalId + ", remindType=" + this.remindType + ", birthVal=" + this.birthVal + ", advanceGiftDay=" + this.advanceGiftDay + ", getAllDataDate=" + this.getAllDataDate + ')';
    }

    public final void setRemindType(String remindType) {
        Intrinsics.checkNotNullParameter(remindType, "<set-?>");
        this.remindType = remindType;
    }

    public final void setSolarDate(String solarDate) {
        Intrinsics.checkNotNullParameter(solarDate, "<set-?>");
        this.solarDate = solarDate;
    }
}
