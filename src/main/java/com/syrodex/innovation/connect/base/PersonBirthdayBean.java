/*
 * Holds one person's birthday record as a mutable bean, marked for ObjectBox persistence. It
 * carries solar and lunar dates, month-day strings, reminder settings, participant fields and
 * display values. New instances come from the full constructor, which rejects null for eight
 * required strings, or from the mask constructor, which swaps in defaults for parameters whose bit
 * is set and then calls the full one. copy() and copyDefault build new beans from an existing one;
 * copyDefault uses the same bit layout to choose, field by field, between the source's value and
 * the argument. equals, hashCode and toString read every field, so any setter call changes
 * equality and the hash.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * ObjectBox stores the fields. solar, lunar, advanceDay, participantStr and getAllDataDate have
 * getters but no setters, so changing them means building a new bean with copy(...) or
 * copyDefault. Every other field has a setter. Because equals and hashCode read every field, a
 * bean used as a key in a hash-based collection must not be changed through a setter while it is
 * stored there.
 */
@Entity
public final class PersonBirthdayBean {
    /**
     * When the mask constructor gets bit 1 set, this defaults to
     * EventCalendarUtil.INSTANCE.newLocalId() rather than zero. setLocalId can replace it later.
     */
    private long localId;
    /**
     * Defaults to 0 when bit 2 of the mask is set.
     */
    private long pId;
    /**
     * Nullable. The mask constructor has no default for solar or lunar and ignores bits 4 and 8,
     * so callers always pass these two. A null hashes to 0 and equals treats it as a legal value.
     */
    private Date solar;
    private Date lunar;
    /**
     * Defaults to 0. There is no setter, so it only changes through the constructors or a copy.
     */
    private int advanceDay;
    private int remindType;
    /**
     * solarMonthDay, solarAdvanceMonthDay, lunarMonthDay, lunarAdvanceMonthDay, name, solarStr,
     * lunarStr and remindDateStr are the required strings. The constructor, copy(...) and each of
     * their setters reject null. The mask constructor defaults them to the empty string, and
     * hashCode calls hashCode on them with no null check.
     */
    private String solarMonthDay;
    private String solarAdvanceMonthDay;
    private String lunarMonthDay;
    private String lunarAdvanceMonthDay;
    private String name;
    private String solarStr;
    private String lunarStr;
    private String remindDateStr;
    /**
     * The four flags default to false in the mask constructor. hashCode folds each one in as 1 or
     * 0.
     */
    private boolean isToday;
    private boolean isAdvance;
    private boolean isSolar;
    private boolean isParticipant;
    /**
     * From here to getAllDataDate the reference fields are nullable. The mask constructor still
     * defaults the String ones to "" and the boxed numbers to 0, not to null. participantStr has
     * no setter.
     */
    private String participantStr;
    private String currentSolarMonthDay;
    private String currentLunarMonthDay;
    private String headImg;
    private String lastTwo;
    private String participantPName;
    private String participantBirthStr;
    private String participantBirthName;
    private String currentYear;
    /**
     * Boxed so it can be null. The mask constructor's default is Long.valueOf(0L), not null.
     * equals compares it by value through Intrinsics.areEqual.
     */
    private Long currentSolarTimeMillis;
    private String jsonStr;
    private Integer pValIndex;
    private Long sortTimeMillis;
    /**
     * Typed as String even though the name reads like a flag. Its accessors are getUncertainYear
     * and setUncertainYear, and it defaults to "". This field takes the last bit of the first mask
     * (Integer.MIN_VALUE), which is why isUncertainBirth needs a second mask.
     */
    private String isUncertainYear;
    private String isUncertainBirth;

    /**
     * A Date field whose name starts with "get". The mask constructor fills it with new Date(),
     * the time of construction, when mask2 bit 2 is set. The getter getAllDataDate() just returns
     * it.
     */
    private Date getAllDataDate;

    /**
     * Stores every argument as given; it neither copies the Date objects nor validates any values.
     * Only the eight required strings are checked first, and a null among them makes
     * Intrinsics.checkNotNullParameter throw before any field is assigned.
     */
    public PersonBirthdayBean(long localId, long pId, Date solar, Date lunar, int advanceDay, int remindType, String solarMonthDay, String solarAdvanceMonthDay, String lunarMonthDay, String lunarAdvanceMonthDay, String name, String solarStr, String lunarStr, String remindDateStr, boolean isToday, boolean isAdvance, boolean isSolar, boolean isParticipant, String participantStr, String currentSolarMonthDay, String currentLunarMonthDay, String headImg, String lastTwo, String participantPName, String participantBirthStr, String participantBirthName, String currentYear, Long currentSolarTimeMillis, String jsonStr, Integer pValIndex, Long sortTimeMillis, String isUncertainYear, String isUncertainBirth, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(solarMonthDay, "solarMonthDay");
        Intrinsics.checkNotNullParameter(solarAdvanceMonthDay, "solarAdvanceMonthDay");
        Intrinsics.checkNotNullParameter(lunarMonthDay, "lunarMonthDay");
        Intrinsics.checkNotNullParameter(lunarAdvanceMonthDay, "lunarAdvanceMonthDay");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(solarStr, "solarStr");
        Intrinsics.checkNotNullParameter(lunarStr, "lunarStr");
        Intrinsics.checkNotNullParameter(remindDateStr, "remindDateStr");
        this.localId = localId;
        this.pId = pId;
        this.solar = solar;
        this.lunar = lunar;
        this.advanceDay = advanceDay;
        this.remindType = remindType;
        this.solarMonthDay = solarMonthDay;
        this.solarAdvanceMonthDay = solarAdvanceMonthDay;
        this.lunarMonthDay = lunarMonthDay;
        this.lunarAdvanceMonthDay = lunarAdvanceMonthDay;
        this.name = name;
        this.solarStr = solarStr;
        this.lunarStr = lunarStr;
        this.remindDateStr = remindDateStr;
        this.isToday = isToday;
        this.isAdvance = isAdvance;
        this.isSolar = isSolar;
        this.isParticipant = isParticipant;
        this.participantStr = participantStr;
        this.currentSolarMonthDay = currentSolarMonthDay;
        this.currentLunarMonthDay = currentLunarMonthDay;
        this.headImg = headImg;
        this.lastTwo = lastTwo;
        this.participantPName = participantPName;
        this.participantBirthStr = participantBirthStr;
        this.participantBirthName = participantBirthName;
        this.currentYear = currentYear;
        this.currentSolarTimeMillis = currentSolarTimeMillis;
        this.jsonStr = jsonStr;
        this.pValIndex = pValIndex;
        this.sortTimeMillis = sortTimeMillis;
        this.isUncertainYear = isUncertainYear;
        this.isUncertainBirth = isUncertainBirth;
        this.getAllDataDate = getAllDataDate;
    }

    /**
     * Bit i of mask stands for parameter i in declaration order. It covers localId (1) through
     * isUncertainYear (Integer.MIN_VALUE), and mask2 covers isUncertainBirth (1) and
     * getAllDataDate (2). Example: mask = 1025 (bits 1 and 1024) with mask2 = 2 gives a fresh
     * localId from newLocalId(), name "", and getAllDataDate set to now; everything else is taken
     * from the arguments. The marker parameter is never read.
     */
    public PersonBirthdayBean(long localId, long pId, Date solar, Date lunar, int advanceDay, int remindType, String solarMonthDay, String solarAdvanceMonthDay, String lunarMonthDay, String lunarAdvanceMonthDay, String name, String solarStr, String lunarStr, String remindDateStr, boolean isToday, boolean isAdvance, boolean isSolar, boolean isParticipant, String participantStr, String currentSolarMonthDay, String currentLunarMonthDay, String headImg, String lastTwo, String participantPName, String participantBirthStr, String participantBirthName, String currentYear, Long currentSolarTimeMillis, String jsonStr, Integer pValIndex, Long sortTimeMillis, String isUncertainYear, String isUncertainBirth, Date getAllDataDate, int mask, int mask2, DefaultConstructorMarker marker) {
        // Each default is picked before delegating, so the full constructor's null checks see ""
        // rather than the caller's value for any masked string. A null passed for a required
        // string whose bit is set is therefore accepted.
        this((mask & 1) != 0 ? EventCalendarUtil.INSTANCE.newLocalId() : localId, (mask & 2) != 0 ? 0 : pId, solar, lunar, (mask & 16) != 0 ? 0 : advanceDay, (mask & 32) != 0 ? 0 : remindType, (mask & 64) != 0 ? "" : solarMonthDay, (mask & 128) != 0 ? "" : solarAdvanceMonthDay, (mask & 256) != 0 ? "" : lunarMonthDay, (mask & 512) != 0 ? "" : lunarAdvanceMonthDay, (mask & 1024) != 0 ? "" : name, (mask & 2048) != 0 ? "" : solarStr, (mask & 4096) != 0 ? "" : lunarStr, (mask & 8192) != 0 ? "" : remindDateStr, (mask & 16384) != 0 ? false : isToday, (32768 & mask) != 0 ? false : isAdvance, (65536 & mask) != 0 ? false : isSolar, (131072 & mask) != 0 ? false : isParticipant, (262144 & mask) != 0 ? "" : participantStr, (524288 & mask) != 0 ? "" : currentSolarMonthDay, (1048576 & mask) != 0 ? "" : currentLunarMonthDay, (2097152 & mask) != 0 ? "" : headImg, (4194304 & mask) != 0 ? "" : lastTwo, (8388608 & mask) != 0 ? "" : participantPName, (16777216 & mask) != 0 ? "" : participantBirthStr, (33554432 & mask) != 0 ? "" : participantBirthName, (67108864 & mask) != 0 ? "" : currentYear, (134217728 & mask) != 0 ? Long.valueOf(0L) : currentSolarTimeMillis, (268435456 & mask) != 0 ? "" : jsonStr, (536870912 & mask) != 0 ? Integer.valueOf(0) : pValIndex, (1073741824 & mask) != 0 ? Long.valueOf(0L) : sortTimeMillis, (mask & Integer.MIN_VALUE) != 0 ? "" : isUncertainYear, (mask2 & 1) != 0 ? "" : isUncertainBirth, (mask2 & 2) != 0 ? new Date() : getAllDataDate);
    }

    /**
     * Works the other way from the mask constructor: a set bit keeps the source bean's value, and
     * a clear bit takes the argument. Example: to change only name, pass mask = ~1024 (every bit
     * but 1024) and mask2 = 3; every field comes from personBirthdayBean except name. The result
     * goes through copy(...), so the required strings are checked again. A null name argument
     * would throw there, because its bit is clear.
     */
    public static PersonBirthdayBean copyDefault(PersonBirthdayBean personBirthdayBean, long localId, long pId, Date solar, Date lunar, int advanceDay, int remindType, String solarMonthDay, String solarAdvanceMonthDay, String lunarMonthDay, String lunarAdvanceMonthDay, String name, String solarStr, String lunarStr, String remindDateStr, boolean isToday, boolean isAdvance, boolean isSolar, boolean isParticipant, String participantStr, String currentSolarMonthDay, String currentLunarMonthDay, String headImg, String lastTwo, String participantPName, String participantBirthStr, String participantBirthName, String currentYear, Long currentSolarTimeMillis, String jsonStr, Integer pValIndex, Long sortTimeMillis, String isUncertainYear, String isUncertainBirth, Date getAllDataDate, int mask, int mask2, Object marker) {
        return personBirthdayBean.copy((mask & 1) != 0 ? personBirthdayBean.localId : localId, (mask & 2) != 0 ? personBirthdayBean.pId : pId, (mask & 4) != 0 ? personBirthdayBean.solar : solar, (mask & 8) != 0 ? personBirthdayBean.lunar : lunar, (mask & 16) != 0 ? personBirthdayBean.advanceDay : advanceDay, (mask & 32) != 0 ? personBirthdayBean.remindType : remindType, (mask & 64) != 0 ? personBirthdayBean.solarMonthDay : solarMonthDay, (mask & 128) != 0 ? personBirthdayBean.solarAdvanceMonthDay : solarAdvanceMonthDay, (mask & 256) != 0 ? personBirthdayBean.lunarMonthDay : lunarMonthDay, (mask & 512) != 0 ? personBirthdayBean.lunarAdvanceMonthDay : lunarAdvanceMonthDay, (mask & 1024) != 0 ? personBirthdayBean.name : name, (mask & 2048) != 0 ? personBirthdayBean.solarStr : solarStr, (mask & 4096) != 0 ? personBirthdayBean.lunarStr : lunarStr, (mask & 8192) != 0 ? personBirthdayBean.remindDateStr : remindDateStr, (mask & 16384) != 0 ? personBirthdayBean.isToday : isToday, (32768 & mask) != 0 ? personBirthdayBean.isAdvance : isAdvance, (65536 & mask) != 0 ? personBirthdayBean.isSolar : isSolar, (131072 & mask) != 0 ? personBirthdayBean.isParticipant : isParticipant, (262144 & mask) != 0 ? personBirthdayBean.participantStr : participantStr, (524288 & mask) != 0 ? personBirthdayBean.currentSolarMonthDay : currentSolarMonthDay, (1048576 & mask) != 0 ? personBirthdayBean.currentLunarMonthDay : currentLunarMonthDay, (2097152 & mask) != 0 ? personBirthdayBean.headImg : headImg, (4194304 & mask) != 0 ? personBirthdayBean.lastTwo : lastTwo, (8388608 & mask) != 0 ? personBirthdayBean.participantPName : participantPName, (16777216 & mask) != 0 ? personBirthdayBean.participantBirthStr : participantBirthStr, (33554432 & mask) != 0 ? personBirthdayBean.participantBirthName : participantBirthName, (67108864 & mask) != 0 ? personBirthdayBean.currentYear : currentYear, (134217728 & mask) != 0 ? personBirthdayBean.currentSolarTimeMillis : currentSolarTimeMillis, (268435456 & mask) != 0 ? personBirthdayBean.jsonStr : jsonStr, (536870912 & mask) != 0 ? personBirthdayBean.pValIndex : pValIndex, (1073741824 & mask) != 0 ? personBirthdayBean.sortTimeMillis : sortTimeMillis, (mask & Integer.MIN_VALUE) != 0 ? personBirthdayBean.isUncertainYear : isUncertainYear, (mask2 & 1) != 0 ? personBirthdayBean.isUncertainBirth : isUncertainBirth, (mask2 & 2) != 0 ? personBirthdayBean.getAllDataDate : getAllDataDate);
    }

    public final String getSolarAdvanceMonthDay() {
        return this.solarAdvanceMonthDay;
    }

    public final String getSolarMonthDay() {
        return this.solarMonthDay;
    }

    public final String getSolarStr() {
        return this.solarStr;
    }

    public final Long getSortTimeMillis() {
        return this.sortTimeMillis;
    }

    public final boolean isAdvance() {
        return this.isAdvance;
    }

    public final boolean isParticipant() {
        return this.isParticipant;
    }

    public final boolean isSolar() {
        return this.isSolar;
    }

    public final boolean isToday() {
        return this.isToday;
    }

    /**
     * Returns the isUncertainBirth String, which may be null or "". It is not converted to a
     * boolean.
     */
    public final String getUncertainBirth() {
        return this.isUncertainBirth;
    }

    public final String getUncertainYear() {
        return this.isUncertainYear;
    }

    /**
     * Sets the isAdvance flag only. Nothing recomputes the advance month-day strings.
     */
    public final void setAdvance(boolean isAdvance) {
        this.isAdvance = isAdvance;
    }

    /**
     * 当前农历月日
     */
    public final void setCurrentLunarMonthDay(String currentLunarMonthDay) {
        this.currentLunarMonthDay = currentLunarMonthDay;
    }

    /**
     * 当前阳历月日
     */
    public final void setCurrentSolarMonthDay(String currentSolarMonthDay) {
        this.currentSolarMonthDay = currentSolarMonthDay;
    }

    /**
     * 当前阳历时间
     */
    public final void setCurrentSolarTimeMillis(Long currentSolarTimeMillis) {
        this.currentSolarTimeMillis = currentSolarTimeMillis;
    }

    /**
     * 当前年份
     */
    public final void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    /**
     * Like the other setters for nullable fields, this accepts null without a check. equals then
     * compares with null, and hashCode adds 0 for this field.
     */
    public final void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public final void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public final void setLastTwo(String lastTwo) {
        this.lastTwo = lastTwo;
    }

    /**
     * Changing localId changes equality and the hash, since both read it first.
     */
    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setLunarAdvanceMonthDay(String lunarAdvanceMonthDay) {
        // "<set-?>" is the parameter name that appears in the exception when null is passed. All
        // eight required-string setters use the same check.
        Intrinsics.checkNotNullParameter(lunarAdvanceMonthDay, "<set-?>");
        this.lunarAdvanceMonthDay = lunarAdvanceMonthDay;
    }

    public final void setLunarMonthDay(String lunarMonthDay) {
        Intrinsics.checkNotNullParameter(lunarMonthDay, "<set-?>");
        this.lunarMonthDay = lunarMonthDay;
    }

    public final void setLunarStr(String lunarStr) {
        Intrinsics.checkNotNullParameter(lunarStr, "<set-?>");
        this.lunarStr = lunarStr;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * Like localId, pId enters equals and hashCode, so changing it changes how the bean compares.
     */
    public final void setPId(long pId) {
        this.pId = pId;
    }

    public final void setPValIndex(Integer pValIndex) {
        this.pValIndex = pValIndex;
    }

    /**
     * Sets the isParticipant flag only. participantStr and the other participant strings are set
     * separately, and participantStr has no setter.
     */
    public final void setParticipant(boolean isParticipant) {
        this.isParticipant = isParticipant;
    }

    /** A copy with every field the same (Kotlin's copy() with no arguments). */
    public final PersonBirthdayBean copy() {
        // Passes this bean's own references, so the new bean shares the same Date objects and
        // strings. Changing one of those Dates through its own mutators affects both beans.
        return copy(localId, pId, solar, lunar, advanceDay, remindType, solarMonthDay, solarAdvanceMonthDay, lunarMonthDay,
                lunarAdvanceMonthDay, name, solarStr, lunarStr, remindDateStr, isToday, isAdvance, isSolar, isParticipant,
                participantStr, currentSolarMonthDay, currentLunarMonthDay, headImg, lastTwo, participantPName,
                participantBirthStr, participantBirthName, currentYear, currentSolarTimeMillis, jsonStr, pValIndex,
                sortTimeMillis, isUncertainYear, isUncertainBirth, getAllDataDate);
    }

    /**
     * Takes every field explicitly and builds a new bean; the receiver is not changed. The
     * non-null checks repeat the constructor's, so a null required string fails here with the same
     * parameter name.
     */
    public final PersonBirthdayBean copy(long localId, long pId, Date solar, Date lunar, int advanceDay, int remindType, String solarMonthDay, String solarAdvanceMonthDay, String lunarMonthDay, String lunarAdvanceMonthDay, String name, String solarStr, String lunarStr, String remindDateStr, boolean isToday, boolean isAdvance, boolean isSolar, boolean isParticipant, String participantStr, String currentSolarMonthDay, String currentLunarMonthDay, String headImg, String lastTwo, String participantPName, String participantBirthStr, String participantBirthName, String currentYear, Long currentSolarTimeMillis, String jsonStr, Integer pValIndex, Long sortTimeMillis, String isUncertainYear, String isUncertainBirth, Date getAllDataDate) {
        Intrinsics.checkNotNullParameter(solarMonthDay, "solarMonthDay");
        Intrinsics.checkNotNullParameter(solarAdvanceMonthDay, "solarAdvanceMonthDay");
        Intrinsics.checkNotNullParameter(lunarMonthDay, "lunarMonthDay");
        Intrinsics.checkNotNullParameter(lunarAdvanceMonthDay, "lunarAdvanceMonthDay");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(solarStr, "solarStr");
        Intrinsics.checkNotNullParameter(lunarStr, "lunarStr");
        Intrinsics.checkNotNullParameter(remindDateStr, "remindDateStr");
        return new PersonBirthdayBean(localId, pId, solar, lunar, advanceDay, remindType, solarMonthDay, solarAdvanceMonthDay, lunarMonthDay, lunarAdvanceMonthDay, name, solarStr, lunarStr, remindDateStr, isToday, isAdvance, isSolar, isParticipant, participantStr, currentSolarMonthDay, currentLunarMonthDay, headImg, lastTwo, participantPName, participantBirthStr, participantBirthName, currentYear, currentSolarTimeMillis, jsonStr, pValIndex, sortTimeMillis, isUncertainYear, isUncertainBirth, getAllDataDate);
    }

    public final void setParticipantBirthName(String participantBirthName) {
        this.participantBirthName = participantBirthName;
    }

    public final void setParticipantBirthStr(String participantBirthStr) {
        this.participantBirthStr = participantBirthStr;
    }

    /**
     * 提前提醒天数
     */
    public final int getAdvanceDay() {
        return this.advanceDay;
    }

    public final void setParticipantPName(String participantPName) {
        this.participantPName = participantPName;
    }

    /**
     * 当前农历月日
     */
    public final String getCurrentLunarMonthDay() {
        return this.currentLunarMonthDay;
    }

    /**
     * 提醒时间的详细描述
     */
    public final void setRemindDateStr(String remindDateStr) {
        Intrinsics.checkNotNullParameter(remindDateStr, "<set-?>");
        this.remindDateStr = remindDateStr;
    }

    /**
     * 当前阳历月日
     */
    public final String getCurrentSolarMonthDay() {
        return this.currentSolarMonthDay;
    }

    public final void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    /**
     * Compares every field in declaration order and returns false at the first difference.
     * Primitives use ==, and references use Intrinsics.areEqual, which treats two nulls as equal
     * and otherwise calls equals. Dates therefore match when their millisecond values match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate
        // check.
        if (!(obj instanceof PersonBirthdayBean)) {
            return false;
        }
        PersonBirthdayBean personBirthdayBean = (PersonBirthdayBean) obj;
        if (this.localId != personBirthdayBean.localId) {
            return false;
        }
        if (this.pId != personBirthdayBean.pId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solar, personBirthdayBean.solar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunar, personBirthdayBean.lunar)) {
            return false;
        }
        if (this.advanceDay != personBirthdayBean.advanceDay) {
            return false;
        }
        if (this.remindType != personBirthdayBean.remindType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solarMonthDay, personBirthdayBean.solarMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solarAdvanceMonthDay, personBirthdayBean.solarAdvanceMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarMonthDay, personBirthdayBean.lunarMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarAdvanceMonthDay, personBirthdayBean.lunarAdvanceMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, personBirthdayBean.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.solarStr, personBirthdayBean.solarStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lunarStr, personBirthdayBean.lunarStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remindDateStr, personBirthdayBean.remindDateStr)) {
            return false;
        }
        if (this.isToday != personBirthdayBean.isToday) {
            return false;
        }
        if (this.isAdvance != personBirthdayBean.isAdvance) {
            return false;
        }
        if (this.isSolar != personBirthdayBean.isSolar) {
            return false;
        }
        if (this.isParticipant != personBirthdayBean.isParticipant) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participantStr, personBirthdayBean.participantStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentSolarMonthDay, personBirthdayBean.currentSolarMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentLunarMonthDay, personBirthdayBean.currentLunarMonthDay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headImg, personBirthdayBean.headImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastTwo, personBirthdayBean.lastTwo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participantPName, personBirthdayBean.participantPName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participantBirthStr, personBirthdayBean.participantBirthStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participantBirthName, personBirthdayBean.participantBirthName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentYear, personBirthdayBean.currentYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentSolarTimeMillis, personBirthdayBean.currentSolarTimeMillis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jsonStr, personBirthdayBean.jsonStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pValIndex, personBirthdayBean.pValIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sortTimeMillis, personBirthdayBean.sortTimeMillis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isUncertainYear, personBirthdayBean.isUncertainYear)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isUncertainBirth, personBirthdayBean.isUncertainBirth)) {
            return false;
        }
        // getAllDataDate is compared too. Two beans built by the mask constructor with mask2 bit 2
        // set usually get different timestamps and so are not equal even with identical other
        // fields.
        if (!Intrinsics.areEqual(this.getAllDataDate, personBirthdayBean.getAllDataDate)) {
            return false;
        }
        return true;
    }

    /**
     * 当前阳历时间
     */
    public final Long getCurrentSolarTimeMillis() {
        return this.currentSolarTimeMillis;
    }

    /**
     * Sets the isSolar flag, not the solar Date. The solar Date has no setter.
     */
    public final void setSolar(boolean isSolar) {
        this.isSolar = isSolar;
    }

    /**
     * 当前年份
     */
    public final String getCurrentYear() {
        return this.currentYear;
    }

    public final void setSolarAdvanceMonthDay(String solarAdvanceMonthDay) {
        Intrinsics.checkNotNullParameter(solarAdvanceMonthDay, "<set-?>");
        this.solarAdvanceMonthDay = solarAdvanceMonthDay;
    }

    /**
     * Returns the stored Date directly, so a caller that mutates it changes this bean's state and
     * hash.
     */
    public final Date getAllDataDate() {
        return this.getAllDataDate;
    }

    public final void setSolarMonthDay(String solarMonthDay) {
        Intrinsics.checkNotNullParameter(solarMonthDay, "<set-?>");
        this.solarMonthDay = solarMonthDay;
    }

    /**
     * Combines the fields in the same order equals checks them: for each field, the running value
     * is multiplied by 31 and the field's hash is added. Nullable fields add 0 when null, and
     * booleans add 1 or 0. int overflow wraps silently, as usual for Java hashes. Beans that are
     * equal always give the same hash, because both methods read exactly the same fields.
     */
    @Override
    public int hashCode() {
        int solarHash;
        int lunarHash;
        int participantStrHash;
        int currentSolarMonthDayHash;
        int currentLunarMonthDayHash;
        int headImgHash;
        int lastTwoHash;
        int participantPNameHash;
        int participantBirthStrHash;
        int participantBirthNameHash;
        int currentYearHash;
        int currentSolarTimeMillisHash;
        int jsonStrHash;
        int pValIndexHash;
        int sortTimeMillisHash;
        int uncertainYearHash;
        int uncertainBirthHash;
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), which equals v for small non-negative values.
        // Example: localId = 1 and pId = 2 give (1 * 31 + 2) * 31 = 1023 before solar is added.
        int withIds = ((Long.hashCode(this.localId) * 31) + Long.hashCode(this.pId)) * 31;
        Date solarDate = this.solar;
        // Starts at 0 so a null getAllDataDate adds nothing to the final term without needing an
        // else branch.
        int allDataDateHash = 0;
        if (solarDate == null) {
            solarHash = 0;
        } else {
            solarHash = solarDate.hashCode();
        }
        int withSolar = (withIds + solarHash) * 31;
        Date lunarDate = this.lunar;
        if (lunarDate == null) {
            lunarHash = 0;
        } else {
            lunarHash = lunarDate.hashCode();
        }
        // The eight required strings are hashed with no null guard. This relies on the
        // constructor, copy(...) and their setters rejecting null.
        int withRequired = (((((((((((((((((((((withSolar + lunarHash) * 31) + Integer.hashCode(this.advanceDay)) * 31) + Integer.hashCode(this.remindType)) * 31) + this.solarMonthDay.hashCode()) * 31) + this.solarAdvanceMonthDay.hashCode()) * 31) + this.lunarMonthDay.hashCode()) * 31) + this.lunarAdvanceMonthDay.hashCode()) * 31) + this.name.hashCode()) * 31) + this.solarStr.hashCode()) * 31) + this.lunarStr.hashCode()) * 31) + this.remindDateStr.hashCode()) * 31;
        boolean today = this.isToday;
        // participantFlag starts at 1 and is only reset below when isParticipant is false. The
        // result is 1 for true and 0 for false, the same encoding as the other three flags.
        int participantFlag = 1;
        if (today) {
            today = true;
        }
        // The flag contributes 1 for true and 0 for false. Example: isToday true adds 1 to
        // withRequired before the next multiplication by 31.
        int todayFlag = today ? 1 : 0;
        int withToday = (withRequired + todayFlag) * 31;
        boolean advance = this.isAdvance;
        if (advance) {
            advance = true;
        }
        int advanceFlag = advance ? 1 : 0;
        int withAdvance = (withToday + advanceFlag) * 31;
        boolean solarFlagValue = this.isSolar;
        if (solarFlagValue) {
            solarFlagValue = true;
        }
        int solarFlag = solarFlagValue ? 1 : 0;
        int withSolarFlag = (withAdvance + solarFlag) * 31;
        boolean participant = this.isParticipant;
        // When isParticipant is true the flag keeps its initial 1.
        if (!participant) {
            participantFlag = participant ? 1 : 0;
        }
        int withParticipant = (withSolarFlag + participantFlag) * 31;
        String participantStrValue = this.participantStr;
        if (participantStrValue == null) {
            participantStrHash = 0;
        } else {
            participantStrHash = participantStrValue.hashCode();
        }
        // From here the nullable references each follow the same pattern: 0 when null, otherwise
        // the object's own hashCode, then the running value is multiplied by 31.
        int withParticipantStr = (withParticipant + participantStrHash) * 31;
        String currentSolarMonthDayValue = this.currentSolarMonthDay;
        if (currentSolarMonthDayValue == null) {
            currentSolarMonthDayHash = 0;
        } else {
            currentSolarMonthDayHash = currentSolarMonthDayValue.hashCode();
        }
        int withCurrentSolarMonthDay = (withParticipantStr + currentSolarMonthDayHash) * 31;
        String currentLunarMonthDayValue = this.currentLunarMonthDay;
        if (currentLunarMonthDayValue == null) {
            currentLunarMonthDayHash = 0;
        } else {
            currentLunarMonthDayHash = currentLunarMonthDayValue.hashCode();
        }
        int withCurrentLunarMonthDay = (withCurrentSolarMonthDay + currentLunarMonthDayHash) * 31;
        String headImgValue = this.headImg;
        if (headImgValue == null) {
            headImgHash = 0;
        } else {
            headImgHash = headImgValue.hashCode();
        }
        int withHeadImg = (withCurrentLunarMonthDay + headImgHash) * 31;
        String lastTwoValue = this.lastTwo;
        if (lastTwoValue == null) {
            lastTwoHash = 0;
        } else {
            lastTwoHash = lastTwoValue.hashCode();
        }
        int withLastTwo = (withHeadImg + lastTwoHash) * 31;
        String participantPNameValue = this.participantPName;
        if (participantPNameValue == null) {
            participantPNameHash = 0;
        } else {
            participantPNameHash = participantPNameValue.hashCode();
        }
        int withParticipantPName = (withLastTwo + participantPNameHash) * 31;
        String participantBirthStrValue = this.participantBirthStr;
        if (participantBirthStrValue == null) {
            participantBirthStrHash = 0;
        } else {
            participantBirthStrHash = participantBirthStrValue.hashCode();
        }
        int withParticipantBirthStr = (withParticipantPName + participantBirthStrHash) * 31;
        String participantBirthNameValue = this.participantBirthName;
        if (participantBirthNameValue == null) {
            participantBirthNameHash = 0;
        } else {
            participantBirthNameHash = participantBirthNameValue.hashCode();
        }
        int withParticipantBirthName = (withParticipantBirthStr + participantBirthNameHash) * 31;
        String currentYearValue = this.currentYear;
        if (currentYearValue == null) {
            currentYearHash = 0;
        } else {
            currentYearHash = currentYearValue.hashCode();
        }
        int withCurrentYear = (withParticipantBirthName + currentYearHash) * 31;
        Long currentSolarTimeMillisValue = this.currentSolarTimeMillis;
        if (currentSolarTimeMillisValue == null) {
            currentSolarTimeMillisHash = 0;
        } else {
            // Long.hashCode folds the 64-bit value into 32 bits, the same way as the localId and
            // pId hashes at the start.
            currentSolarTimeMillisHash = currentSolarTimeMillisValue.hashCode();
        }
        int withCurrentSolarTimeMillis = (withCurrentYear + currentSolarTimeMillisHash) * 31;
        String jsonStrValue = this.jsonStr;
        if (jsonStrValue == null) {
            jsonStrHash = 0;
        } else {
            jsonStrHash = jsonStrValue.hashCode();
        }
        int withJsonStr = (withCurrentSolarTimeMillis + jsonStrHash) * 31;
        Integer pValIndexValue = this.pValIndex;
        if (pValIndexValue == null) {
            pValIndexHash = 0;
        } else {
            pValIndexHash = pValIndexValue.hashCode();
        }
        int withPValIndex = (withJsonStr + pValIndexHash) * 31;
        Long sortTimeMillisValue = this.sortTimeMillis;
        if (sortTimeMillisValue == null) {
            sortTimeMillisHash = 0;
        } else {
            sortTimeMillisHash = sortTimeMillisValue.hashCode();
        }
        int withSortTimeMillis = (withPValIndex + sortTimeMillisHash) * 31;
        String uncertainYearValue = this.isUncertainYear;
        if (uncertainYearValue == null) {
            uncertainYearHash = 0;
        } else {
            uncertainYearHash = uncertainYearValue.hashCode();
        }
        int withUncertainYear = (withSortTimeMillis + uncertainYearHash) * 31;
        String uncertainBirthValue = this.isUncertainBirth;
        if (uncertainBirthValue == null) {
            uncertainBirthHash = 0;
        } else {
            uncertainBirthHash = uncertainBirthValue.hashCode();
        }
        int withUncertainBirth = (withUncertainYear + uncertainBirthHash) * 31;
        Date allDataDate = this.getAllDataDate;
        if (allDataDate != null) {
            allDataDateHash = allDataDate.hashCode();
        }
        // The last field is added without a further multiplication by 31, which ends the chain.
        return withUncertainBirth + allDataDateHash;
    }

    public final String getHeadImg() {
        return this.headImg;
    }

    public final void setSolarStr(String solarStr) {
        Intrinsics.checkNotNullParameter(solarStr, "<set-?>");
        this.solarStr = solarStr;
    }

    /**
     * Returns the stored string as is; nothing in this bean parses or writes it.
     */
    public final String getJsonStr() {
        return this.jsonStr;
    }

    /**
     * Accepts null. The mask constructor's default is 0L, so a null here only arrives from an
     * explicit argument or from this setter.
     */
    public final void setSortTimeMillis(Long sortTimeMillis) {
        this.sortTimeMillis = sortTimeMillis;
    }

    public final String getLastTwo() {
        return this.lastTwo;
    }

    /**
     * Sets the isToday flag only. No date is re-checked when it changes.
     */
    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public final long getLocalId() {
        return this.localId;
    }

    public final void setUncertainBirth(String isUncertainBirth) {
        this.isUncertainBirth = isUncertainBirth;
    }

    /**
     * Returns the stored reference, which may be null because the constructors give lunar no
     * default.
     */
    public final Date getLunar() {
        return this.lunar;
    }

    public final void setUncertainYear(String isUncertainYear) {
        this.isUncertainYear = isUncertainYear;
    }

    public final String getLunarAdvanceMonthDay() {
        return this.lunarAdvanceMonthDay;
    }

    public final String getLunarMonthDay() {
        return this.lunarMonthDay;
    }

    public final String getLunarStr() {
        return this.lunarStr;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPId() {
        return this.pId;
    }

    /**
     * Boxed Integer that may be null. The mask constructor's default is Integer.valueOf(0).
     */
    public final Integer getPValIndex() {
        return this.pValIndex;
    }

    public final String getParticipantBirthName() {
        return this.participantBirthName;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as name=value pairs. Nulls print as "null" and
        // Dates use Date.toString, so the text depends on the default time zone. jsonStr appears
        // in full, so the output can be long.
        return "PersonBirthdayBean(localId=" + this.localId + ", pId=" + this.pId + ", solar=" + this.solar + ", lunar=" + this.lunar + ", advanceDay=" + this.advanceDay + ", remindType=" + this.remindType + ", solarMonthDay=" + this.solarMonthDay + ", solarAdvanceMonthDay=" + this.solarAdvanceMonthDay + ", lunarMonthDay=" + this.lunarMonthDay + ", lunarAdvanceMonthDay=" + this.lunarAdvanceMonthDay + ", name=" + this.name + ", solarStr=" + this.solarStr + ", lunarStr=" + this.lunarStr + ", remindDateStr=" + this.remindDateStr + ", isToday=" + this.isToday + ", isAdvance=" + this.isAdvance + ", isSolar=" + this.isSolar + ", isParticipant=" + this.isParticipant + ", participantStr=" + this.participantStr + ", currentSolarMonthDay=" + this.currentSolarMonthDay + ", currentLunarMonthDay=" + this.currentLunarMonthDay + ", headImg=" + this.headImg + ", lastTwo=" + this.lastTwo + ", participantPName=" + this.participantPName + ", participantBirthStr=" + this.participantBirthStr + ", participantBirthName=" + this.participantBirthName + ", currentYear=" + this.currentYear + ", currentSolarTimeMillis=" + this.currentSolarTimeMillis + ", jsonStr=" + this.jsonStr + ", pValIndex=" + this.pValIndex + ", sortTimeMillis=" + this.sortTimeMillis + ", isUncertainYear=" + this.isUncertainYear + ", isUncertainBirth=" + this.isUncertainBirth + ", getAllDataDate=" + this.getAllDataDate + ')';
    }

    public final String getParticipantBirthStr() {
        return this.participantBirthStr;
    }

    public final String getParticipantPName() {
        return this.participantPName;
    }

    public final String getParticipantStr() {
        return this.participantStr;
    }

    public final String getRemindDateStr() {
        return this.remindDateStr;
    }

    /**
     * Plain int with default 0. The bean does not check its range.
     */
    public final int getRemindType() {
        return this.remindType;
    }

    /**
     * Returns the stored solar Date or null. Unlike isSolar, this value cannot be replaced through
     * a setter.
     */
    public final Date getSolar() {
        return this.solar;
    }
}
