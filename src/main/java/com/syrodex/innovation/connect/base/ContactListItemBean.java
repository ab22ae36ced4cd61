/*
 * Carries one row of the contact list: twelve fields in a class marked as an ObjectBox entity. The
 * mask constructor fills any unwanted argument with a default, and the no-argument constructor
 * calls it with every bit set. A fresh bean therefore draws its local id from EventCalendarUtil
 * and takes the current time as localCreateTime. equals and hashCode cover the same twelve fields,
 * so they stay consistent with each other.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.JsonArray;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.Objects;

/**
 * 联系人列表
 */
@Entity
public final class ContactListItemBean {
    public ContactListItemBean(long localId, String name, String headImg, String lastTwo, String initials, long id, String mobile, String nickname, JsonArray fieldList, String isDel, Date localCreateTime, String isWatch) {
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

    public ContactListItemBean(long localId, String name, String headImg, String lastTwo, String initials, long id, String mobile, String nickname, JsonArray fieldList, String isDel, Date localCreateTime, String isWatch, int mask, DefaultConstructorMarker marker) {
        // Each of the twelve mask bits, 1 through 2048, matches one argument in order. A set bit
        // swaps in that argument's default: strings become "", id becomes 0, fieldList becomes a
        // new empty JsonArray, isDel and isWatch become "F", localCreateTime becomes the current
        // Date, and localId comes from EventCalendarUtil.instance.nextLocalId(). With mask 1025 (1
        // + 1024), only localId and localCreateTime are replaced.
        this((mask & 1) != 0 ? EventCalendarUtil.instance.nextLocalId() : localId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : headImg, (mask & 8) != 0 ? "" : lastTwo, (mask & 16) != 0 ? "" : initials, (mask & 32) != 0 ? 0 : id, (mask & 64) != 0 ? "" : mobile, (mask & 128) != 0 ? "" : nickname, (mask & 256) != 0 ? new JsonArray() : fieldList, (mask & 512) != 0 ? "F" : isDel, (mask & 1024) != 0 ? new Date() : localCreateTime, (mask & 2048) != 0 ? "F" : isWatch);
    }

    private long localId;
    private String name;
    private String headImg;
    private String lastTwo;
    private String initials;
    private long id;
    private String mobile;
    private String nickname;

    /**
     * fieldList is a Gson JsonArray. Its equals compares elements, so two beans with equal JSON
     * content match.
     */
    private JsonArray fieldList;
    private String isDel;
    /**
     * As a Date, this takes part in equals and hashCode down to the millisecond.
     */
    private Date localCreateTime;

    private String isWatch;//是否已经被看过，默认为“F”


    public ContactListItemBean() {
        // 4095 is 2^12 − 1, which sets all twelve bits, so every argument passed here is ignored
        // in favour of its default.
        this(0, null, null, null, null, 0, null, null, null, null, null, null, 4095,null);
    }

    /**
     * localId is read by equals and hashCode. A bean already held in a HashSet, or used as a
     * HashMap key, will no longer be found after this changes it.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }


    /**
     * @return fieldList
     */
    public JsonArray getFieldList() {
        return fieldList;
    }

    /**
     * @return headImg
     */
    public String getHeadImg() {
        return headImg;
    }

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @return initials
     */
    public String getInitials() {
        return initials;
    }

    /**
     * @return lastTwo
     */
    public String getLastTwo() {
        return lastTwo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactListItemBean)) {
            return false;
        }
        ContactListItemBean bean = (ContactListItemBean) other;
        // The long fields are compared with !=. Every other field goes through Objects.equals,
        // which treats two nulls as equal.
        if (localId != bean.localId) {
            return false;
        }
        if (!Objects.equals(name, bean.name)) {
            return false;
        }
        if (!Objects.equals(headImg, bean.headImg)) {
            return false;
        }
        if (!Objects.equals(lastTwo, bean.lastTwo)) {
            return false;
        }
        if (!Objects.equals(initials, bean.initials)) {
            return false;
        }
        if (id != bean.id) {
            return false;
        }
        if (!Objects.equals(mobile, bean.mobile)) {
            return false;
        }
        if (!Objects.equals(nickname, bean.nickname)) {
            return false;
        }
        if (!Objects.equals(fieldList, bean.fieldList)) {
            return false;
        }
        if (!Objects.equals(isDel, bean.isDel)) {
            return false;
        }
        if (!Objects.equals(localCreateTime, bean.localCreateTime)) {
            return false;
        }
        if (!Objects.equals(isWatch, bean.isWatch)) {
            return false;
        }
        return true;
    }

    /**
     * @return localCreateTime
     */
    public Date getLocalCreateTime() {
        return localCreateTime;
    }

    /**
     * @return localId
     */
    public long getLocalId() {
        return localId;
    }

    /**
     * @return mobile
     */
    public String getMobile() {
        return mobile;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(localId);
        // Every field may be null; a null field contributes 0, matching equals.
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + (headImg != null ? headImg.hashCode() : 0);
        result = 31 * result + Objects.hashCode(lastTwo);
        result = 31 * result + Objects.hashCode(initials);
        // Long.hashCode folds the high and low 32 bits together, so ids that differ only above bit
        // 31 still change the hash.
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + Objects.hashCode(nickname);
        result = 31 * result + (fieldList != null ? fieldList.hashCode() : 0);
        result = 31 * result + Objects.hashCode(isDel);
        result = 31 * result + Objects.hashCode(localCreateTime);
        result = 31 * result + (isWatch != null ? isWatch.hashCode() : 0);
        return result;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return isDel
     */
    public String getIsDel() {
        return isDel;
    }

    /**
     * @return nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 是否已经被看过，默认为“F”
     *
     * @return isWatch
     */
    public String getIsWatch() {
        return isWatch;
    }

    @Override
    public String toString() {
        // fieldList prints as its JSON text, because JsonArray.toString serialises the array.
        return "ContactListItemBean(localId=" + localId + ", name=" + name + ", headImg=" + headImg + ", lastTwo=" + lastTwo + ", initials=" + initials + ", id=" + id + ", mobile=" + mobile + ", nickname=" + nickname + ", fieldList=" + fieldList + ", isDel=" + isDel + ", localCreateTime=" + localCreateTime + ", isWatch=" + isWatch + ")";
    }
}
