/*
 * Carries a set of mostly string settings plus two optional nested beans, and moves them between
 * Android components as a Parcelable. Most strings are required non-null: the main constructor and
 * the setters for those fields reject null. tipQuestionSurvey, tipCommemoration, tipReview,
 * tipContact, tipClientAddress and the two beans may hold null. The no-argument constructor goes
 * through the mask constructor, which swaps each flagged argument for a default before the main
 * constructor checks it. writeToParcel and Creator.createFromParcel share one field order, and
 * equals, hashCode and toString cover all twenty-one fields.
 */
package com.syrodex.innovation.connect.base;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AwakenBean
        implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, so it
     * has to stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AwakenBean> CREATOR = new AwakenBean.Creator();

    /**
     * The fields passed to Intrinsics.checkNotNullParameter here are the ones hashCode dereferences with no null guard.
     * tipQuestionSurvey, both nested beans, tipCommemoration, tipReview, tipContact and
     * tipClientAddress are not passed to it, and hashCode treats them as possibly null.
     */
    public AwakenBean(String warnModifyPassword, String privacyPolicyContent, String privacyPolicyTitle, String isWeb, String vipType, String birthTime, String connectCycleTime, String giftTime, String tipConnectionCard, String tipAssociateEvent, String tipFeedback, String tipQuestionSurvey, String tipConnectionCondition, String isRedemptionPage, ProtocolUpdateBean protocolUpdateBean, VersionBean versionBean, String tipCommemoration, String tipReview, String tipContact, String commemorationTime, String tipClientAddress) {
        // Every check runs before any field is assigned, so a null required argument throws and
        // leaves no partly built object. Values read by createFromParcel pass through these same
        // checks.
        Intrinsics.checkNotNullParameter((Object) warnModifyPassword, "warnModifyPassword");
        Intrinsics.checkNotNullParameter((Object) privacyPolicyContent, "privacyPolicyContent");
        Intrinsics.checkNotNullParameter((Object) privacyPolicyTitle, "privacyPolicyTitle");
        Intrinsics.checkNotNullParameter((Object) isWeb, "isWeb");
        Intrinsics.checkNotNullParameter((Object) vipType, "vipType");
        Intrinsics.checkNotNullParameter((Object) birthTime, "birthTime");
        Intrinsics.checkNotNullParameter((Object) connectCycleTime, "connectCycleTime");
        Intrinsics.checkNotNullParameter((Object) giftTime, "giftTime");
        Intrinsics.checkNotNullParameter((Object) tipConnectionCard, "tipConnectionCard");
        Intrinsics.checkNotNullParameter((Object) tipAssociateEvent, "tipAssociateEvent");
        Intrinsics.checkNotNullParameter((Object) tipFeedback, "tipFeedback");
        Intrinsics.checkNotNullParameter((Object) tipConnectionCondition, "tipConnectionCondition");
        Intrinsics.checkNotNullParameter((Object) isRedemptionPage, "isRedemptionPage");
        Intrinsics.checkNotNullParameter((Object) commemorationTime, "commemorationTime");
        this.warnModifyPassword = warnModifyPassword;
        this.privacyPolicyContent = privacyPolicyContent;
        this.privacyPolicyTitle = privacyPolicyTitle;
        this.isWeb = isWeb;
        this.vipType = vipType;
        this.birthTime = birthTime;
        this.connectCycleTime = connectCycleTime;
        this.giftTime = giftTime;
        this.tipConnectionCard = tipConnectionCard;
        this.tipAssociateEvent = tipAssociateEvent;
        this.tipFeedback = tipFeedback;
        // Stored without a check, like the other optional values below, so null is kept here and
        // written to and read from the Parcel as null.
        this.tipQuestionSurvey = tipQuestionSurvey;
        this.tipConnectionCondition = tipConnectionCondition;
        this.isRedemptionPage = isRedemptionPage;
        // The ProtocolUpdateBean argument goes into protocolUpdate and the VersionBean argument
        // into messageNotification; the field names differ from the parameter names.
        this.protocolUpdate = protocolUpdateBean;
        this.messageNotification = versionBean;
        this.tipCommemoration = tipCommemoration;
        this.tipReview = tipReview;
        this.tipContact = tipContact;
        this.commemorationTime = commemorationTime;
        this.tipClientAddress = tipClientAddress;
    }

    private String warnModifyPassword;
    private String privacyPolicyContent;
    private String privacyPolicyTitle;
    private String isWeb;
    private String vipType;
    private String birthTime;
    private String connectCycleTime;
    private String giftTime;
    private String tipConnectionCard;
    private String tipAssociateEvent;
    private String tipFeedback;
    /**
     * May be null: the constructor does not check it, and the class has no setter for it.
     */
    private String tipQuestionSurvey;
    private String tipConnectionCondition;
    private String isRedemptionPage;

    /**
     * Nullable. writeToParcel precedes it with a 0 or 1 presence flag, and messageNotification
     * below is handled the same way.
     */
    private ProtocolUpdateBean protocolUpdate;

    private VersionBean messageNotification;

    private String tipCommemoration;
    private String tipReview;
    private String tipContact;
    private String commemorationTime;
    private String tipClientAddress;

    public final String getWarnModifyPassword() {
        return this.warnModifyPassword;
    }

    /**
     * The "<set-?>" label names the rejected argument in the exception message. The same null
     * check is repeated in every checked setter below.
     */
    public final void setWarnModifyPassword(String warnModifyPassword) {
        Intrinsics.checkNotNullParameter((Object) warnModifyPassword, "<set-?>");
        this.warnModifyPassword = warnModifyPassword;
    }

    public final String getIsRedemptionPage() {
        return this.isRedemptionPage;
    }

    public final void setIsRedemptionPage(String isRedemptionPage) {
        Intrinsics.checkNotNullParameter((Object) isRedemptionPage, "<set-?>");
        this.isRedemptionPage = isRedemptionPage;
    }

    public final String getIsWeb() {
        return this.isWeb;
    }

    public final void setIsWeb(String isWeb) {
        Intrinsics.checkNotNullParameter((Object) isWeb, "<set-?>");
        this.isWeb = isWeb;
    }

    public final String getBirthTime() {
        return this.birthTime;
    }

    public final void setBirthTime(String birthTime) {
        Intrinsics.checkNotNullParameter((Object) birthTime, "<set-?>");
        this.birthTime = birthTime;
    }

    public final String getCommemorationTime() {
        return this.commemorationTime;
    }

    public final void setCommemorationTime(String commemorationTime) {
        Intrinsics.checkNotNullParameter((Object) commemorationTime, "<set-?>");
        this.commemorationTime = commemorationTime;
    }

    /**
     * This is the only getter for a nested bean. protocolUpdate has neither a getter nor a setter,
     * so outside this class it is reached only through equals, hashCode, toString and the Parcel.
     */
    public final VersionBean getMessageNotification() {
        return this.messageNotification;
    }

    public final String getTipAssociateEvent() {
        return this.tipAssociateEvent;
    }

    public final void setTipAssociateEvent(String tipAssociateEvent) {
        Intrinsics.checkNotNullParameter((Object) tipAssociateEvent, "<set-?>");
        this.tipAssociateEvent = tipAssociateEvent;
    }

    public final String getTipConnectionCard() {
        return this.tipConnectionCard;
    }

    public final void setTipConnectionCard(String tipConnectionCard) {
        Intrinsics.checkNotNullParameter((Object) tipConnectionCard, "<set-?>");
        this.tipConnectionCard = tipConnectionCard;
    }

    public final String getTipConnectionCondition() {
        return this.tipConnectionCondition;
    }

    public final void setTipConnectionCondition(String tipConnectionCondition) {
        Intrinsics.checkNotNullParameter((Object) tipConnectionCondition, "<set-?>");
        this.tipConnectionCondition = tipConnectionCondition;
    }

    public final String getConnectCycleTime() {
        return this.connectCycleTime;
    }

    public final void setConnectCycleTime(String connectCycleTime) {
        Intrinsics.checkNotNullParameter((Object) connectCycleTime, "<set-?>");
        this.connectCycleTime = connectCycleTime;
    }

    public final String getGiftTime() {
        return this.giftTime;
    }

    public final void setGiftTime(String giftTime) {
        Intrinsics.checkNotNullParameter((Object) giftTime, "<set-?>");
        this.giftTime = giftTime;
    }

    public final String getTipContact() {
        return this.tipContact;
    }

    /**
     * Unlike most setters, this one skips Intrinsics.checkNotNullParameter. hashCode null-guards tipContact, so null is
     * handled there.
     */
    public final void setTipContact(String tipContact) {
        this.tipContact = tipContact;
    }

    public final String getTipFeedback() {
        return this.tipFeedback;
    }

    public final void setTipFeedback(String tipFeedback) {
        Intrinsics.checkNotNullParameter((Object) tipFeedback, "<set-?>");
        this.tipFeedback = tipFeedback;
    }

    /**
     * Can return null, because tipQuestionSurvey is never null-checked.
     */
    public final String getTipQuestionSurvey() {
        return this.tipQuestionSurvey;
    }

    /**
     * This setter also skips Intrinsics.checkNotNullParameter, since hashCode guards tipClientAddress against null.
     */
    public final String getTipClientAddress() {
        return this.tipClientAddress;
    }

    public final void setTipClientAddress(String tipClientAddress) {
        // Accepts null; the value becomes the last string written to the Parcel.
        this.tipClientAddress = tipClientAddress;
    }

    @Override
    public String toString() {
        // Lists all twenty-one fields in declaration order. Null fields print as "null" through
        // string concatenation, and nested beans use their own toString.
        return "AwakenBean(warnModifyPassword=" + this.warnModifyPassword + ", privacyPolicyContent=" + this.privacyPolicyContent + ", privacyPolicyTitle=" + this.privacyPolicyTitle + ", isWeb=" + this.isWeb + ", vipType=" + this.vipType + ", birthTime=" + this.birthTime + ", connectCycleTime=" + this.connectCycleTime + ", giftTime=" + this.giftTime + ", tipConnectionCard=" + this.tipConnectionCard + ", tipAssociateEvent=" + this.tipAssociateEvent + ", tipFeedback=" + this.tipFeedback + ", tipQuestionSurvey=" + this.tipQuestionSurvey + ", tipConnectionCondition=" + this.tipConnectionCondition + ", isRedemptionPage=" + this.isRedemptionPage + ", protocolUpdate=" + this.protocolUpdate + ", messageNotification=" + this.messageNotification + ", tipCommemoration=" + this.tipCommemoration + ", tipReview=" + this.tipReview + ", tipContact=" + this.tipContact + ", commemorationTime=" + this.commemorationTime + ", tipClientAddress=" + this.tipClientAddress + ")";
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold: each step is (previous * 31) + fieldHash, and int overflow
        // wraps silently. These eleven strings are dereferenced with no guard, so this line relies
        // on the constructor checks and the checked setters to keep them non-null.
        int hashCode = ((((((((((((((((((((this.warnModifyPassword.hashCode() * 31) + this.privacyPolicyContent.hashCode()) * 31) + this.privacyPolicyTitle.hashCode()) * 31) + this.isWeb.hashCode()) * 31) + this.vipType.hashCode()) * 31) + this.birthTime.hashCode()) * 31) + this.connectCycleTime.hashCode()) * 31) + this.giftTime.hashCode()) * 31) + this.tipConnectionCard.hashCode()) * 31) + this.tipAssociateEvent.hashCode()) * 31) + this.tipFeedback.hashCode()) * 31;
        String tipQuestionSurvey = this.tipQuestionSurvey;
        // Starts at 0, so a null tipClientAddress adds nothing to the final sum.
        int clientAddressHash = 0;
        // A null-guarded field contributes 0, the same as an empty string because "".hashCode() is
        // 0. A null tipQuestionSurvey and an empty one therefore hash alike, while equals still
        // tells them apart.
        int hashCode2 = (((((hashCode + (tipQuestionSurvey == null ? 0 : tipQuestionSurvey.hashCode())) * 31) + this.tipConnectionCondition.hashCode()) * 31) + this.isRedemptionPage.hashCode()) * 31;
        ProtocolUpdateBean protocolUpdateBean = this.protocolUpdate;
        // Nested beans hash through their own hashCode, so their equality rules carry into this
        // one.
        int hashCode3 = (hashCode2 + (protocolUpdateBean == null ? 0 : protocolUpdateBean.hashCode())) * 31;
        VersionBean versionBean = this.messageNotification;
        int hashCode4 = (hashCode3 + (versionBean == null ? 0 : versionBean.hashCode())) * 31;
        String tipCommemoration = this.tipCommemoration;
        int hashCode5 = (hashCode4 + (tipCommemoration == null ? 0 : tipCommemoration.hashCode())) * 31;
        String tipReview = this.tipReview;
        int hashCode6 = (hashCode5 + (tipReview == null ? 0 : tipReview.hashCode())) * 31;
        String tipContact = this.tipContact;
        // The trailing * 31 prepares the slot for tipClientAddress, which is added last with no
        // further multiply.
        int hashCode7 = (((hashCode6 + (tipContact == null ? 0 : tipContact.hashCode())) * 31) + this.commemorationTime.hashCode()) * 31;
        String tipClientAddress = this.tipClientAddress;
        if (tipClientAddress != null) {
            clientAddressHash = tipClientAddress.hashCode();
        }
        return hashCode7 + clientAddressHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut before the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // instanceof is also false for a null obj, so no separate null check is needed.
        if (!(obj instanceof AwakenBean)) {
            return false;
        }
        AwakenBean awakenBean = (AwakenBean) obj;
        // Intrinsics.areEqual is a null-safe equals: two nulls match, but a single null does not.
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual((Object) this.warnModifyPassword, (Object) awakenBean.warnModifyPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.privacyPolicyContent, (Object) awakenBean.privacyPolicyContent)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.privacyPolicyTitle, (Object) awakenBean.privacyPolicyTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isWeb, (Object) awakenBean.isWeb)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.vipType, (Object) awakenBean.vipType)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.birthTime, (Object) awakenBean.birthTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.connectCycleTime, (Object) awakenBean.connectCycleTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.giftTime, (Object) awakenBean.giftTime)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipConnectionCard, (Object) awakenBean.tipConnectionCard)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipAssociateEvent, (Object) awakenBean.tipAssociateEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipFeedback, (Object) awakenBean.tipFeedback)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipQuestionSurvey, (Object) awakenBean.tipQuestionSurvey)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipConnectionCondition, (Object) awakenBean.tipConnectionCondition)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isRedemptionPage, (Object) awakenBean.isRedemptionPage)) {
            return false;
        }
        // Nested beans compare through their own equals.
        if (!Intrinsics.areEqual((Object) this.protocolUpdate, (Object) awakenBean.protocolUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.messageNotification, (Object) awakenBean.messageNotification)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipCommemoration, (Object) awakenBean.tipCommemoration)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipReview, (Object) awakenBean.tipReview)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.tipContact, (Object) awakenBean.tipContact)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.commemorationTime, (Object) awakenBean.commemorationTime)) {
            return false;
        }
        if (Intrinsics.areEqual((Object) this.tipClientAddress, (Object) awakenBean.tipClientAddress)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // "out" is the name reported if parcel is null.
        Intrinsics.checkNotNullParameter((Object) parcel, "out");
        // The write order is the wire format. createFromParcel reads the same fields in the same
        // order, and any reordering on one side shifts every later value.
        parcel.writeString(this.warnModifyPassword);
        parcel.writeString(this.privacyPolicyContent);
        parcel.writeString(this.privacyPolicyTitle);
        parcel.writeString(this.isWeb);
        parcel.writeString(this.vipType);
        parcel.writeString(this.birthTime);
        parcel.writeString(this.connectCycleTime);
        parcel.writeString(this.giftTime);
        parcel.writeString(this.tipConnectionCard);
        parcel.writeString(this.tipAssociateEvent);
        parcel.writeString(this.tipFeedback);
        parcel.writeString(this.tipQuestionSurvey);
        parcel.writeString(this.tipConnectionCondition);
        parcel.writeString(this.isRedemptionPage);
        // A nullable bean is written as a presence int: 0 for null, or 1 followed by the bean's
        // own fields. The reader uses that int to decide whether to call the bean's CREATOR.
        ProtocolUpdateBean protocolUpdateBean = this.protocolUpdate;
        if (protocolUpdateBean == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            protocolUpdateBean.writeToParcel(parcel, flags);
        }
        VersionBean versionBean = this.messageNotification;
        if (versionBean == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            versionBean.writeToParcel(parcel, flags);
        }
        // The five trailing strings come after both beans, and createFromParcel reads them inline
        // as constructor arguments.
        parcel.writeString(this.tipCommemoration);
        parcel.writeString(this.tipReview);
        parcel.writeString(this.tipContact);
        parcel.writeString(this.commemorationTime);
        parcel.writeString(this.tipClientAddress);
    }

    public static final class Creator implements Parcelable.Creator<AwakenBean> {
        @Override
        public final AwakenBean createFromParcel(Parcel parcel) {
            // Reads are positional and mirror writeToParcel exactly. Renaming a field changes
            // nothing here, but reordering either side breaks every field after the change.
            Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
            // readString returns null where null was written. A null for a required field then
            // fails in the main constructor's check.
            String warnModifyPassword = parcel.readString();
            String privacyPolicyContent = parcel.readString();
            String privacyPolicyTitle = parcel.readString();
            String isWeb = parcel.readString();
            String vipType = parcel.readString();
            String birthTime = parcel.readString();
            String connectCycleTime = parcel.readString();
            String giftTime = parcel.readString();
            String tipConnectionCard = parcel.readString();
            String tipAssociateEvent = parcel.readString();
            String tipFeedback = parcel.readString();
            String tipQuestionSurvey = parcel.readString();
            String tipConnectionCondition = parcel.readString();
            String isRedemptionPage = parcel.readString();
            // Each bean read takes the presence int first. A 0 yields null without reading any
            // bean fields, since none were written.
            ProtocolUpdateBean protocolUpdate = parcel.readInt() == 0 ? null : ProtocolUpdateBean.CREATOR.createFromParcel(parcel);
            VersionBean messageNotification = parcel.readInt() != 0 ? VersionBean.CREATOR.createFromParcel(parcel) : null;
            // Java evaluates arguments left to right, so the five inline readString calls fill
            // tipCommemoration, tipReview, tipContact, commemorationTime and tipClientAddress in
            // the order they were written.
            return new AwakenBean(warnModifyPassword, privacyPolicyContent, privacyPolicyTitle, isWeb, vipType, birthTime, connectCycleTime, giftTime, tipConnectionCard, tipAssociateEvent, tipFeedback, tipQuestionSurvey, tipConnectionCondition, isRedemptionPage, protocolUpdate, messageNotification, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AwakenBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new AwakenBean[size];
        }
    }

    /**
     * 2097151 is 2^21 - 1, which sets bits 0 through 20, one bit per parameter. Every null passed
     * here is therefore replaced by its default, and the main constructor's checks never receive a
     * null.
     */
    public AwakenBean() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (ProtocolUpdateBean) null, (VersionBean) null, (String) null, (String) null, (String) null, (String) null, (String) null, 2097151, (DefaultConstructorMarker) null);
    }

    // mask 中置位的参数使用默认值
    public AwakenBean(String warnModifyPassword, String privacyPolicyContent, String privacyPolicyTitle, String isWeb, String vipType, String birthTime, String connectCycleTime, String giftTime, String tipConnectionCard, String tipAssociateEvent, String tipFeedback, String tipQuestionSurvey, String tipConnectionCondition, String isRedemptionPage, ProtocolUpdateBean protocolUpdateBean, VersionBean versionBean, String tipCommemoration, String tipReview, String tipContact, String commemorationTime, String tipClientAddress, int mask, DefaultConstructorMarker marker) {
        // Bit i selects the default for parameter i, counting from 0. For example, bit 3 (value 8)
        // turns isWeb into "F", and bit 5 (value 32) sets birthTime to "10:00:00". Required
        // strings default to "", "F" or a time string, and the two beans default to null. A clear
        // bit keeps the caller's value, which then still faces the main constructor's checks.
        this((mask & 1) != 0 ? "" : warnModifyPassword, (mask & 2) != 0 ? "" : privacyPolicyContent, (mask & 4) != 0 ? "" : privacyPolicyTitle, (mask & 8) != 0 ? "F" : isWeb, (mask & 16) != 0 ? "" : vipType, (mask & 32) != 0 ? "10:00:00" : birthTime, (mask & 64) != 0 ? "09:00:00" : connectCycleTime, (mask & 128) != 0 ? "12:00:00" : giftTime, (mask & 256) != 0 ? "F" : tipConnectionCard, (mask & 512) != 0 ? "F" : tipAssociateEvent, (mask & 1024) != 0 ? "" : tipFeedback, (mask & 2048) != 0 ? "" : tipQuestionSurvey, (mask & 4096) != 0 ? "" : tipConnectionCondition, (mask & 8192) != 0 ? "" : isRedemptionPage, (mask & 16384) != 0 ? null : protocolUpdateBean, (32768 & mask) != 0 ? null : versionBean, (65536 & mask) != 0 ? "F" : tipCommemoration, (131072 & mask) != 0 ? "F" : tipReview, (262144 & mask) != 0 ? "F" : tipContact, (524288 & mask) != 0 ? "08:00:00" : commemorationTime, (mask & 1048576) != 0 ? "F" : tipClientAddress);
    }
}
