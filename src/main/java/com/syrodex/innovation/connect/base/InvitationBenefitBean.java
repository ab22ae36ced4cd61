/*
 * Holds an invitation-benefit summary: three day-count strings and a list of
 * InvitationBenefitItemBean entries. The four-argument constructor rejects any null argument, so
 * every field is non-null from then on. hashCode relies on this, since it calls hashCode on each
 * field without a null check. The masked constructor swaps chosen arguments for defaults before
 * delegating, and the no-argument constructor sets every bit. equals, hashCode and toString all
 * use the same four fields, so equal beans hash alike.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InvitationBenefitBean {

    private String inviterGetDay;
    private String inviteeGetDay;
    private String getTotalDays;
    /**
     * Stored and returned by reference with no copy, so changes made through getInviteArray()
     * alter this bean's equality and hash.
     */
    private List<InvitationBenefitItemBean> inviteArray;

    public InvitationBenefitBean(String inviterGetDay, String inviteeGetDay, String getTotalDays,
                                 List<InvitationBenefitItemBean> inviteArray) {
        // Each check throws at once on a null argument, before any field is set.
        Intrinsics.checkNotNullParameter(inviterGetDay, "inviterGetDay");
        Intrinsics.checkNotNullParameter(inviteeGetDay, "inviteeGetDay");
        Intrinsics.checkNotNullParameter(getTotalDays, "getTotalDays");
        Intrinsics.checkNotNullParameter(inviteArray, "inviteArray");
        this.inviterGetDay = inviterGetDay;
        this.inviteeGetDay = inviteeGetDay;
        this.getTotalDays = getTotalDays;
        this.inviteArray = inviteArray;
    }

    /**
     * Each set bit in mask swaps one argument for its default: 1 gives inviterGetDay "7", 2 gives
     * inviteeGetDay "14", 4 gives getTotalDays "0", and 8 gives a new empty list. For example, mask =
     * 5 keeps inviteeGetDay and inviteArray and defaults the other two.
     */
    public InvitationBenefitBean(String inviterGetDay, String inviteeGetDay, String getTotalDays, List<InvitationBenefitItemBean> inviteArray,
                                 int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "7" : inviterGetDay,
                (mask & 2) != 0 ? "14" : inviteeGetDay,
                (mask & 4) != 0 ? "0" : getTotalDays,
                (mask & 8) != 0 ? new ArrayList<InvitationBenefitItemBean>() : inviteArray);
    }

    public InvitationBenefitBean() {
        // Mask 15 sets all four bits, so none of these nulls reach the checks: the bean gets "7",
        // "14", "0" and a fresh empty list.
        this(null, null, null, null, 15, null);
    }

    public final String getInviterGetDay() {
        return this.inviterGetDay;
    }

    public final String getInviteeGetDay() {
        return this.inviteeGetDay;
    }

    public final String getGetTotalDays() {
        return this.getTotalDays;
    }

    public final List<InvitationBenefitItemBean> getInviteArray() {
        return this.inviteArray;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvitationBenefitBean)) {
            return false;
        }
        InvitationBenefitBean invitationBenefitBean = (InvitationBenefitBean) other;
        if (!Intrinsics.areEqual(this.inviterGetDay, invitationBenefitBean.inviterGetDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inviteeGetDay, invitationBenefitBean.inviteeGetDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getTotalDays, invitationBenefitBean.getTotalDays)) {
            return false;
        }
        // List equality compares sizes and then items pairwise in order, each by
        // InvitationBenefitItemBean.equals.
        return Intrinsics.areEqual(this.inviteArray, invitationBenefitBean.inviteArray);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, so field
        // order matters and int overflow simply wraps.
        return (((((this.inviterGetDay.hashCode() * 31) + this.inviteeGetDay.hashCode()) * 31) + this.getTotalDays.hashCode()) * 31) + this.inviteArray.hashCode();
    }

    @Override
    public String toString() {
        return "InvitationBenefitBean(inviterGetDay=" + this.inviterGetDay + ", inviteeGetDay=" + this.inviteeGetDay + ", getTotalDays=" + this.getTotalDays + ", inviteArray=" + this.inviteArray + ")";
    }
}
