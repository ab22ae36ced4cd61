/*
 * Holds a name, a mobileStr string and ten lists: mail, mobile, telephone, department, website,
 * address, qq and weChat hold strings, while companyDeptPost holds Gson JsonObject entries. The
 * main constructor rejects null for every argument. The masked constructor first swaps each
 * flagged argument for an empty string or a new empty list, and the no-argument constructor flags
 * all eleven, giving an instance with every field empty. Only mobileStr can be changed afterwards;
 * equals, hashCode and toString span all eleven fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class CardInfoBean {
    private String name;
    private String mobileStr;
    private ArrayList<String> mail;
    private ArrayList<String> mobile;
    private ArrayList<JsonObject> companyDeptPost;
    private ArrayList<String> telephone;
    private ArrayList<String> department;
    private ArrayList<String> website;
    private ArrayList<String> address;
    private ArrayList<String> qq;
    private ArrayList<String> weChat;

    /**
     * Every argument is checked before any field is assigned, so a null anywhere throws before the
     * object is filled in; lists are kept by reference.
     */
    public CardInfoBean(
            String name,
            String mobileStr,
            ArrayList<String> mail,
            ArrayList<String> mobile,
            ArrayList<JsonObject> companyDeptPost,
            ArrayList<String> telephone,
            ArrayList<String> department,
            ArrayList<String> website,
            ArrayList<String> address,
            ArrayList<String> qq,
            ArrayList<String> weChat
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mobileStr, "mobileStr");
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(companyDeptPost, "companyDeptPost");
        Intrinsics.checkNotNullParameter(telephone, "telephone");
        Intrinsics.checkNotNullParameter(department, "department");
        Intrinsics.checkNotNullParameter(website, "website");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(qq, "qq");
        Intrinsics.checkNotNullParameter(weChat, "weChat");
        this.name = name;
        this.mobileStr = mobileStr;
        this.mail = mail;
        this.mobile = mobile;
        this.companyDeptPost = companyDeptPost;
        this.telephone = telephone;
        this.department = department;
        this.website = website;
        this.address = address;
        this.qq = qq;
        this.weChat = weChat;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public CardInfoBean(
            String name,
            String mobileStr,
            ArrayList mail,
            ArrayList mobile,
            ArrayList companyDeptPost,
            ArrayList telephone,
            ArrayList department,
            ArrayList website,
            ArrayList address,
            ArrayList qq,
            ArrayList weChat,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit values run in argument order, from 1 for name to 1024 for weChat. For example, mask
        // 6 (2 + 4) defaults mobileStr to an empty string and mail to a new list, while the other
        // nine arguments stay as passed.
        this(
                (mask & 1) != 0 ? "" : name,
                (mask & 2) != 0 ? "" : mobileStr,
                (mask & 4) != 0 ? new ArrayList() : mail,
                (mask & 8) != 0 ? new ArrayList() : mobile,
                (mask & 16) != 0 ? new ArrayList() : companyDeptPost,
                (mask & 32) != 0 ? new ArrayList() : telephone,
                (mask & 64) != 0 ? new ArrayList() : department,
                (mask & 128) != 0 ? new ArrayList() : website,
                (mask & 256) != 0 ? new ArrayList() : address,
                (mask & 512) != 0 ? new ArrayList() : qq,
                (mask & 1024) != 0 ? new ArrayList() : weChat
        );
    }

    public CardInfoBean() {
        // 2047 is 2^11 - 1, setting every bit from 1 to 1024, so all eleven nulls are replaced
        // before the null checks run.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public final ArrayList<String> getAddress() {
        return this.address;
    }

    /**
     * Unlike the other lists, entries here are JsonObject values, whose members are read by key.
     */
    public final ArrayList<JsonObject> getCompanyDeptPost() {
        return this.companyDeptPost;
    }

    public final ArrayList<String> getMail() {
        return this.mail;
    }

    public final ArrayList<String> getMobile() {
        return this.mobile;
    }

    /**
     * mobileStr is the only field with a setter; every other field is fixed after construction
     * apart from changes to its list's contents.
     */
    public final String getMobileStr() {
        return this.mobileStr;
    }

    /**
     * Compares the eleven fields in declaration order and stops at the first difference; lists
     * match only with equal elements in the same order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardInfoBean)) {
            return false;
        }

        CardInfoBean cardInfoBean = (CardInfoBean) obj;
        if (!Intrinsics.areEqual(this.name, cardInfoBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobileStr, cardInfoBean.mobileStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mail, cardInfoBean.mail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mobile, cardInfoBean.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.companyDeptPost, cardInfoBean.companyDeptPost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.telephone, cardInfoBean.telephone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.department, cardInfoBean.department)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.website, cardInfoBean.website)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, cardInfoBean.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qq, cardInfoBean.qq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weChat, cardInfoBean.weChat)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<String> getQq() {
        return this.qq;
    }

    public final ArrayList<String> getTelephone() {
        return this.telephone;
    }

    public int hashCode() {
        // Every field is dereferenced without a null guard, which holds because both the
        // constructor and setMobileStr refuse null. The chain multiplies by 31 before adding each
        // next field, in declaration order.
        return (((((((((((((((((((this.name.hashCode() * 31) + this.mobileStr.hashCode()) * 31) + this.mail.hashCode()) * 31) + this.mobile.hashCode()) * 31) + this.companyDeptPost.hashCode()) * 31) + this.telephone.hashCode()) * 31) + this.department.hashCode()) * 31) + this.website.hashCode()) * 31) + this.address.hashCode()) * 31) + this.qq.hashCode()) * 31) + this.weChat.hashCode();
    }

    public final ArrayList<String> getWeChat() {
        return this.weChat;
    }

    public final ArrayList<String> getWebsite() {
        return this.website;
    }

    public final void setMobileStr(
            String mobileStr
    ) {
        // The setter keeps the constructor's non-null rule, which hashCode and toString rely on.
        Intrinsics.checkNotNullParameter(mobileStr, "<set-?>");
        this.mobileStr = mobileStr;
    }

    public String toString() {
        // Each list prints through its own toString, so its full contents appear in the result.
        return "CardInfoBean(name=" + this.name + ", mobileStr=" + this.mobileStr + ", mail=" + this.mail + ", mobile=" + this.mobile + ", companyDeptPost=" + this.companyDeptPost + ", telephone=" + this.telephone + ", department=" + this.department + ", website=" + this.website + ", address=" + this.address + ", qq=" + this.qq + ", weChat=" + this.weChat + ')';
    }
}
