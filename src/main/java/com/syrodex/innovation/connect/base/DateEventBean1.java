/*
 * Plain holder of twelve event fields, compared by value. It declares no constructor or accessors,
 * so a new instance has every reference field null and both int fields at 0. equals and hashCode
 * visit the fields in the same order, repeatType first and eventDate last, and toString lists them
 * in that order too.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class DateEventBean1 {
    private String advanceMinute;
    private Date createTime;
    private String duration;
    private String endTime;
    private String eventDate;
    private int id;
    private String intro;
    private String place;
    private int repeatType;
    /**
     * startTime, createTime and updateTime are Dates, compared with Date.equals. endTime and
     * eventDate are strings, so they compare by text.
     */
    private Date startTime;
    private String title;
    private Date updateTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateEventBean1)) {
            return false;
        }
        DateEventBean1 other = (DateEventBean1) o;
        if (this.repeatType != other.repeatType) {
            return false;
        }
        // Object fields use the null-tolerant comparison here, as does hashCode below.
        if (!Intrinsics.areEqual(this.updateTime, other.updateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.advanceMinute, other.advanceMinute)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, other.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createTime, other.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intro, other.intro)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, other.startTime)) {
            return false;
        }
        // id is checked between startTime and endTime. The order only decides which mismatch
        // returns false first, not the result.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTime, other.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.place, other.place)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventDate, other.eventDate);
    }

    @Override
    public int hashCode() {
        // Object fields are hashed null-tolerantly below; a null field contributes 0.
        int result = Integer.hashCode(this.repeatType);
        result = (result * 31) + Objects.hashCode(this.updateTime);
        result = (result * 31) + Objects.hashCode(this.title);
        result = (result * 31) + Objects.hashCode(this.advanceMinute);
        result = (result * 31) + Objects.hashCode(this.duration);
        result = (result * 31) + Objects.hashCode(this.createTime);
        result = (result * 31) + Objects.hashCode(this.intro);
        result = (result * 31) + Objects.hashCode(this.startTime);
        result = (result * 31) + Integer.hashCode(this.id);
        result = (result * 31) + Objects.hashCode(this.endTime);
        result = (result * 31) + Objects.hashCode(this.place);
        // For a fresh instance every term is 0, so each step gives 0*31+0 and the hash is 0. Two
        // fresh instances are also equal, which keeps equals and hashCode consistent.
        return (result * 31) + Objects.hashCode(this.eventDate);
    }

    @Override
    public String toString() {
        return "DateEventBean1(repeatType=" + this.repeatType + ", updateTime=" + this.updateTime + ", title=" + this.title + ", advanceMinute=" + this.advanceMinute + ", duration=" + this.duration + ", createTime=" + this.createTime + ", intro=" + this.intro + ", startTime=" + this.startTime + ", id=" + this.id + ", endTime=" + this.endTime + ", place=" + this.place + ", eventDate=" + this.eventDate + ")";
    }
}
