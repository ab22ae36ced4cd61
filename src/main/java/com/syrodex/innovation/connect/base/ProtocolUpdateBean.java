/*
 * Carries the contents of a protocol dialog: a login flag string, an id, a title, the body text
 * and the texts of the two buttons. writeToParcel writes the six fields in a fixed order, and
 * Creator reads them back in that same order into the full constructor. Gson reads the id field
 * through LongDefault1Adapter. When defaults are used, the refuse button reads "退出应用" and the
 * agree button "同意并继续".
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.JsonAdapter;

/**
 * ( 用户协议&隐私政策 )
 */
public final class ProtocolUpdateBean implements Parcelable {

    /**
     * 是否为登录
     */
    private String isLogin;

    /**
     * Gson routes this field through LongDefault1Adapter instead of its built-in long handling,
     * both when reading and when writing JSON.
     */
    @JsonAdapter(LongDefault1Adapter.class)
    private long id;

    private String title;

    /**
     * 弹框的内容
     */
    private String content;

    /**
     * 不同意按钮的文字
     */
    private String btnNo;

    /**
     * 同意按钮的文字
     */
    private String btnYes;

    public ProtocolUpdateBean(String isLogin, long id, String title, String content, String btnNo, String btnYes) {
        this.isLogin = isLogin;
        this.id = id;
        this.title = title;
        this.content = content;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
    }

    // mask 中置位的参数使用默认值
    public ProtocolUpdateBean(String isLogin, long id, String title, String content, String btnNo, String btnYes,
            int mask, DefaultConstructorMarker marker) {
        // The mask bits map to 1 isLogin, 2 id, 4 title, 8 content, 0x10 btnNo and 0x20 btnYes.
        // For example, mask 0x30 keeps the first four arguments and uses the default button texts.
        this((mask & 1) != 0 ? "" : isLogin, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : title,
                (mask & 8) == 0 ? content : "", (mask & 0x10) != 0 ? "退出应用" : btnNo,
                (mask & 0x20) != 0 ? "同意并继续" : btnYes);
    }

    /**
     * Same result as mask 0x3F: empty strings, id 0 and the two default button texts.
     */
    public ProtocolUpdateBean() {
        this("", 0, "", "", "退出应用", "同意并继续");
    }

    public String getBtnNo() {
        return btnNo;
    }

    public String getBtnYes() {
        return btnYes;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProtocolUpdateBean)) return false;

        ProtocolUpdateBean that = (ProtocolUpdateBean) other;
        if (!Intrinsics.areEqual(isLogin, that.isLogin)) return false;
        if (id != that.id) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(content, that.content)) return false;
        if (!Intrinsics.areEqual(btnNo, that.btnNo)) return false;
        if (!Intrinsics.areEqual(btnYes, that.btnYes)) return false;

        return true;
    }

    /**
     * Returns the raw string; the class never converts it to a boolean.
     */
    public String getIsLogin() {
        return isLogin;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string directly, so all five string fields must be non-null when
        // hashing.
        int result = isLogin.hashCode();
        result = 31 * result + Long.hashCode(id);
        result = 31 * result + title.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + btnNo.hashCode();
        result = 31 * result + btnYes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProtocolUpdateBean(isLogin=" + isLogin + ", id=" + id + ", title=" + title + ", content=" + content
                + ", btnNo=" + btnNo + ", btnYes=" + btnYes + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order isLogin, id, title, content, btnNo, btnYes. createFromParcel reads
        // in this same sequence, so a change here must be mirrored there.
        dest.writeString(isLogin);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(btnNo);
        dest.writeString(btnYes);
    }

    public static final Parcelable.Creator<ProtocolUpdateBean> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<ProtocolUpdateBean> {

        @Override
        public final ProtocolUpdateBean createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the Parcel reads happen in the order
            // written. That order matches both writeToParcel and the constructor's parameter
            // order.
            return new ProtocolUpdateBean(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ProtocolUpdateBean[] newArray(int i) {
            return new ProtocolUpdateBean[i];
        }
    }

}
