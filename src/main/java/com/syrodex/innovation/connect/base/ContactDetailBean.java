/*
 * Holds one contact's details as fourteen mutable fields and moves them between Android components
 * as a Parcelable. Callers build it in one of three ways: with every value given, through the mask
 * constructor that swaps chosen arguments for defaults, or with the no-argument constructor that
 * takes all defaults. copy and copy$default derive new instances from an existing one.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order and with the
 * same types, because a Parcel carries no field names. equals, hashCode and toString each cover
 * all fourteen fields.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

/**
 * Every field can change through a setter or is compared in equals, and hashCode reads the current
 * values. Changing a field on a bean already used as a HashMap key or HashSet element leaves it
 * filed under its old hash.
 */
public final class ContactDetailBean implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds beans from a Parcel, so
     * it has to stay public, static and named exactly this.
     */
    public static final Parcelable.Creator<ContactDetailBean> CREATOR = new ContactDetailBean.Creator();
    private String name;
    private long id;
    private long localId;
    private long userId;
    private String mobile;
    private String fieldList;
    private String createTime;
    private String updateTime;
    private String headImg;
    private String nickname;
    private String cardAddress;
    /**
     * Set to -1, not 0, when defaulted through the mask constructor.
     */
    private long remindCycle;
    private String remindInitDate;
    /**
     * Held as a String rather than a boolean; the mask constructor defaults it to "F".
     */
    private String isWatch;

    /**
     * mobile and headImg are the only String parameters not passed to Intrinsics.checkNotNullParameter. They are also the two
     * strings that hashCode guards against null.
     */
    public ContactDetailBean(String name, long id, long localId, long userId, String mobile, String fieldList, String createTime, String updateTime, String headImg, String nickname, String cardAddress, long remindCycle, String remindInitDate, String isWatch) {
        // A null in any of these eight arguments throws before any field is assigned, so no
        // half-built bean exists. This also applies to beans read from a Parcel whose string slot
        // held null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(cardAddress, "cardAddress");
        Intrinsics.checkNotNullParameter(remindInitDate, "remindInitDate");
        Intrinsics.checkNotNullParameter(isWatch, "isWatch");
        this.name = name;
        this.id = id;
        this.localId = localId;
        this.userId = userId;
        this.mobile = mobile;
        this.fieldList = fieldList;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.headImg = headImg;
        this.nickname = nickname;
        this.cardAddress = cardAddress;
        this.remindCycle = remindCycle;
        this.remindInitDate = remindInitDate;
        this.isWatch = isWatch;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ContactDetailBean(String name, long id, long localId, long userId, String mobile, String fieldList, String createTime, String updateTime, String headImg, String nickname, String cardAddress, long remindCycle, String remindInitDate, String isWatch, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 | 4 = 6 keeps every argument except two. id becomes 0L, and localId
        // takes a fresh value from EventCalendarUtil.INSTANCE.generateLocalId(). Defaulted strings
        // become "" rather than null, so they pass the non-null checks of the constructor this one
        // delegates to.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? EventCalendarUtil.INSTANCE.generateLocalId() : localId, (mask & 8) != 0 ? 0L : userId, (mask & 16) != 0 ? "" : mobile, (mask & 32) != 0 ? "" : fieldList, (mask & 64) != 0 ? "" : createTime, (mask & 128) != 0 ? "" : updateTime, (mask & 256) != 0 ? "" : headImg, (mask & 512) != 0 ? "" : nickname, (mask & 1024) != 0 ? "" : cardAddress, (mask & 2048) != 0 ? -1L : remindCycle, (mask & 4096) != 0 ? "" : remindInitDate, (mask & 8192) != 0 ? "F" : isWatch);
    }

    /**
     * 16383 is 2^14 - 1, which sets all fourteen mask bits. Every null and 0L written here is
     * therefore discarded and replaced by its default, so mobile and headImg start as "" rather
     * than null.
     */
    public ContactDetailBean() {
        this(null, 0L, 0L, 0L, null, null, null, null, null, null, null, 0L, null, null, 16383, null);
    }

    // Each bit set in mask keeps the bean's current value instead of the given argument.
    public static ContactDetailBean copy$default(ContactDetailBean contactDetailBean, String name, long id, long localId, long userId, String mobile, String fieldList, String createTime, String updateTime, String headImg, String nickname, String cardAddress, long remindCycle, String remindInitDate, String isWatch, int mask, Object obj) {
        // Example: mask 16382 sets every bit except bit 1, so the copy keeps all current values
        // but takes the given name. The obj argument is never read.
        return contactDetailBean.copy((mask & 1) != 0 ? contactDetailBean.name : name, (mask & 2) != 0 ? contactDetailBean.id : id, (mask & 4) != 0 ? contactDetailBean.localId : localId, (mask & 8) != 0 ? contactDetailBean.userId : userId, (mask & 16) != 0 ? contactDetailBean.mobile : mobile, (mask & 32) != 0 ? contactDetailBean.fieldList : fieldList, (mask & 64) != 0 ? contactDetailBean.createTime : createTime, (mask & 128) != 0 ? contactDetailBean.updateTime : updateTime, (mask & 256) != 0 ? contactDetailBean.headImg : headImg, (mask & 512) != 0 ? contactDetailBean.nickname : nickname, (mask & 1024) != 0 ? contactDetailBean.cardAddress : cardAddress, (mask & 2048) != 0 ? contactDetailBean.remindCycle : remindCycle, (mask & 4096) != 0 ? contactDetailBean.remindInitDate : remindInitDate, (mask & 8192) != 0 ? contactDetailBean.isWatch : isWatch);
    }

    /**
     * Runs the same eight non-null checks as the primary constructor before building the new bean.
     * The new bean holds the same String references as the arguments, which is harmless since
     * String is immutable.
     */
    public final ContactDetailBean copy(String name, long id, long localId, long userId, String mobile, String fieldList, String createTime, String updateTime, String headImg, String nickname, String cardAddress, long remindCycle, String remindInitDate, String isWatch) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fieldList, "fieldList");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(updateTime, "updateTime");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(cardAddress, "cardAddress");
        Intrinsics.checkNotNullParameter(remindInitDate, "remindInitDate");
        Intrinsics.checkNotNullParameter(isWatch, "isWatch");
        return new ContactDetailBean(name, id, localId, userId, mobile, fieldList, createTime, updateTime, headImg, nickname, cardAddress, remindCycle, remindInitDate, isWatch);
    }

    public final String getCardAddress() {
        return this.cardAddress;
    }

    public final String getFieldList() {
        return this.fieldList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel written by writeToParcel holds only strings and longs, with
        // nothing that needs the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactDetailBean)) {
            return false;
        }
        ContactDetailBean other = (ContactDetailBean) obj;
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal, so the
        // nullable mobile and headImg compare without throwing. The longs are compared with ==.
        return Intrinsics.areEqual(this.name, other.name) && this.id == other.id && this.localId == other.localId && this.userId == other.userId && Intrinsics.areEqual(this.mobile, other.mobile) && Intrinsics.areEqual(this.fieldList, other.fieldList) && Intrinsics.areEqual(this.createTime, other.createTime) && Intrinsics.areEqual(this.updateTime, other.updateTime) && Intrinsics.areEqual(this.headImg, other.headImg) && Intrinsics.areEqual(this.nickname, other.nickname) && Intrinsics.areEqual(this.cardAddress, other.cardAddress) && this.remindCycle == other.remindCycle && Intrinsics.areEqual(this.remindInitDate, other.remindInitDate) && Intrinsics.areEqual(this.isWatch, other.isWatch);
    }

    public final long getId() {
        return this.id;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final String getMobile() {
        return this.mobile;
    }

    @Override
    public int hashCode() {
        // Starts from name and folds in each field in declaration order as result * 31 +
        // fieldHash, with int overflow wrapping silently. Beans that are equal under equals
        // therefore always give the same hash. name.hashCode() has no null guard here, unlike
        // mobile and headImg.
        int result = this.name.hashCode();
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.localId);
        result = result * 31 + Long.hashCode(this.userId);
        // null and "" both add 0 here, since "".hashCode() is 0. Two beans differing only in that
        // way share a hash, and equals still tells them apart.
        result = result * 31 + (this.mobile == null ? 0 : this.mobile.hashCode());
        result = result * 31 + this.fieldList.hashCode();
        result = result * 31 + this.createTime.hashCode();
        result = result * 31 + this.updateTime.hashCode();
        result = result * 31 + (this.headImg == null ? 0 : this.headImg.hashCode());
        result = result * 31 + this.nickname.hashCode();
        result = result * 31 + this.cardAddress.hashCode();
        result = result * 31 + Long.hashCode(this.remindCycle);
        result = result * 31 + this.remindInitDate.hashCode();
        return result * 31 + this.isWatch.hashCode();
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getRemindCycle() {
        return this.remindCycle;
    }

    public final String getRemindInitDate() {
        return this.remindInitDate;
    }

    public final String isWatch() {
        return this.isWatch;
    }

    public final void setCardAddress(String cardAddress) {
        Intrinsics.checkNotNullParameter(cardAddress, "<set-?>");
        this.cardAddress = cardAddress;
    }

    public final void setFieldList(String fieldList) {
        Intrinsics.checkNotNullParameter(fieldList, "<set-?>");
        this.fieldList = fieldList;
    }

    public final void setHeadImg(String headImg) {
        // headImg and mobile accept null here. The other String setters first pass their argument
        // to Intrinsics.checkNotNullParameter.
        this.headImg = headImg;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRemindCycle(long remindCycle) {
        this.remindCycle = remindCycle;
    }

    public final void setRemindInitDate(String remindInitDate) {
        Intrinsics.checkNotNullParameter(remindInitDate, "<set-?>");
        this.remindInitDate = remindInitDate;
    }

    public final void setWatch(String isWatch) {
        Intrinsics.checkNotNullParameter(isWatch, "<set-?>");
        this.isWatch = isWatch;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; a null mobile or headImg prints as "null".
        return "ContactDetailBean(name=" + this.name + ", id=" + this.id + ", localId=" + this.localId + ", userId=" + this.userId + ", mobile=" + this.mobile + ", fieldList=" + this.fieldList + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", headImg=" + this.headImg + ", nickname=" + this.nickname + ", cardAddress=" + this.cardAddress + ", remindCycle=" + this.remindCycle + ", remindInitDate=" + this.remindInitDate + ", isWatch=" + this.isWatch + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name passed to the check is "out", not "parcel", so a failure message names "out".
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the wire format. createFromParcel reads a String, three longs, seven
        // Strings, a long and two Strings in exactly this sequence. Reordering either side without
        // the other shifts every later value into the wrong field.
        parcel.writeString(this.name);
        parcel.writeLong(this.id);
        parcel.writeLong(this.localId);
        parcel.writeLong(this.userId);
        parcel.writeString(this.mobile);
        parcel.writeString(this.fieldList);
        parcel.writeString(this.createTime);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.headImg);
        parcel.writeString(this.nickname);
        parcel.writeString(this.cardAddress);
        parcel.writeLong(this.remindCycle);
        parcel.writeString(this.remindInitDate);
        parcel.writeString(this.isWatch);
    }

    public static final class Creator implements Parcelable.Creator<ContactDetailBean> {
        @Override
        public final ContactDetailBean createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in constructor order, which matches the write order in
            // writeToParcel. A null read back into any checked position, such as name, makes the
            // constructor throw, while a null mobile or headImg passes through.
            return new ContactDetailBean(parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ContactDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ContactDetailBean[size];
        }
    }
}
