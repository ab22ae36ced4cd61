/*
 * Holds the signed-in user's account data and guide flags, and makes them Parcelable so the object
 * can be stored or handed on as a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in exactly the same order, because a Parcel has no field names. The settings object
 * comes after a 0/1 presence marker, so a null value round-trips as null. Only
 * tipTodoLeftSideLongPress and tipConnectionCondition have setters here; a change made through
 * them stays in this object until it is written again.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user as the login answers give it; kept in MMKV "user_info". The tip* flags are
 * "T" while the matching guide is still to be shown.
 */
public final class UserInfo implements Parcelable {

    /**
     * Has no initializer, so it is 0 until a parcel or a parser fills it.
     */
    private long id;
    private String mobile = "";
    private String token = "";
    /** "F" until the user has set a data secret key */
    private String isSecret;
    /** "T" when the account has a password */
    private String isPwd;
    private String timestamp = "";
    /**
     * Starts as an empty bean, so getSettings is non-null on a newly built object; one read from a
     * parcel whose marker is 0 has null here.
     */
    private AppSettingBean settings = new AppSettingBean();
    private String tipTodoLeftSideLongPress = "";
    private String tipCalendar = "";
    private String tipTodoComplete = "";
    private String tipClientAddress = "";
    private String tipGuide = "";
    private String tipConnectionDetailMore = "";
    private String tipConnectionAnalysisHand = "";
    private String tipConnectionCondition = "";

    /**
     * Keeps the field defaults; createFromParcel then overwrites every field.
     */
    public UserInfo() {
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getIsSecret() {
        return isSecret;
    }

    public String getIsPwd() {
        return isPwd;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public AppSettingBean getSettings() {
        return settings;
    }

    public String getTipTodoLeftSideLongPress() {
        return tipTodoLeftSideLongPress;
    }

    /**
     * Returns nothing and writes nothing to storage by itself.
     */
    public void setTipTodoLeftSideLongPress(String tipTodoLeftSideLongPress) {
        this.tipTodoLeftSideLongPress = tipTodoLeftSideLongPress;
    }

    public String getTipCalendar() {
        return tipCalendar;
    }

    public String getTipTodoComplete() {
        return tipTodoComplete;
    }

    public String getTipClientAddress() {
        return tipClientAddress;
    }

    public String getTipGuide() {
        return tipGuide;
    }

    public String getTipConnectionDetailMore() {
        return tipConnectionDetailMore;
    }

    public String getTipConnectionAnalysisHand() {
        return tipConnectionAnalysisHand;
    }

    public String getTipConnectionCondition() {
        return tipConnectionCondition;
    }

    public void setTipConnectionCondition(String tipConnectionCondition) {
        this.tipConnectionCondition = tipConnectionCondition;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, six strings, settings marker (plus settings), then eight tip strings;
        // the reader below follows the same order.
        dest.writeLong(id);
        dest.writeString(mobile);
        dest.writeString(token);
        dest.writeString(isSecret);
        dest.writeString(isPwd);
        dest.writeString(timestamp);
        // The marker lets the reader tell null from present; a null settings writes only 0 and
        // none of its fields.
        if (settings == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            settings.writeToParcel(dest, flags);
        }
        dest.writeString(tipTodoLeftSideLongPress);
        dest.writeString(tipCalendar);
        dest.writeString(tipTodoComplete);
        dest.writeString(tipClientAddress);
        dest.writeString(tipGuide);
        dest.writeString(tipConnectionDetailMore);
        dest.writeString(tipConnectionAnalysisHand);
        dest.writeString(tipConnectionCondition);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            // Defaults set by the constructor are replaced one by one; a string written as null
            // reads back as null, not as "".
            UserInfo info = new UserInfo();
            info.id = parcel.readLong();
            info.mobile = parcel.readString();
            info.token = parcel.readString();
            info.isSecret = parcel.readString();
            info.isPwd = parcel.readString();
            info.timestamp = parcel.readString();
            // Must mirror the marker written above: reading it as a string, or skipping it, would
            // shift every tip flag that follows.
            info.settings = parcel.readInt() == 0 ? null : AppSettingBean.CREATOR.createFromParcel(parcel);
            info.tipTodoLeftSideLongPress = parcel.readString();
            info.tipCalendar = parcel.readString();
            info.tipTodoComplete = parcel.readString();
            info.tipClientAddress = parcel.readString();
            info.tipGuide = parcel.readString();
            info.tipConnectionDetailMore = parcel.readString();
            info.tipConnectionAnalysisHand = parcel.readString();
            info.tipConnectionCondition = parcel.readString();
            return info;
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays; its elements start null.
            return new UserInfo[size];
        }
    };
}
