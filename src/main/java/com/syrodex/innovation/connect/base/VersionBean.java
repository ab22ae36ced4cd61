/*
 * Describes an available app version and makes it Parcelable, so it can be stored and copied.
 * copy() builds an independent instance by writing this bean to a Parcel and reading it back
 * through CREATOR. That only works while writeToParcel and createFromParcel keep the same field
 * order. protocolUpdate is optional and sits behind a 0/1 marker, and localPath is the only field
 * with a setter.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The latest app version from /api/version/getLatestVersion, kept in MMKV "version_data".
 * localPath is set on the device once the apk has been downloaded.
 */
public final class VersionBean implements Parcelable {

    /** 版本名称 */
    private String version = "";
    private String title = "";
    /** 更新说明 */
    private String content = "";
    /** "T" when the update must be installed */
    private String isForce = "F";
    private String updateVersion = "";
    /** apk download address */
    private String url = "";
    /**
     * 0 until filled; an int, so it is written with writeInt between the strings.
     */
    private int versionCode;
    /** JSON array of PolicyBean */
    private String agreementPolicyArray;
    /**
     * Null by default; writeToParcel writes its fields only when it is present.
     */
    private ProtocolUpdateBean protocolUpdate;
    private String localPath = "";

    public VersionBean() {
    }

    /** A separate bean with the same values, written and read back through a Parcel. */
    public VersionBean copy() {
        // Takes a Parcel from the system pool; the finally block returns it with recycle even if
        // reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the first written byte; without it the read would start at the end of the
            // data and fail or give empty values.
            parcel.setDataPosition(0);
            // For example, a bean with protocolUpdate null writes marker 0, and the copy also gets
            // null.
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAgreementPolicyArray() {
        return agreementPolicyArray;
    }

    public ProtocolUpdateBean getProtocolUpdate() {
        return protocolUpdate;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(isForce);
        dest.writeString(updateVersion);
        dest.writeString(url);
        // versionCode sits between strings, so the reader must call readInt at the same point.
        dest.writeInt(versionCode);
        dest.writeString(agreementPolicyArray);
        if (protocolUpdate == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Its own fields follow the marker inline, so ProtocolUpdateBean must read back
            // exactly what it writes here.
            protocolUpdate.writeToParcel(dest, flags);
        }
        dest.writeString(localPath);
    }

    public static final Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel parcel) {
            VersionBean bean = new VersionBean();
            bean.version = parcel.readString();
            bean.title = parcel.readString();
            bean.content = parcel.readString();
            // A null written here reads back as null, not as the "F" default.
            bean.isForce = parcel.readString();
            bean.updateVersion = parcel.readString();
            bean.url = parcel.readString();
            bean.versionCode = parcel.readInt();
            bean.agreementPolicyArray = parcel.readString();
            bean.protocolUpdate = parcel.readInt() == 0 ? null : ProtocolUpdateBean.CREATOR.createFromParcel(parcel);
            bean.localPath = parcel.readString();
            return bean;
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
