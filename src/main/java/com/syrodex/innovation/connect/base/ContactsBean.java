/*
 * Holds one contact entry as mutable data: display name and pinyin, phone, note, email, list
 * colour index, and flags for matching the local address book, being a mobile number and being
 * selected. The main constructor rejects null for every String argument. The mask constructor
 * swaps chosen arguments for defaults, and the no-argument constructor sets all thirteen mask
 * bits. equals and hashCode cover every field, including the mutable selection and match flags.
 * Changing any of them through a setter while the bean sits in a hash-based collection leaves it
 * stored under its old hash.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsBean {

    /** 数据库标识id */
    private long id;
    /**
     * Set only through a constructor; there is no setter.
     */
    private int colorIndex;
    /** 是否与手机通信相同号码 */
    private boolean samePhone;
    /** 与本地通信录是否相同联系人 */
    private boolean sameName;
    /**
     * Part of equals and hashCode, so toggling it through setSelect changes the bean's identity
     * for hashing.
     */
    private boolean isSelect;
    /** 姓名后两个汉字 */
    private String lastTwo;
    private String initials;
    private String name;
    private String phone;
    /** 备注 */
    private String note;
    /**
     * note and email have no accessors in this class; they are set only through a constructor and
     * appear only in toString, equals and hashCode.
     */
    private String email;
    private boolean isMobile;
    private String pinyinName;
    /**
     * 与本地通信录是否相同联系人
     */
    public final void setSameName(boolean same) {
        sameName = same;
    }

    public final boolean isSameName() {
        return sameName;
    }

    /**
     * 联系人的数据库标识id
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public final int getColorIndex() {
        return colorIndex;
    }

    public final boolean isSamePhone() {
        return samePhone;
    }

    public final void setSamePhone(boolean samePhone) {
        this.samePhone = samePhone;
    }

    /**
     * 是否是手机号码
     */
    public final boolean isMobile() {
        return isMobile;
    }

    public final void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setSelect(boolean select) {
        isSelect = select;
    }

    public final String getLastTwo() {
        return lastTwo;
    }

    /**
     * Every String setter rejects null, keeping the non-null invariant that hashCode depends on.
     */
    public final void setLastTwo(String lastTwo) {
        Intrinsics.checkNotNullParameter(lastTwo, "<set-?>");
        this.lastTwo = lastTwo;
    }

    public final String getInitials() {
        return initials;
    }

    public final void setInitials(String initials) {
        Intrinsics.checkNotNullParameter(initials, "<set-?>");
        this.initials = initials;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    public final String getPinyinName() {
        return pinyinName;
    }

    public final void setPinyinName(String pinyinName) {
        Intrinsics.checkNotNullParameter(pinyinName, "<set-?>");
        this.pinyinName = pinyinName;
    }

    /**
     * Primitive arguments are stored as given. Any null String argument makes the matching
     * Intrinsics check throw before any field is assigned.
     */
    public ContactsBean(long id, int colorIndex, boolean samePhone, boolean sameName, boolean isSelect, String lastTwo, String initials, String name, String phone, String note, String email, boolean isMobile, String pinyinName) {

        Intrinsics.checkNotNullParameter(lastTwo, "lastTwo");
        Intrinsics.checkNotNullParameter(initials, "initials");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(pinyinName, "pinyinName");

        this.id = id;
        this.colorIndex = colorIndex;
        this.samePhone = samePhone;
        this.sameName = sameName;
        this.isSelect = isSelect;
        this.lastTwo = lastTwo;
        this.initials = initials;
        this.name = name;
        this.phone = phone;
        this.note = note;
        this.email = email;
        this.isMobile = isMobile;
        this.pinyinName = pinyinName;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ContactsBean(long id, int colorIndex, boolean samePhone, boolean sameName, boolean isSelect, String lastTwo, String initials, String name, String phone, String note, String email, boolean isMobile, String pinyinName, int mask, DefaultConstructorMarker marker) {
        // For example, mask 32 | 256 = 288 replaces lastTwo and phone with "" and passes the rest
        // through. The defaults are 0 for the numbers, false for the flags and "" for the strings.
        // The marker argument is ignored.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : colorIndex, (mask & 4) != 0 ? false : samePhone, (mask & 8) != 0 ? false : sameName, (mask & 16) != 0 ? false : isSelect, (mask & 32) != 0 ? "" : lastTwo, (mask & 64) != 0 ? "" : initials, (mask & 128) != 0 ? "" : name, (mask & 256) != 0 ? "" : phone, (mask & 512) != 0 ? "" : note, (mask & 1024) != 0 ? "" : email, (mask & 2048) != 0 ? false : isMobile, (mask & 4096) != 0 ? "" : pinyinName);
    }

    public ContactsBean() {
        // 8191 is 2^13 − 1, so each of the thirteen arguments takes its default, and the nulls
        // passed here never reach the non-null checks.
        this(0, 0, false, false, false, null, null, null, null, null, null, false, null, 8191, null);
    }

    @Override
    public String toString() {
        return "ContactsBean(id=" + id + ", colorIndex="+colorIndex + ", samePhone=" + samePhone + ", sameName=" + sameName + ", isSelect=" + isSelect + ", lastTwo=" + lastTwo + ", initials=" + initials + ", name=" + name + ", phone=" + phone + ", note="+note+", email=" + email + ", isMobile=" + isMobile +
                ", pinyinName=" + pinyinName + ')';
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the factor 31, booleans as 1 or 0. Every String is
        // dereferenced directly, which holds only because nulls are blocked at construction and in
        // the setters.
        int result = Long.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.colorIndex);
        result = result * 31 + (samePhone ? 1 : 0);
        result = result * 31 + (sameName ? 1 : 0);
        result = result * 31 + (isSelect ? 1 : 0);
        result = result * 31 + this.lastTwo.hashCode();
        result = result * 31 + this.initials.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.phone.hashCode();
        result = result * 31 + this.note.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + (isMobile ? 1 : 0);
        result = result * 31 + this.pinyinName.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object object) {
        // Compares all thirteen fields in declaration order and returns false at the first
        // difference. This is consistent with hashCode, which uses the same fields.
        if(this == object) {
            return true;
        } else if(!(object instanceof ContactsBean)) {
            return false;
        } else {
            ContactsBean bean = (ContactsBean)object;
            if(this.id != bean.id) {
                return false;
            } else if (colorIndex != bean.getColorIndex()){
                return false;
            } else if(this.samePhone != bean.samePhone) {
                return false;
            } else if(this.sameName != bean.sameName) {
                return false;
            }else if(this.isSelect != bean.isSelect) {
                return false;
            } else if(!Intrinsics.areEqual(this.lastTwo, bean.lastTwo)) {
                return false;
            } else if(!Intrinsics.areEqual(this.initials, bean.initials)) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, bean.name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.phone, bean.phone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, bean.note)) {
                return false;
            }else if (!Intrinsics.areEqual(this.email, bean.email)){
                return false;
            }else if (this.isMobile != bean.isMobile) {
                return false;
            } else if(!Intrinsics.areEqual(this.pinyinName, bean.pinyinName)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
