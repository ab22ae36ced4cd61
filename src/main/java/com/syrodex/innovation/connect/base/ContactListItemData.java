/*
 * Holds one contact list row as plain data, including custom fields as a list of JsonObject. The
 * main constructor rejects null for name, lastTwo, initials, nickname, isDel and localCreateTime;
 * headImg, mobile, fieldList and isWatch may be null. The mask constructor replaces chosen
 * arguments with defaults before delegating to the main constructor. The no-argument constructor
 * uses it with every bit set. equals and hashCode cover all twelve fields, and the hash relies on
 * the required fields never being null.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactListItemData {

    /**
     * Intrinsics.checkNotNullParameter throws when a required argument is null, naming the
     * parameter. The remaining reference arguments are stored unchecked and may be null.
     */
    public ContactListItemData(long localId,
                               String name,
                               String headImg,
                               String lastTwo,
                               String initials,
                               long id,
                               String mobile,
                               String nickname,
                               List<JsonObject> fieldList,
                               String isDel,
                               Date localCreateTime,
                               String isWatch) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastTwo, "lastTwo");
        Intrinsics.checkNotNullParameter(initials, "initials");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(isDel, "isDel");
        Intrinsics.checkNotNullParameter(localCreateTime, "localCreateTime");
        this.localId = localId;
        this.name = name;
        this.headImg = headImg;
        this.lastTwo = lastTwo;
        this.initials = initials;
        this.id = id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.fieldList = fieldList;
        this.isDel = isDel;
        this.localCreateTime = localCreateTime;
        this.isWatch = isWatch;
    }

    /**
     * localId has a getter but no setter, so it stays fixed after construction.
     */
    private long localId;

    /**
     * 联系人名称
     */
    private String name;

    /**
     * 头像url
     */
    private String headImg;

    /**
     * 头像名称后两个汉字
     */
    private String lastTwo;

    /**
     * 名称的首字母系列
     */
    private String initials;

    /**
     * 联系人id
     */
    private long id;

    /**
     * 联系人电话号码
     */
    private String mobile;

    /**
     * 联系人昵称
     */
    private String nickname;

    /**
     * 自定义字段
     */
    private List<JsonObject> fieldList;
    /**
     * 是否已删除
     */
    private String isDel;
    /**
     * 本地创建时间
     */
    private Date localCreateTime;
    /**
     * 标星
     */
    private String isWatch;

    public final List<JsonObject> getFieldList() {
        return this.fieldList;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final long getId() {
        return this.id;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIsDel() {
        return this.isDel;
    }

    public final String getIsWatch() {
        return this.isWatch;
    }

    /**
     * Rejects null, keeping the non-null invariant that hashCode relies on when it calls
     * isDel.hashCode().
     */
    public final void setIsDel(String next) {
        Intrinsics.checkNotNullParameter(next, "<set-?>");
        this.isDel = next;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ContactListItemData(long localId, String name, String headImg, String lastTwo, String initials, long id,
                               String mobile, String nickname, List<JsonObject> fieldList, String isDel,
                               Date localCreateTime, String isWatch, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 (bits 1 and 2) gives a fresh localId from
        // EventCalendarUtil.newLocalId() and an empty name, and passes the other arguments
        // through. The defaults are "" for strings, 0 for id, an empty ArrayList, "F" for isDel
        // and isWatch, and the current time for localCreateTime. The marker argument is ignored.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : headImg,
                (mask & 8) != 0 ? "" : lastTwo,
                (mask & 16) != 0 ? "" : initials,
                (mask & 32) != 0 ? 0L : id,
                (mask & 64) != 0 ? "" : mobile,
                (mask & 128) != 0 ? "" : nickname,
                (mask & 256) != 0 ? new ArrayList<JsonObject>() : fieldList,
                (mask & 512) != 0 ? "F" : isDel,
                (mask & 1024) != 0 ? new Date() : localCreateTime,
                (mask & 2048) != 0 ? "F" : isWatch);
    }

    /**
     * 4095 is 2^12 − 1, so all twelve bits are set and every argument is replaced by its default.
     * The nulls passed here therefore never reach the non-null checks.
     */
    public ContactListItemData() {
        this(0L, null, null, null, null, 0L, null, null, null, null, null, null, 4095, null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContactListItemData(localId=");
        sb.append(this.localId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", headImg=");
        sb.append(this.headImg);
        sb.append(", lastTwo=");
        sb.append(this.lastTwo);
        sb.append(", initials=");
        sb.append(this.initials);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", mobile=");
        sb.append(this.mobile);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", fieldList=");
        sb.append(this.fieldList);
        sb.append(", isDel=");
        sb.append(this.isDel);
        sb.append(", localCreateTime=");
        sb.append(this.localCreateTime);
        sb.append(", isWatch=");
        sb.append(this.isWatch);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Fields that may be null add 0 to the hash. Required fields are dereferenced directly,
        // which is safe only because the constructor and setIsDel block nulls.
        int result = Long.hashCode(this.localId);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + (this.headImg == null ? 0 : this.headImg.hashCode());
        result = result * 31 + this.lastTwo.hashCode();
        result = result * 31 + this.initials.hashCode();
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + (this.mobile == null ? 0 : this.mobile.hashCode());
        result = result * 31 + this.nickname.hashCode();
        result = result * 31 + (this.fieldList == null ? 0 : this.fieldList.hashCode());
        result = result * 31 + this.isDel.hashCode();
        result = result * 31 + this.localCreateTime.hashCode();
        result = result * 31 + (this.isWatch == null ? 0 : this.isWatch.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Fields are compared in declaration order and the method returns at the first mismatch.
        // localId and localCreateTime are included, so two rows with equal contact data but
        // different local ids or creation times are not equal.
        if(this == object) {
            return true;
        } else if(!(object instanceof ContactListItemData)) {
            return false;
        } else {
            ContactListItemData other = (ContactListItemData)object;
            if(this.localId != other.localId) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.headImg, other.headImg)) {
                return false;
            } else if(!Intrinsics.areEqual(this.lastTwo, other.lastTwo)) {
                return false;
            } else if(!Intrinsics.areEqual(this.initials, other.initials)) {
                return false;
            } else if(this.id != other.id) {
                return false;
            } else if(!Intrinsics.areEqual(this.mobile, other.mobile)) {
                return false;
            } else if(!Intrinsics.areEqual(this.nickname, other.nickname)) {
                return false;
            } else if(!Intrinsics.areEqual(this.fieldList, other.fieldList)) {
                return false;
            } else if(!Intrinsics.areEqual(this.isDel, other.isDel)) {
                return false;
            } else if(!Intrinsics.areEqual(this.localCreateTime, other.localCreateTime)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isWatch, other.isWatch);
            }
        }
    }
}
