/*
 * Holds the seven text values of a tip or survey prompt as non-null strings and moves them across
 * Android Parcels. The primary constructor rejects null for every field. The mask constructor and
 * the no-argument constructor fill any unspecified field with an empty string. writeToParcel and
 * CREATOR must keep the same seven-field order, and equality, hashing and toString cover all seven
 * fields.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TipQuestionSurveyBean implements Parcelable {

    private String content;
    private String title;
    private String url;
    private String btnYes;
    private String btnNo;

    private String isShow;

    public final String getBtnNo() {
        return btnNo;
    }

    public final String getBtnYes() {
        return btnYes;
    }

    public final String getContent() {
        return content;
    }

    public final String getTipQuestionSurvey() {
        return tipQuestionSurvey;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    private String tipQuestionSurvey;

    /**
     * Every argument is checked before any field is assigned, so a null in any position throws and
     * no half-built bean is created; hashCode relies on this when it calls hashCode on each field
     * without a null check.
     */
    public TipQuestionSurveyBean(String content, String title, String url, String btnYes, String btnNo, String isShow,
                                 String tipQuestionSurvey) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(btnYes, "btnYes");
        Intrinsics.checkParameterIsNotNull(btnNo, "btnNo");
        Intrinsics.checkParameterIsNotNull(isShow, "isShow");
        Intrinsics.checkParameterIsNotNull(tipQuestionSurvey, "tipQuestionSurvey");
        this.content = content;
        this.title = title;
        this.url = url;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
        this.isShow = isShow;
        this.tipQuestionSurvey = tipQuestionSurvey;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public TipQuestionSurveyBean(String content, String title, String url, String btnYes, String btnNo, String isShow,
                                 String tipQuestionSurvey, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x60 sets bits 0x20 and 0x40, so isShow and tipQuestionSurvey become ""
        // while the other five arguments pass through unchanged.
        this((mask & 1) != 0 ? "" : content, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : url,
                (mask & 8) != 0 ? "" : btnYes, (mask & 0x10) != 0 ? "" : btnNo, (mask & 0x20) != 0 ? "" : isShow,
                (mask & 0x40) != 0 ? "" : tipQuestionSurvey);
    }

    public final String getIsShow() {
        return isShow;
    }

    public TipQuestionSurveyBean() {
        // All seven fields start as empty strings, so any two default beans are equal and have the
        // same hash.
        this("", "", "", "", "", "", "");
    }

    public static final Creator<TipQuestionSurveyBean> CREATOR = new Creator<TipQuestionSurveyBean>() {
        @Override
        public TipQuestionSurveyBean createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "parcel");
            // The reads are positional and must follow the order writeToParcel uses: content,
            // title, url, btnYes, btnNo, isShow, tipQuestionSurvey. Adding or moving a field on
            // one side only shifts every later value into the wrong parameter, and a null read
            // string fails the constructor's check.
            return new TipQuestionSurveyBean(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            );
        }

        @Override
        public TipQuestionSurveyBean[] newArray(int size) {
            return new TipQuestionSurveyBean[size];
        }
    };

    /**
     * Writes the fields in exactly the order createFromParcel reads them back; flags is not used.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkParameterIsNotNull(out, "out");
        out.writeString(content);
        out.writeString(title);
        out.writeString(url);
        out.writeString(btnYes);
        out.writeString(btnNo);
        out.writeString(isShow);
        out.writeString(tipQuestionSurvey);
    }

    public int describeContents() {
        // Zero because only strings are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Compares all seven fields in declaration order with Intrinsics.areEqual and returns false at
     * the first mismatch.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TipQuestionSurveyBean)) {
            return false;
        } else {
            TipQuestionSurveyBean other = (TipQuestionSurveyBean) obj;
            if (!Intrinsics.areEqual(this.content, other.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.url, other.url)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.btnYes, other.btnYes)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.btnNo, other.btnNo)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isShow, other.isShow)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.tipQuestionSurvey, other.tipQuestionSurvey)) {
                        return false;
                    }

                }
            }
            return true;
        }

    }

    public final int hashCode() {
        // Folds the seven field hashes with the usual multiply-by-31 step, in the same field order
        // that equals compares, so equal beans always hash equally.
        int result = this.content.hashCode();
        int partial = (result * 31 + this.title.hashCode()) * 31 + this.url.hashCode();
        result = (partial * 31 + this.btnYes.hashCode()) * 31 + this.btnNo.hashCode();
        result = (result * 31 + this.isShow.hashCode()) * 31 + this.tipQuestionSurvey.hashCode();
        return result;
    }

    public String toString() {
        return "TipQuestionSurveyBean(content=" + this.content + ", title=" + this.title + ", url=" + this.url + ", btnYes=" + this.btnYes + ", btnNo=" + this.btnNo + ", isShow=" + this.isShow + ", tipQuestionSurvey=" + this.tipQuestionSurvey + ')';
    }


}
