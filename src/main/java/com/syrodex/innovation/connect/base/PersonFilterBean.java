/*
 * Holds a flat record of ids, text fields, timestamps, two calendar dates and small integer codes.
 * It is marked as an ObjectBox entity and read from JSON through Gson annotations. Every way of
 * building it ends in the full constructor: the no-argument constructor passes an all-ones mask to
 * the mask constructor, which swaps each argument for a default and then calls the full
 * constructor, where most reference arguments are null-checked before any field is assigned. After
 * construction only localId can be changed. equals, hashCode and toString walk all 24 fields in
 * declared order, so a new field must be added to all three and to both constructors.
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
public final class PersonFilterBean {
    /**
     * localId is the only field with a setter. When mask bit 1 is set, its default comes from
     * EventCalendarUtil.INSTANCE.generateLocalId(). It is also the first value that equals and
     * hashCode use.
     */
    private long localId;


    /**
     * Gson reads and writes this field under the JSON key "val" rather than its Java name. The
     * full constructor rejects a null value, and the mask constructor substitutes an empty string.
     */
    @SerializedName("val")
    private String value;
    private long personLocalId;
    private long itemLocalId;
    private long connectionId;
    /**
     * Defaults to "F" through mask bit 32; it is the only String field whose default is not the
     * empty string.
     */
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

    /**
     * localUpdateTime and localCreateTime default to the time of construction through new Date().
     * They must stay non-null, because hashCode calls their hashCode directly without a guard.
     */
    private Date localUpdateTime;
    private Date localCreateTime;

    /**
     * With mask bits 131072 and 262144, solarDate and lunarDate each default to a fresh new
     * Date(). Only the full constructor can leave them null.
     */
    private Date solarDate; //公历日期
    private Date lunarDate; //农历日期
    private int remindType; //提醒类型
    /**
     * The initializer is always overwritten, because every constructor path ends in the full
     * constructor, which assigns advanceGiftDay from its argument.
     */
    private int advanceGiftDay = 0;
    /**
     * Gson converts this int through IntDefault1Adapter instead of its built-in int handling. The
     * mask constructor's default for it is 0.
     */
    @JsonAdapter(IntDefault1Adapter.class)
    private int type;
    private String type2;

    /**
     * isSelect takes part in equals and hashCode like the other fields, so two records that differ
     * only in isSelect are not equal.
     */
    private boolean isSelect;

    /**
     * solarDate and lunarDate are the only reference arguments not passed to Intrinsics.checkNotNullParameter. They
     * are also the only fields hashCode treats as nullable.
     */
    public PersonFilterBean(long localId, String value, long personLocalId, long itemLocalId, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, Date solarDate, Date lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect) {
        // Each check throws as soon as its argument is null, before any field is assigned, so a
        // failed call never leaves a half-filled object. Fourteen reference arguments are checked
        // here.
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
    }

    // Each set bit in defaultMask replaces the matching argument with its default value
    public PersonFilterBean(long localId, String value, long personLocalId, long itemLocalId, long connectionId, String isEnable, String isSibling, String name, String options, String keyword, String isSys, String attribute1, String createTime, String updateTime, String delStatus, Date localUpdateTime, Date localCreateTime, Date solarDate, Date lunarDate, int remindType, int advanceGiftDay, int type, String type2, boolean isSelect, int defaultMask, DefaultConstructorMarker marker) {
        // Bit n of defaultMask, counting from 0, stands for the nth argument. For example, mask 6
        // (2 | 4) replaces value with "" and personLocalId with 0 and keeps every other argument.
        // The itemLocalId test uses == 0 with its branches swapped, which gives the same result as
        // the other tests. marker is never read; it only gives this constructor a distinct
        // signature.
        this((defaultMask & 1) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (defaultMask & 2) != 0 ? "" : value, (defaultMask & 4) != 0 ? 0 : personLocalId, (defaultMask & 8) == 0 ? itemLocalId : 0L, (defaultMask & 16) != 0 ? 0 : connectionId, (defaultMask & 32) != 0 ? "F" : isEnable, (defaultMask & 64) != 0 ? "" : isSibling, (defaultMask & 128) != 0 ? "" : name, (defaultMask & 256) != 0 ? "" : options, (defaultMask & 512) != 0 ? "" : keyword, (defaultMask & 1024) != 0 ? "" : isSys, (defaultMask & 2048) != 0 ? "" : attribute1, (defaultMask & 4096) != 0 ? "" : createTime, (defaultMask & 8192) != 0 ? "" : updateTime, (defaultMask & 16384) != 0 ? "" : delStatus, (defaultMask & 32768) != 0 ? new Date() : localUpdateTime, (defaultMask & 65536) != 0 ? new Date() : localCreateTime, (defaultMask & 131072) != 0 ? new Date() : solarDate, (defaultMask & 262144) != 0 ? new Date() : lunarDate, (defaultMask & 524288) != 0 ? 0 : remindType, (defaultMask & 1048576) != 0 ? 0 : advanceGiftDay, (defaultMask & 2097152) != 0 ? 0 : type, (defaultMask & 4194304) != 0 ? "" : type2, (defaultMask & 8388608) != 0 ? false : isSelect);
    }

    /**
     * 16777215 is 2^24 - 1, which sets all 24 mask bits. Every null and 0 passed here is therefore
     * replaced before the full constructor's null checks run, and each object built this way gets
     * a newly generated localId.
     */
    public PersonFilterBean() {
        this(0L, null, 0L, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, null, false, 16777215, null);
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

    public final Date getSolarDate() {
        return this.solarDate;
    }

    public final Date getLunarDate() {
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

    public final String getType2() {
        return this.type2;
    }

    public final boolean getIsSelect() {
        return this.isSelect;
    }

    /**
     * localId feeds equals and hashCode, so changing it on an instance held in a hash-based
     * collection leaves that instance filed under its old hash.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }


    @Override
    public String toString() {
        // Date fields print through Date.toString, and a null solarDate or lunarDate prints as
        // null.
        return "PersonFilterBean(localId=" + this.localId + ", value=" + this.value + ", personLocalId=" + this.personLocalId + ", itemLocalId=" + this.itemLocalId + ", connectionId=" + this.connectionId + ", isEnable=" + this.isEnable + ", isSibling=" + this.isSibling + ", name=" + this.name + ", options=" + this.options + ", keyword=" + this.keyword + ", isSys=" + this.isSys + ", attribute1=" + this.attribute1 + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", delStatus=" + this.delStatus + ", localUpdateTime=" + this.localUpdateTime + ", localCreateTime=" + this.localCreateTime + ", solarDate=" + this.solarDate + ", lunarDate=" + this.lunarDate + ", remindType=" + this.remindType + ", advanceGiftDay=" + this.advanceGiftDay + ", type=" + this.type + ", type2=" + this.type2 + ", isSelect=" + this.isSelect + ")";
    }

    @Override
    public int hashCode() {
        // Fields are folded in declared order with the usual multiplier of 31, and int overflow
        // simply wraps. For example, localId 5 gives 5, and a value of "a" then gives 5 * 31 + 97
        // = 252.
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
        // Only solarDate and lunarDate are null-guarded; a null in any other reference field would
        // make this method throw NullPointerException.
        result = result * 31 + (this.solarDate != null ? this.solarDate.hashCode() : 0);
        result = result * 31 + (this.lunarDate != null ? this.lunarDate.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.remindType);
        result = result * 31 + Integer.hashCode(this.advanceGiftDay);
        result = result * 31 + Integer.hashCode(this.type);
        result = result * 31 + this.type2.hashCode();
        // true counts as 1 and false as 0.
        result = result * 31 + (this.isSelect ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only PersonFilterBean itself and keeps equals
        // symmetric. A null obj also fails here.
        if (!(obj instanceof PersonFilterBean)) {
            return false;
        }
        PersonFilterBean personFilterBean = (PersonFilterBean) obj;
        if (this.localId != personFilterBean.localId) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals, so two null fields compare equal. Dates
        // compare by their millisecond time.
        if (!Intrinsics.areEqual((Object) this.value, (Object) personFilterBean.value)) {
            return false;
        }
        if (this.personLocalId != personFilterBean.personLocalId) {
            return false;
        }
        if (this.itemLocalId != personFilterBean.itemLocalId) {
            return false;
        }
        if (this.connectionId != personFilterBean.connectionId) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isEnable, (Object) personFilterBean.isEnable)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isSibling, (Object) personFilterBean.isSibling)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) personFilterBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.options, (Object) personFilterBean.options)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.keyword, (Object) personFilterBean.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isSys, (Object) personFilterBean.isSys)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.attribute1, (Object) personFilterBean.attribute1)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.createTime, (Object) personFilterBean.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.updateTime, (Object) personFilterBean.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.delStatus, (Object) personFilterBean.delStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.localUpdateTime, (Object) personFilterBean.localUpdateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.localCreateTime, (Object) personFilterBean.localCreateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.solarDate, (Object) personFilterBean.solarDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.lunarDate, (Object) personFilterBean.lunarDate)) {
            return false;
        }
        // The int and boolean fields compare by value; the check order matches hashCode but does
        // not affect the result.
        if (this.remindType != personFilterBean.remindType) {
            return false;
        }
        if (this.advanceGiftDay != personFilterBean.advanceGiftDay) {
            return false;
        }
        if (this.type != personFilterBean.type) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.type2, (Object) personFilterBean.type2)) {
            return false;
        }
        if (this.isSelect != personFilterBean.isSelect) {
            return false;
        }
        return true;
    }
}
