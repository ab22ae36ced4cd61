/*
 * Holds the same flat record as PersonFilterBean, but solarDate and lunarDate are nullable Long
 * values instead of Date. It adds two nullable strings, pinyinValue and oldValue, and has setters
 * for most fields. Building follows the same chain: the no-argument constructor hands an all-ones
 * 26-bit mask to the mask constructor, which substitutes defaults and calls the full constructor's
 * null checks. The String and Date setters repeat those checks through
 * Intrinsics.checkNotNullParameter, while the setters for primitives, the two Long dates,
 * pinyinValue and oldValue assign directly. equals, hashCode and toString cover all 26 fields in
 * the same order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public final class PersonFilterBean1 {
    /**
     * When mask bit 1 is set, the default comes from EventCalendarUtil.INSTANCE.generateLocalId().
     * localId is the first field compared by equals and hashed by hashCode.
     */
    private long localId;


    /**
     * Gson maps this field to the JSON key "val". It must be non-null, because hashCode
     * dereferences it without a guard.
     */
    @SerializedName("val")
    private String value;
    private long personLocalId;
    private long itemLocalId;
    private long connectionId;
    private String isEnable;
    private String isSibling;
    private String name;
    private String options;
    private String keyword;
    private String isSys;
    private String attribute1;
    private String createTime;
    private String updateTime;
    private String delStatus;

    private Date localUpdateTime;
    private Date localCreateTime;

    /**
     * These dates hold a Long rather than a Date, and their mask default is 0L, not the current
     * time. A null remains possible, since neither the full constructor nor setSolarDate or
     * setLunarDate checks it.
     */
    private Long solarDate; //公历日期
    private Long lunarDate; //农历日期
    private int remindType; //提醒类型
    /**
     * The initializer is overwritten, because every constructor path ends in an assignment from
     * the full constructor's argument.
     */
    private int advanceGiftDay = 0;
    /**
     * Gson routes this int through IntDefault1Adapter; setType writes it directly without that
     * adapter.
     */
    @JsonAdapter(IntDefault1Adapter.class)
    private int type;

    private String type2;

    private boolean isSelect;

    /**
     * pinyinValue and oldValue default to "" through mask bits 16777216 and 33554432, but the full
     * constructor and their setters accept null. A null and "" are not equal under equals.
     */
    private String pinyinValue;
    private String oldValue;

    /**
     * solarDate, lunarDate, pinyinValue and oldValue are the reference arguments not passed to
     * Intrinsics.checkNotNullParameter. They are exactly the fields hashCode null-checks.
     */
    public PersonFilterBean1(long localId, String value, long personLocalId, long itemLocalId, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, Long solarDate, Long lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect, String pinyinValue, String oldValue) {
        // These are the same 14 checks as in PersonFilterBean. They run before any assignment, so
        // a null argument throws without leaving a partly set object.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(isEnable, "isEnable");
        Intrinsics.checkNotNullParameter(isSibling, "isSibling");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(isSys, "isSys");
        Intrinsics.checkNotNullParameter(attribute1, "attribute1");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(delStatus, "delStatus");
        Intrinsics.checkNotNullParameter(localUpdateTime, "localUpdateTime");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        Intrinsics.checkNotNullParameter(type2, "type2");
        this.localId = localId;
        this.value = value;
        this.personLocalId = personLocalId;
        this.itemLocalId = itemLocalId;
        this.connectionId = connectionId;
        this.isEnable = isEnable;
        this.isSibling = isSibling;
        this.name = name;
        this.options = options;
        this.keyword = keyword;
        this.isSys = isSys;
        this.attribute1 = attribute1;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.delStatus = delStatus;
        this.localUpdateTime = localUpdateTime;
        this.localCreateTime = localCreateTime;
        this.solarDate = solarDate;
        this.lunarDate = lunarDate;
        this.remindType = remindType;
        this.advanceGiftDay = advanceGiftDay;
        this.type = type;
        this.type2 = type2;
        this.isSelect = isSelect;
        this.pinyinValue = pinyinValue;
        this.oldValue = oldValue;
    }

    // Each set bit in defaultMask replaces the matching argument with its default value
    public PersonFilterBean1(long localId, String value, long personLocalId, long itemLocalId, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, Long solarDate, Long lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect, String pinyinValue, String oldValue, int defaultMask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, stands for the nth argument, up to bit 25 for oldValue. For
        // example, mask 131072 | 262144 sets both dates to 0L and keeps everything else. The
        // connectionId test uses == 0 with swapped branches, which gives the same result as the
        // other tests. marker is never read.
        this((defaultMask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (defaultMask & 2) != 0 ? "" : value, (defaultMask & 4) != 0 ? 0 : personLocalId, (defaultMask & 8) != 0 ? 0 : itemLocalId, (defaultMask & 16) == 0 ? connectionId : 0, (defaultMask & 32) != 0 ? "F" : isEnable, (defaultMask & 64) != 0 ? "" : isSibling, (defaultMask & 128) != 0 ? "" : name, (defaultMask & 256) != 0 ? "" : options, (defaultMask & 512) != 0 ? "" : keyword, (defaultMask & 1024) != 0 ? "" : isSys, (defaultMask & 2048) != 0 ? "" : attribute1, (defaultMask & 4096) != 0 ? "" : createTime, (defaultMask & 8192) != 0 ? "" : updateTime, (defaultMask & 16384) != 0 ? "" : delStatus, (defaultMask & 32768) != 0 ? new Date() : localUpdateTime, (defaultMask & 65536) != 0 ? new Date() : localCreateTime, (defaultMask & 131072) != 0 ? Long.valueOf(0L) : solarDate, (defaultMask & 262144) != 0 ? Long.valueOf(0L) : lunarDate, (defaultMask & 524288) != 0 ? 0 : remindType, (defaultMask & 1048576) != 0 ? 0 : advanceGiftDay, (defaultMask & 2097152) != 0 ? 0 : type, (defaultMask & 4194304) != 0 ? "" : type2, (defaultMask & 8388608) != 0 ? false : isSelect, (defaultMask & 16777216) != 0 ? "" : pinyinValue, (defaultMask & 33554432) != 0 ? "" : oldValue);
    }

    public PersonFilterBean1() {
        // 67108863 is 2^26 - 1, which covers all 26 arguments. Each default-built object therefore
        // gets a fresh generated localId, "F" for isEnable, 0L for both dates, current-time Dates
        // for the local timestamps and "" for every other String.
        this(0L, (String) null, 0L, 0L, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Date) null, (Date) null, (Long) null, (Long) null, 0, 0, 0, (String) null, false, (String) null, (String) null, 67108863, (DefaultConstructorMarker) null);
    }

    public final void setAdvanceGiftDay(int advanceGiftDay) {
        this.advanceGiftDay = advanceGiftDay;
    }

    public final void setAttribute1(String attribute1) {
        // The check throws on null before assigning, keeping attribute1 non-null for hashCode.
        // "<set-?>" is the parameter name reported in the exception.
        Intrinsics.checkNotNullParameter(attribute1, "<set-?>");
        this.attribute1 = attribute1;
    }

    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setDelStatus(String delStatus) {
        Intrinsics.checkNotNullParameter(delStatus, "<set-?>");
        this.delStatus = delStatus;
    }

    public final void setIsEnable(String isEnable) {
        Intrinsics.checkNotNullParameter(isEnable, "<set-?>");
        this.isEnable = isEnable;
    }

    public final void setItemLocalId(long itemLocalId) {
        this.itemLocalId = itemLocalId;
    }

    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    /**
     * The caller's Date object itself is stored, so later changes to that Date show up in this
     * object and in its hashCode.
     */
    public final void setLocalCreateTime(Date localCreateTime) {
        Intrinsics.checkNotNullParameter(localCreateTime, "<set-?>");
        this.localCreateTime = localCreateTime;
    }

    /**
     * localId is part of equals and hashCode, so re-keying an instance while it is held in a
     * HashSet or used as a HashMap key leaves it under its old hash.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLocalUpdateTime(Date localUpdateTime) {
        Intrinsics.checkNotNullParameter(localUpdateTime, "<set-?>");
        this.localUpdateTime = localUpdateTime;
    }

    /**
     * Accepts null without the Intrinsics.checkNotNullParameter step that the String and Date setters run; equals and
     * hashCode already allow a null lunarDate.
     */
    public final void setLunarDate(Long lunarDate) {
        this.lunarDate = lunarDate;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * There is no null check here; hashCode counts a null oldValue as 0, and equals treats two
     * nulls as equal.
     */
    public final void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public final void setOptions(String options) {
        Intrinsics.checkNotNullParameter(options, "<set-?>");
        this.options = options;
    }

    public final void setPersonLocalId(long personLocalId) {
        this.personLocalId = personLocalId;
    }

    /**
     * Null is accepted as well, and toString then prints pinyinValue=null.
     */
    public final void setPinyinValue(String pinyinValue) {
        this.pinyinValue = pinyinValue;
    }

    public final void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    /**
     * isSelect is part of equals and hashCode, so toggling it on an instance held in a hash-based
     * collection changes its hash while it is stored.
     */
    public final void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Null passes straight through, as in setLunarDate.
     */
    public final void setSolarDate(Long solarDate) {
        this.solarDate = solarDate;
    }

    public final void setIsSys(String isSys) {
        Intrinsics.checkNotNullParameter(isSys, "<set-?>");
        this.isSys = isSys;
    }

    /**
     * The value is written as given, with no range check.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateTime(String updateTime) {
        Intrinsics.checkNotNullParameter(updateTime, "<set-?>");
        this.updateTime = updateTime;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getValue() {
        return this.value;
    }

    public final long getPersonLocalId() {
        return this.personLocalId;
    }

    public final long getItemLocalId() {
        return this.itemLocalId;
    }

    public final long getConnectionId() {
        return this.connectionId;
    }

    public final String getIsEnable() {
        return this.isEnable;
    }

    public final String getIsSibling() {
        return this.isSibling;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOptions() {
        return this.options;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final String getIsSys() {
        return this.isSys;
    }

    public final String getAttribute1() {
        return this.attribute1;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getDelStatus() {
        return this.delStatus;
    }

    public final Date getLocalUpdateTime() {
        return this.localUpdateTime;
    }

    public final Date getLocalCreateTime() {
        return this.localCreateTime;
    }

    public final Long getSolarDate() {
        return this.solarDate;
    }

    public final Long getLunarDate() {
        return this.lunarDate;
    }

    public final int getRemindType() {
        return this.remindType;
    }

    public final int getAdvanceGiftDay() {
        return this.advanceGiftDay;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType2(String type2) {
        this.type2 = type2;
    }

    public final String getType2() {
        return this.type2;
    }

    public final boolean getIsSelect() {
        return this.isSelect;
    }

    public final String getPinyinValue() {
        return this.pinyinValue;
    }

    public final String getOldValue() {
        return this.oldValue;
    }


    @Override
    public String toString() {
        // The two Long dates print as raw numbers, or as null.
        return "PersonFilterBean1(localId=" + this.localId + ", value=" + this.value + ", personLocalId=" + this.personLocalId + ", itemLocalId=" + this.itemLocalId + ", connectionId=" + this.connectionId + ", isEnable=" + this.isEnable + ", isSibling=" + this.isSibling + ", name=" + this.name + ", options=" + this.options + ", keyword=" + this.keyword + ", isSys=" + this.isSys + ", attribute1=" + this.attribute1 + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", delStatus=" + this.delStatus + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", solarDate=" + this.solarDate + ", lunarDate=" + this.lunarDate + ", remindType=" + this.remindType + ", advanceGiftDay=" + this.advanceGiftDay + ", type=" + this.type + ", type2=" + this.type2 + ", isSelect=" + this.isSelect + ", pinyinValue=" + this.pinyinValue + ", oldValue=" + this.oldValue + ")";
    }

    @Override
    public int hashCode() {
        // Same scheme as PersonFilterBean, with two fields appended. Long.hashCode folds the high
        // half into the low half: for example, a localId of 4294967296 (2^32) hashes to 1.
        int result = Long.hashCode(this.localId);
        result = result * 31 + this.value.hashCode();
        result = result * 31 + Long.hashCode(this.personLocalId);
        result = result * 31 + Long.hashCode(this.itemLocalId);
        result = result * 31 + Long.hashCode(this.connectionId);
        result = result * 31 + this.isEnable.hashCode();
        result = result * 31 + this.isSibling.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.options.hashCode();
        result = result * 31 + this.keyword.hashCode();
        result = result * 31 + this.isSys.hashCode();
        result = result * 31 + this.attribute1.hashCode();
        result = result * 31 + this.createTime.hashCode();
        result = result * 31 + this.updateTime.hashCode();
        result = result * 31 + this.delStatus.hashCode();
        result = result * 31 + this.localUpdateTime.hashCode();
        result = result * 31 + this.localCreateTime.hashCode();
        // Long.hashCode(0L) is 0, so a null date and a 0L date add the same amount here, while
        // equals still tells them apart.
        result = result * 31 + (this.solarDate != null ? this.solarDate.hashCode() : 0);
        result = result * 31 + (this.lunarDate != null ? this.lunarDate.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.remindType);
        result = result * 31 + Integer.hashCode(this.advanceGiftDay);
        result = result * 31 + Integer.hashCode(this.type);
        result = result * 31 + this.type2.hashCode();
        result = result * 31 + (this.isSelect ? 1 : 0);
        // The two extra fields come last, and each adds 0 when it is null.
        result = result * 31 + (this.pinyinValue != null ? this.pinyinValue.hashCode() : 0);
        result = result * 31 + (this.oldValue != null ? this.oldValue.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof accepts only PersonFilterBean1, and null fails
        // here.
        if (!(obj instanceof PersonFilterBean1)) {
            return false;
        }
        PersonFilterBean1 personFilterBean1 = (PersonFilterBean1) obj;
        if (this.localId != personFilterBean1.localId) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals call, so two nulls compare equal.
        if (!Intrinsics.areEqual((Object) this.value, (Object) personFilterBean1.value)) {
            return false;
        }
        if (this.personLocalId != personFilterBean1.personLocalId) {
            return false;
        }
        if (this.itemLocalId != personFilterBean1.itemLocalId) {
            return false;
        }
        if (this.connectionId != personFilterBean1.connectionId) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isEnable, (Object) personFilterBean1.isEnable)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isSibling, (Object) personFilterBean1.isSibling)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) personFilterBean1.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.options, (Object) personFilterBean1.options)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.keyword, (Object) personFilterBean1.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isSys, (Object) personFilterBean1.isSys)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.attribute1, (Object) personFilterBean1.attribute1)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.createTime, (Object) personFilterBean1.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.updateTime, (Object) personFilterBean1.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.delStatus, (Object) personFilterBean1.delStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.localUpdateTime, (Object) personFilterBean1.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.localCreateTime, (Object) personFilterBean1.localCreateTime)) {
            return false;
        }
        // The Long dates compare by numeric value through Long.equals, so the two boxes need not
        // be the same object.
        if (!Intrinsics.areEqual((Object) this.solarDate, (Object) personFilterBean1.solarDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.lunarDate, (Object) personFilterBean1.lunarDate)) {
            return false;
        }
        if (this.remindType != personFilterBean1.remindType) {
            return false;
        }
        if (this.advanceGiftDay != personFilterBean1.advanceGiftDay) {
            return false;
        }
        if (this.type != personFilterBean1.type) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.type2, (Object) personFilterBean1.type2)) {
            return false;
        }
        if (this.isSelect != personFilterBean1.isSelect) {
            return false;
        }
        // The extra fields are compared last; a null equals only null.
        if (!Intrinsics.areEqual((Object) this.pinyinValue, (Object) personFilterBean1.pinyinValue)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.oldValue, (Object) personFilterBean1.oldValue)) {
            return false;
        }
        return true;
    }
}
