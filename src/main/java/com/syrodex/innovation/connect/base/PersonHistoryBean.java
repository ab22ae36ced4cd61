/*
 * Holds one history record about a person as a plain value object whose JSON form is shaped by
 * Gson annotations; it is not marked as a store entity. The no-argument constructor routes through
 * the mask constructor with every bit set, so a fresh bean starts with a new localId, empty
 * strings, "F" for isEnable, zeros, false, and the current time in both Dates. Fields can then be
 * overwritten, for example by Gson. equals and hashCode both cover all 22 fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Date;
import java.util.Objects;

public final class PersonHistoryBean {

    /**
     * The default comes from EventCalendarUtil.newLocalId(), so two default-built beans differ
     * under equals unless that call returns the same value twice.
     */
    private long localId;

    /**
     * Gson reads and writes this field under the JSON key "val"; the Java name is not used in
     * JSON.
     */
    @SerializedName("val")
    private String value;        //属性值

    private long connectionId;

    /**
     * Its default is "F", the only String field whose default is not empty.
     */
    private String isEnable;  //是否可用

    private String isSibling;

    private String name;

    private String options;

    private String keyword;

    private String isSys;  //是否系统定义

    private String attribute1;

    private String createTime;

    private String updateTime;

    private String delStatus;  //是否删除
    /**
     * Both Dates default to new Date() at construction, so beans built at different moments differ
     * under equals and hashCode.
     */
    private Date localUpdateTime;
    private Date localCreateTime;

    /**
     * These dates are held as strings and compared by plain string equality.
     */
    private String solarDate;        //公历日期
    private String lunarDate;      //农历日期
    private int remindType;
    private int advanceGiftDay;     //提前提醒天数

    /**
     * IntDefault1Adapter handles this field when Gson reads or writes it, in place of Gson's own
     * int handling. Outside JSON the field defaults to 0 like the other ints.
     */
    @JsonAdapter(IntDefault1Adapter.class)
    private int type;

    private String type2;
    private boolean isSelect;

    /**
     * Every String and Date argument is checked non-null here. hashCode still treats a field that
     * later becomes null as 0.
     */
    public PersonHistoryBean(long localId, String value, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, String solarDate, String lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(isEnable, "isEnable");
        Intrinsics.checkParameterIsNotNull(isSibling, "isSibling");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(options, "options");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(isSys, "isSys");
        Intrinsics.checkParameterIsNotNull(attribute1, "attribute1");
        Intrinsics.checkParameterIsNotNull(createTime, "createTime");
        Intrinsics.checkParameterIsNotNull(updateTime, "updateTime");
        Intrinsics.checkParameterIsNotNull(delStatus, "delStatus");
        Intrinsics.checkParameterIsNotNull(localUpdateTime, "localUpdateTime");
        Intrinsics.checkParameterIsNotNull(localCreateTime, "localCreateTime");
        Intrinsics.checkParameterIsNotNull(solarDate, "solarDate");
        Intrinsics.checkParameterIsNotNull(lunarDate, "lunarDate");
        Intrinsics.checkParameterIsNotNull(type2, "type2");
        // Fields are assigned only after all 16 checks pass, so a rejected call never yields a
        // partly built object.
        this.localId = localId;
        this.value = value;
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
    }

    // Default-arguments constructor: each set bit of the mask replaces the matching argument with its default.
    public PersonHistoryBean(long localId, String value, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, String solarDate, String lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect, int mask, DefaultConstructorMarker marker) {
        // Bit k (value 2^k) selects the k-th argument, from localId as bit 0 (value 1) to isSelect
        // as bit 21 (value 2097152). For example, mask 10 = 2 + 8 replaces value with "" and
        // isEnable with "F" and keeps every other argument. A replaced argument is never read, so
        // it may be null without tripping the main constructor's checks. The marker is unused.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 2) != 0 ? "" : value, (mask & 4) != 0 ? 0 : connectionId, (mask & 8) != 0 ? "F" : isEnable, (mask & 16) != 0 ? "" : isSibling, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? "" : options, (mask & 128) != 0 ? "" : keyword, (mask & 256) != 0 ? "" : isSys, (mask & 512) != 0 ? "" : attribute1, (mask & 1024) != 0 ? "" : createTime, (mask & 2048) != 0 ? "" : updateTime, (mask & 4096) != 0 ? "" : delStatus, (mask & 8192) != 0 ? new Date() : localUpdateTime, (mask & 16384) != 0 ? new Date() : localCreateTime, (mask & 32768) != 0 ? "" : solarDate, (mask & 65536) != 0 ? "" : lunarDate, (mask & 131072) != 0 ? 0 : remindType, (mask & 262144) != 0 ? 0 : advanceGiftDay, (mask & 524288) != 0 ? 0 : type, (mask & 1048576) != 0 ? "" : type2, (mask & 2097152) != 0 ? false : isSelect);
    }

    public PersonHistoryBean() {
        // 4194303 is 2^22 - 1, with all 22 low bits set, so every argument, including the nulls
        // passed here, is swapped for its default before the non-null checks run.
        this(0, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, false, 4194303, null);
    }

    public final int getAdvanceGiftDay() {
        return this.advanceGiftDay;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Compares all 22 fields in declaration order. Strings and Dates go through
     * Intrinsics.areEqual, which treats two nulls as equal. A field added to the class must be
     * added here and to hashCode to keep them consistent.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersonHistoryBean)) {
            return false;
        }
        PersonHistoryBean personHistoryBean = (PersonHistoryBean) other;
        if (this.localId != personHistoryBean.localId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, personHistoryBean.value)) {
            return false;
        }
        if (this.connectionId != personHistoryBean.connectionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isEnable, personHistoryBean.isEnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSibling, personHistoryBean.isSibling)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, personHistoryBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, personHistoryBean.options)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, personHistoryBean.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSys, personHistoryBean.isSys)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attribute1, personHistoryBean.attribute1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, personHistoryBean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateTime, personHistoryBean.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.delStatus, personHistoryBean.delStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUpdateTime, personHistoryBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localCreateTime, personHistoryBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solarDate, personHistoryBean.solarDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarDate, personHistoryBean.lunarDate)) {
            return false;
        }
        if (this.remindType != personHistoryBean.remindType) {
            return false;
        }
        if (this.advanceGiftDay != personHistoryBean.advanceGiftDay) {
            return false;
        }
        if (this.type != personHistoryBean.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type2, personHistoryBean.type2)) {
            return false;
        }
        return this.isSelect == personHistoryBean.isSelect;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getIsEnable() {
        return this.isEnable;
    }

    /**
     * A null value is allowed; hashCode treats it as 0.
     */
    public final void setValue(String value) {
        // Unlike the constructor, this setter skips the non-null check; equals still compares a
        // null value safely.
        this.value = value;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals. Strings and Dates go
        // through Objects.hashCode, and primitives through their wrapper hashCode. The total is
        // multiplied by 31 once more before isSelect is added.
        int hashCode = ((((((((((((((((((((((((((((((((((((((((Long.hashCode(this.localId) * 31) + Objects.hashCode(this.value)) * 31) + Long.hashCode(this.connectionId)) * 31) + Objects.hashCode(this.isEnable)) * 31) + Objects.hashCode(this.isSibling)) * 31) + Objects.hashCode(this.name)) * 31) + Objects.hashCode(this.options)) * 31) + Objects.hashCode(this.keyword)) * 31) + Objects.hashCode(this.isSys)) * 31) + Objects.hashCode(this.attribute1)) * 31) + Objects.hashCode(this.createTime)) * 31) + Objects.hashCode(this.updateTime)) * 31) + Objects.hashCode(this.delStatus)) * 31) + Objects.hashCode(this.localUpdateTime)) * 31) + Objects.hashCode(this.localCreateTime)) * 31) + Objects.hashCode(this.solarDate)) * 31) + Objects.hashCode(this.lunarDate)) * 31) + Integer.hashCode(this.remindType)) * 31) + Integer.hashCode(this.advanceGiftDay)) * 31) + Integer.hashCode(this.type)) * 31) + Objects.hashCode(this.type2)) * 31;
        boolean selected = this.isSelect;
        if (selected) {
            selected = true;
        }
        // isSelect adds 1 when true and 0 when false, so two beans that differ only in isSelect
        // hash exactly one apart.
        return hashCode + (selected ? 1 : 0);
    }

    public String toString() {
        return "PersonHistoryBean(localId=" + this.localId + ", value=" + this.value + ", connectionId=" + this.connectionId + ", isEnable=" + this.isEnable + ", isSibling=" + this.isSibling + ", name=" + this.name + ", options=" + this.options + ", keyword=" + this.keyword + ", isSys=" + this.isSys + ", attribute1=" + this.attribute1 + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", delStatus=" + this.delStatus + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", solarDate=" + this.solarDate + ", lunarDate=" + this.lunarDate + ", remindType=" + this.remindType + ", advanceGiftDay=" + this.advanceGiftDay + ", type=" + this.type + ", type2=" + this.type2 + ", isSelect=" + this.isSelect + ')';
    }

}
