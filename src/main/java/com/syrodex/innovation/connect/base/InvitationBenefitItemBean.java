/*
 * Records one invitation entry as seven strings: the two day values, the invitee's mobile, a
 * state, an inviteFrom value and two time strings. The seven-argument constructor rejects nulls,
 * so all fields stay non-null, which lets hashCode call hashCode on each without checks. The
 * masked constructor replaces flagged arguments with defaults and delegates, and the no-argument
 * constructor flags all seven. Equality and hashing cover all seven fields in declaration order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvitationBenefitItemBean {

    private String inviterGetDay;
    /**
     * No getter reads this field; it appears only in equals, hashCode and toString.
     */
    private String inviteeGetDay;
    /**
     * Kept as a plain string; nothing here checks its format beyond being non-null.
     */
    private String inviteeMobile;
    private String state;
    private String inviteFrom;
    private String createTime;
    private String loginTime;


    public InvitationBenefitItemBean(String inviterGetDay, String inviteeGetDay, String inviteeMobile, String state,
                                     String inviteFrom, String createTime, String loginTime) {
        // The checks run in parameter order, so the first null argument is the one reported in the
        // thrown exception.
        Intrinsics.checkNotNullParameter(inviterGetDay, "inviterGetDay");
        Intrinsics.checkNotNullParameter(inviteeGetDay, "inviteeGetDay");
        Intrinsics.checkNotNullParameter(inviteeMobile, "inviteeMobile");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(inviteFrom, "inviteFrom");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(loginTime, "loginTime");
        this.inviterGetDay = inviterGetDay;
        this.inviteeGetDay = inviteeGetDay;
        this.inviteeMobile = inviteeMobile;
        this.state = state;
        this.inviteFrom = inviteFrom;
        this.createTime = createTime;
        this.loginTime = loginTime;
    }

    /**
     * Bits of mask pick the defaults: 1 gives "7", 2 gives "14", 4 empties inviteeMobile, 8 sets
     * state "1", 16 sets inviteFrom "1", 32 empties createTime and 64 empties loginTime. For
     * example, mask = 24 (8 + 16) defaults only state and inviteFrom.
     */
    public InvitationBenefitItemBean(String inviterGetDay, String inviteeGetDay, String inviteeMobile, String state,
                                     String inviteFrom, String createTime, String loginTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // A cleared bit keeps the caller's argument, which the delegated constructor still rejects
        // if null; for example, mask 0 with a null state throws.
        this((mask & 1) != 0 ? "7" : inviterGetDay,
                (mask & 2) != 0 ? "14" : inviteeGetDay,
                (mask & 4) != 0 ? "" : inviteeMobile,
                (mask & 8) != 0 ? "1" : state,
                (mask & 16) != 0 ? "1" : inviteFrom,
                (mask & 32) != 0 ? "" : createTime,
                (mask & 64) != 0 ? "" : loginTime);
    }

    public InvitationBenefitItemBean() {
        // Mask 127 is 1 + 2 + 4 + 8 + 16 + 32 + 64, every bit, giving "7", "14", "", "1", "1", ""
        // and "".
        this(null, null, null, null, null, null, null, 127, null);
    }

    public final String getInviterGetDay() {
        return this.inviterGetDay;
    }

    public final String getInviteeMobile() {
        return this.inviteeMobile;
    }

    public final String getState() {
        return this.state;
    }

    public final String getInviteFrom() {
        return this.inviteFrom;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getLoginTime() {
        return this.loginTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvitationBenefitItemBean)) {
            return false;
        }
        InvitationBenefitItemBean invitationBenefitItemBean = (InvitationBenefitItemBean) other;
        if (!Intrinsics.areEqual(this.inviterGetDay, invitationBenefitItemBean.inviterGetDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inviteeGetDay, invitationBenefitItemBean.inviteeGetDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inviteeMobile, invitationBenefitItemBean.inviteeMobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, invitationBenefitItemBean.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inviteFrom, invitationBenefitItemBean.inviteFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, invitationBenefitItemBean.createTime)) {
            return false;
        }
        // This last comparison decides the result directly; any earlier mismatch has already
        // returned false.
        return Intrinsics.areEqual(this.loginTime, invitationBenefitItemBean.loginTime);
    }

    @Override
    public int hashCode() {
        // The seven fields are folded as hash = hash * 31 + next, starting from inviterGetDay;
        // overflow wraps silently in int arithmetic.
        return (((((((((((this.inviterGetDay.hashCode() * 31) + this.inviteeGetDay.hashCode()) * 31) + this.inviteeMobile.hashCode()) * 31) + this.state.hashCode()) * 31) + this.inviteFrom.hashCode()) * 31) + this.createTime.hashCode()) * 31) + this.loginTime.hashCode();
    }

    @Override
    public String toString() {
        // The mobile string is included verbatim, so anything that logs this text logs the number
        // too.
        return "InvitationBenefitItemBean(inviterGetDay=" + this.inviterGetDay + ", inviteeGetDay=" + this.inviteeGetDay + ", inviteeMobile=" + this.inviteeMobile + ", state=" + this.state + ", inviteFrom=" + this.inviteFrom + ", createTime=" + this.createTime + ", loginTime=" + this.loginTime + ")";
    }
}
