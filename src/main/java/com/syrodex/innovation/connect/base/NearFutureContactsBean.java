/*
 * Holds one mutable row for a sectioned list built on the adapter library's SectionEntity. Each
 * row carries two leading ids, name and avatar text, and birthday, memorial and cycle entries that
 * each pair a String with a long id, plus timeStr, memorialArray and a header flag. The
 * no-argument and mask constructors both end in the sixteen-argument constructor, which checks
 * nulls before assigning anything. getItemType is left to the interface default, and the class
 * adds no behaviour beyond value-style equals, hashCode and toString.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Holds one entry, and isHeader() returns isHeader. equals, hashCode and toString all read isHeader
 * through isHeader(), so changing isHeader() changes all three. Most fields have setters and all of them feed
 * equals and hashCode, so do not change an instance while it is stored as a hash key.
 */
public final class NearFutureContactsBean implements SectionEntity {
    /**
     * localId and pLocalId are compared and hashed first.
     */
    private long localId;
    private long pLocalId;
    private String name;
    private String headImg;
    private String lastTwo;
    private String initials;
    private String birthDay;
    /**
     * birthLocalId, memorialLocalId and cycleLocalId each pair with the day String declared just
     * before them, and 0 is their default.
     */
    private long birthLocalId;
    private String memorialDay;
    private String memorialName;
    private long memorialLocalId;
    private String cycleDay;
    private long cycleLocalId;
    private String timeStr;
    private String memorialArray;
    /**
     * Defaults to false, so a no-argument instance is an entry row, not a header.
     */
    private boolean isHeader;
    public NearFutureContactsBean() {
        // 65535 is sixteen set bits, one per parameter, so every long becomes 0 and isHeader
        // false. Every String becomes "", including headImg and lastTwo, which are not left null.
        this(0L, 0L, null, null, null, null, null, 0L, null, null, 0L, null, 0L, null, null, false, 65535, null);
    }

    /**
     * Every String parameter except headImg and lastTwo goes through Intrinsics.checkNotNullParameter. Those two, and
     * their setters, take any value including null.
     */
    public NearFutureContactsBean(long localId, long pLocalId, String name, String headImg, String lastTwo, String initials, String birthDay, long birthLocalId, String memorialDay, String memorialName, long memorialLocalId, String cycleDay, long cycleLocalId, String timeStr, String memorialArray, boolean isHeader) {
        // All checks run before any assignment, so a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(initials, "initials");
        Intrinsics.checkNotNullParameter(birthDay, "birthDay");
        Intrinsics.checkNotNullParameter(memorialDay, "memorialDay");
        Intrinsics.checkNotNullParameter(memorialName, "memorialName");
        Intrinsics.checkNotNullParameter(cycleDay, "cycleDay");
        Intrinsics.checkNotNullParameter(timeStr, "timeStr");
        Intrinsics.checkNotNullParameter(memorialArray, "memorialArray");
        this.localId = localId;
        this.pLocalId = pLocalId;
        this.name = name;
        this.headImg = headImg;
        this.lastTwo = lastTwo;
        this.initials = initials;
        this.birthDay = birthDay;
        this.birthLocalId = birthLocalId;
        this.memorialDay = memorialDay;
        this.memorialName = memorialName;
        this.memorialLocalId = memorialLocalId;
        this.cycleDay = cycleDay;
        this.cycleLocalId = cycleLocalId;
        this.timeStr = timeStr;
        this.memorialArray = memorialArray;
        this.isHeader = isHeader;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public NearFutureContactsBean(long localId, long pLocalId, String name, String headImg, String lastTwo, String initials, String birthDay, long birthLocalId, String memorialDay, String memorialName, long memorialLocalId, String cycleDay, long cycleLocalId, String timeStr, String memorialArray, boolean isHeader, int mask, DefaultConstructorMarker marker) {
        // Bit n (value 2^n) picks the default for the n-th parameter, counting from localId at bit
        // 0 to isHeader at bit 15. For example, mask 24 (8 plus 16) turns headImg and lastTwo into
        // "" and keeps the rest. The marker is not read.
        this((mask & 1) != 0 ? 0L : localId, (mask & 2) != 0 ? 0L : pLocalId, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : headImg, (mask & 16) != 0 ? "" : lastTwo, (mask & 32) != 0 ? "" : initials, (mask & 64) != 0 ? "" : birthDay, (mask & 128) != 0 ? 0L : birthLocalId, (mask & 256) != 0 ? "" : memorialDay, (mask & 512) != 0 ? "" : memorialName, (mask & 1024) != 0 ? 0L : memorialLocalId, (mask & 2048) != 0 ? "" : cycleDay, (mask & 4096) != 0 ? 0L : cycleLocalId, (mask & 8192) != 0 ? "" : timeStr, (mask & 16384) != 0 ? "" : memorialArray, (mask & 32768) != 0 ? false : isHeader);
    }

    public final void setName(String name) {
        // Rejects null with the same check the constructor uses.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPLocalId(long pLocalId) {
        this.pLocalId = pLocalId;
    }

    @Override
    public int getItemType() {
        // Uses the interface's default implementation instead of choosing a type here, so the item
        // type follows whatever SectionEntity derives.
        return SectionEntity.super.getItemType();
    }

    @Override
    public boolean isHeader() {
        return this.isHeader;
    }

    public final String getBirthDay() {
        return this.birthDay;
    }

    public final long getBirthLocalId() {
        return this.birthLocalId;
    }

    public final String getCycleDay() {
        return this.cycleDay;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NearFutureContactsBean)) {
            return false;
        }
        NearFutureContactsBean nearFutureContactsBean = (NearFutureContactsBean) obj;
        // Compares every field in declaration order and stops at the first difference.
        // Intrinsics.areEqual treats two nulls as equal, which matters for the nullable headImg
        // and lastTwo.
        if (this.localId != nearFutureContactsBean.localId) {
            return false;
        }
        if (this.pLocalId != nearFutureContactsBean.pLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, nearFutureContactsBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headImg, nearFutureContactsBean.headImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastTwo, nearFutureContactsBean.lastTwo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initials, nearFutureContactsBean.initials)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.birthDay, nearFutureContactsBean.birthDay)) {
            return false;
        }
        if (this.birthLocalId != nearFutureContactsBean.birthLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memorialDay, nearFutureContactsBean.memorialDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memorialName, nearFutureContactsBean.memorialName)) {
            return false;
        }
        if (this.memorialLocalId != nearFutureContactsBean.memorialLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cycleDay, nearFutureContactsBean.cycleDay)) {
            return false;
        }
        if (this.cycleLocalId != nearFutureContactsBean.cycleLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeStr, nearFutureContactsBean.timeStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memorialArray, nearFutureContactsBean.memorialArray)) {
            return false;
        }
        return isHeader() == nearFutureContactsBean.isHeader();
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final String getInitials() {
        return this.initials;
    }

    public final String getLastTwo() {
        return this.lastTwo;
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31 over the fields in the same order as equals, so equal beans get
        // equal hashes.
        int hashCode = ((((Long.hashCode(this.localId) * 31) + Long.hashCode(this.pLocalId)) * 31) + this.name.hashCode()) * 31;
        String headImg = this.headImg;
        // A null headImg or lastTwo adds 0, the same as an empty string, because "".hashCode() is
        // 0. null and "" still differ under equals, which keeps the equals and hashCode contract
        // intact.
        int lastTwoHash = 0;
        int hashCode2 = (hashCode + (headImg == null ? 0 : headImg.hashCode())) * 31;
        String lastTwo = this.lastTwo;
        if (lastTwo != null) {
            lastTwoHash = lastTwo.hashCode();
        }
        // For example, a no-argument instance has all longs at 0, all Strings at "" and isHeader
        // false, so every term is 0 and the hash is 0. int overflow in the fold wraps silently.
        return ((((((((((((((((((((((hashCode2 + lastTwoHash) * 31) + this.initials.hashCode()) * 31) + this.birthDay.hashCode()) * 31) + Long.hashCode(this.birthLocalId)) * 31) + this.memorialDay.hashCode()) * 31) + this.memorialName.hashCode()) * 31) + Long.hashCode(this.memorialLocalId)) * 31) + this.cycleDay.hashCode()) * 31) + Long.hashCode(this.cycleLocalId)) * 31) + this.timeStr.hashCode()) * 31) + this.memorialArray.hashCode()) * 31) + (isHeader() ? 1 : 0);
    }

    public final String getMemorialArray() {
        return this.memorialArray;
    }

    public final String getMemorialDay() {
        return this.memorialDay;
    }

    public final long getMemorialLocalId() {
        return this.memorialLocalId;
    }

    public final String getMemorialName() {
        return this.memorialName;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPLocalId() {
        return this.pLocalId;
    }

    public final String getTimeStr() {
        return this.timeStr;
    }

    public final void setBirthDay(String birthDay) {
        Intrinsics.checkNotNullParameter(birthDay, "<set-?>");
        this.birthDay = birthDay;
    }

    public final void setBirthLocalId(long birthLocalId) {
        this.birthLocalId = birthLocalId;
    }

    public final void setCycleDay(String cycleDay) {
        Intrinsics.checkNotNullParameter(cycleDay, "<set-?>");
        this.cycleDay = cycleDay;
    }

    public final long getCycleLocalId() {
        return this.cycleLocalId;
    }

    public final void setCycleLocalId(long cycleLocalId) {
        this.cycleLocalId = cycleLocalId;
    }

    public final void setHeadImg(String headImg) {
        // Accepts null, unlike the checked setters; equals, hashCode and toString all handle a
        // null headImg.
        this.headImg = headImg;
    }

    @Override
    public String toString() {
        // A null headImg or lastTwo prints as the text null.
        return "NearFutureContactsBean(localId=" + this.localId + ", pLocalId=" + this.pLocalId + ", name=" + this.name + ", headImg=" + this.headImg + ", lastTwo=" + this.lastTwo + ", initials=" + this.initials + ", birthDay=" + this.birthDay + ", birthLocalId=" + this.birthLocalId + ", memorialDay=" + this.memorialDay + ", memorialName=" + this.memorialName + ", memorialLocalId=" + this.memorialLocalId + ", cycleDay=" + this.cycleDay + ", cycleLocalId=" + this.cycleLocalId + ", timeStr=" + this.timeStr + ", memorialArray=" + this.memorialArray + ", isHeader=" + isHeader() + ")";
    }

    public final void setInitials(String initials) {
        Intrinsics.checkNotNullParameter(initials, "<set-?>");
        this.initials = initials;
    }

    public final void setLastTwo(String lastTwo) {
        // Accepts null like setHeadImg; hashCode maps a null here to 0.
        this.lastTwo = lastTwo;
    }

    public final void setMemorialArray(String memorialArray) {
        Intrinsics.checkNotNullParameter(memorialArray, "<set-?>");
        this.memorialArray = memorialArray;
    }

    public final void setMemorialDay(String memorialDay) {
        Intrinsics.checkNotNullParameter(memorialDay, "<set-?>");
        this.memorialDay = memorialDay;
    }

    public final void setMemorialLocalId(long memorialLocalId) {
        this.memorialLocalId = memorialLocalId;
    }

    public final void setMemorialName(String memorialName) {
        Intrinsics.checkNotNullParameter(memorialName, "<set-?>");
        this.memorialName = memorialName;
    }
}
