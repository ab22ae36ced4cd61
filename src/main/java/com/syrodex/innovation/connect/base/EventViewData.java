package com.syrodex.innovation.connect.base;

import cc.g_2;
import cc.n_2;

/**
 * Mutable holder for one event's display fields. Apart from localId, id and color, every field is
 * a String, and the constructors and setters pass each String to n_2.f before storing it.
 */
public final class EventViewData {
    private long localId;
    private long id;
    private String title;
    private String startTime;
    private String endTime;
    private String isAllDay;
    private String eventConnectionItems;
    private String summaries;
    private String advanceMinute;
    private String repeatType;
    private String finishRepeatTime;
    private String eventLabelItems;
    private int color;
    private String place;
    private String images;
    private String intro;

    /**
     * Each String argument goes through n_2.f with its own name before any field is assigned, so
     * no field is set if one of those calls does not return.
     */
    public EventViewData(long localId, long id, String title, String startTime, String endTime, String isAllDay, String eventConnectionItems, String summaries, String advanceMinute, String repeatType, String finishRepeatTime, String eventLabelItems, int color, String place, String images, String intro) {
        n_2.f(title, "title");
        n_2.f(startTime, "startTime");
        n_2.f(endTime, "endTime");
        n_2.f(isAllDay, "isAllDay");
        n_2.f(eventConnectionItems, "eventConnectionItems");
        n_2.f(summaries, "summaries");
        n_2.f(advanceMinute, "advanceMinute");
        n_2.f(repeatType, "repeatType");
        n_2.f(finishRepeatTime, "finishRepeatTime");
        n_2.f(eventLabelItems, "eventLabelItems");
        n_2.f(place, "place");
        n_2.f(images, "images");
        n_2.f(intro, "intro");
        this.localId = localId;
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isAllDay = isAllDay;
        this.eventConnectionItems = eventConnectionItems;
        this.summaries = summaries;
        this.advanceMinute = advanceMinute;
        this.repeatType = repeatType;
        this.finishRepeatTime = finishRepeatTime;
        this.eventLabelItems = eventLabelItems;
        this.color = color;
        this.place = place;
        this.images = images;
        this.intro = intro;
    }

    // each bit set in mask replaces the matching argument with its default value
    public EventViewData(long localId, long id, String title, String startTime, String endTime, String isAllDay, String eventConnectionItems, String summaries, String advanceMinute, String repeatType, String finishRepeatTime, String eventLabelItems, int color, String place, String images, String intro, int mask, g_2 marker) {
        // Bit values follow argument order, from 1 for localId up to 32768 for intro. Defaults are
        // 0 for both ids, "F" for isAllDay, two fixed strings for advanceMinute and repeatType,
        // -11702301 for color and "" for the rest. For example, mask 768 (256 + 512) defaults only
        // advanceMinute and repeatType.
        this((mask & 1) != 0 ? 0L : localId, (mask & 2) != 0 ? 0L : id, (mask & 4) != 0 ? "" : title, (mask & 8) != 0 ? "" : startTime, (mask & 16) != 0 ? "" : endTime, (mask & 32) != 0 ? "F" : isAllDay, (mask & 64) != 0 ? "" : eventConnectionItems, (mask & 128) != 0 ? "" : summaries, (mask & 256) != 0 ? "不提醒" : advanceMinute, (mask & 512) != 0 ? "不重复" : repeatType, (mask & 1024) != 0 ? "" : finishRepeatTime, (mask & 2048) != 0 ? "" : eventLabelItems, (mask & 4096) != 0 ? -11702301 : color, (mask & 8192) != 0 ? "" : place, (mask & 16384) != 0 ? "" : images, (mask & 32768) != 0 ? "" : intro);
    }

    public final String getAdvanceMinute() {
        return this.advanceMinute;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getEventConnectionItems() {
        return this.eventConnectionItems;
    }

    public final String getEventLabelItems() {
        return this.eventLabelItems;
    }

    public final String getFinishRepeatTime() {
        return this.finishRepeatTime;
    }

    public final String getImages() {
        return this.images;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final String getPlace() {
        return this.place;
    }

    public final String getRepeatType() {
        return this.repeatType;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getSummaries() {
        return this.summaries;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String isAllDay() {
        return this.isAllDay;
    }

    /**
     * Every setter changes a field that equals and hashCode use, so an instance should not be
     * changed while it is a key in a hash-based set or map.
     */
    public final void setAdvanceMinute(String advanceMinute) {
        n_2.f(advanceMinute, "<set-?>");
        this.advanceMinute = advanceMinute;
    }

    public final void setAllDay(String isAllDay) {
        n_2.f(isAllDay, "<set-?>");
        this.isAllDay = isAllDay;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setEndTime(String endTime) {
        n_2.f(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setEventConnectionItems(String eventConnectionItems) {
        n_2.f(eventConnectionItems, "<set-?>");
        this.eventConnectionItems = eventConnectionItems;
    }

    public final void setEventLabelItems(String eventLabelItems) {
        n_2.f(eventLabelItems, "<set-?>");
        this.eventLabelItems = eventLabelItems;
    }

    public final void setFinishRepeatTime(String finishRepeatTime) {
        n_2.f(finishRepeatTime, "<set-?>");
        this.finishRepeatTime = finishRepeatTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        n_2.f(images, "<set-?>");
        this.images = images;
    }

    public final void setIntro(String intro) {
        n_2.f(intro, "<set-?>");
        this.intro = intro;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setPlace(String place) {
        n_2.f(place, "<set-?>");
        this.place = place;
    }

    public final void setRepeatType(String repeatType) {
        n_2.f(repeatType, "<set-?>");
        this.repeatType = repeatType;
    }

    public final void setStartTime(String startTime) {
        n_2.f(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setSummaries(String summaries) {
        n_2.f(summaries, "<set-?>");
        this.summaries = summaries;
    }

    public final void setTitle(String title) {
        n_2.f(title, "<set-?>");
        this.title = title;
    }

    public EventViewData() {
        // Mask 65535 sets all sixteen bits, so every argument here is replaced by its default and
        // none of the nulls reaches a field.
        this(0L, 0L, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 65535, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventViewData)) {
            return false;
        }
        EventViewData that = (EventViewData) other;
        // All sixteen fields are compared, including localId and id, so two copies of one event
        // with different local ids are unequal.
        return this.localId == that.localId
                && this.id == that.id
                && n_2.a(this.title, that.title)
                && n_2.a(this.startTime, that.startTime)
                && n_2.a(this.endTime, that.endTime)
                && n_2.a(this.isAllDay, that.isAllDay)
                && n_2.a(this.eventConnectionItems, that.eventConnectionItems)
                && n_2.a(this.summaries, that.summaries)
                && n_2.a(this.advanceMinute, that.advanceMinute)
                && n_2.a(this.repeatType, that.repeatType)
                && n_2.a(this.finishRepeatTime, that.finishRepeatTime)
                && n_2.a(this.eventLabelItems, that.eventLabelItems)
                && this.color == that.color
                && n_2.a(this.place, that.place)
                && n_2.a(this.images, that.images)
                && n_2.a(this.intro, that.intro);
    }

    @Override
    public int hashCode() {
        // This calls hashCode on every String field, so a null field throws NullPointerException.
        // Keep the fields in step with equals.
        int result = Long.hashCode(this.localId);
        result = result * 31 + Long.hashCode(this.id);
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.startTime.hashCode();
        result = result * 31 + this.endTime.hashCode();
        result = result * 31 + this.isAllDay.hashCode();
        result = result * 31 + this.eventConnectionItems.hashCode();
        result = result * 31 + this.summaries.hashCode();
        result = result * 31 + this.advanceMinute.hashCode();
        result = result * 31 + this.repeatType.hashCode();
        result = result * 31 + this.finishRepeatTime.hashCode();
        result = result * 31 + this.eventLabelItems.hashCode();
        result = result * 31 + Integer.hashCode(this.color);
        result = result * 31 + this.place.hashCode();
        result = result * 31 + this.images.hashCode();
        return result * 31 + this.intro.hashCode();
    }

    @Override
    public String toString() {
        return "EventViewData(localId=" + this.localId + ", id=" + this.id + ", title=" + this.title
                + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", isAllDay=" + this.isAllDay
                + ", eventConnectionItems=" + this.eventConnectionItems + ", summaries=" + this.summaries
                + ", advanceMinute=" + this.advanceMinute + ", repeatType=" + this.repeatType
                + ", finishRepeatTime=" + this.finishRepeatTime + ", eventLabelItems=" + this.eventLabelItems
                + ", color=" + this.color + ", place=" + this.place + ", images=" + this.images
                + ", intro=" + this.intro + ")";
    }
}
