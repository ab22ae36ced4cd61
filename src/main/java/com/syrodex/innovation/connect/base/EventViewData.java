/*
 * Holds one event's display data as plain mutable state: two long ids, an int color and thirteen
 * Strings, with getters for the Strings and color and a setter for every field. The String fields
 * never hold null, and hashCode depends on that when it calls hashCode on each one with no null
 * check. The mask constructor swaps in defaults for the arguments it selects and then delegates to
 * the primary constructor, and the no-arg constructor selects every default. equals, hashCode and
 * toString all cover the same sixteen fields in declaration order.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder for one event's display fields. Apart from localId, id and color, every field is
 * a String, and the constructors and setters pass each String to Intrinsics.checkNotNullParameter before storing it.
 */
public final class EventViewData {
    /**
     * localId and id both take part in equals and hashCode, so two objects with identical display
     * text but different ids are not equal. Both default to 0 through the mask constructor.
     */
    private long localId;
    private long id;
    private String title;
    private String startTime;
    private String endTime;
    /**
     * Kept as a String, not a boolean. The mask constructor's default for it is "F", and its
     * accessors are named isAllDay() and setAllDay().
     */
    private String isAllDay;
    private String eventConnectionItems;
    private String summaries;
    /**
     * advanceMinute and repeatType default to fixed non-empty text in the mask constructor. Every
     * other String field except isAllDay defaults to "".
     */
    private String advanceMinute;
    private String repeatType;
    private String finishRepeatTime;
    private String eventLabelItems;
    /**
     * Stored as a packed int. The mask constructor's default is the fixed value -11702301, and
     * equals and hashCode treat it as a plain int.
     */
    private int color;
    private String place;
    private String images;
    private String intro;

    /**
     * Each String argument goes through Intrinsics.checkNotNullParameter with its own name before any field is assigned, so
     * no field is set if one of those calls does not return.
     */
    public EventViewData(long localId, long id, String title, String startTime, String endTime, String isAllDay, String eventConnectionItems, String summaries, String advanceMinute, String repeatType, String finishRepeatTime, String eventLabelItems, int color, String place, String images, String intro) {
        // Only the thirteen String parameters are checked. The two longs and color are primitives
        // and accept any value, including 0 and negatives.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(isAllDay, "isAllDay");
        Intrinsics.checkNotNullParameter(eventConnectionItems, "eventConnectionItems");
        Intrinsics.checkNotNullParameter(summaries, "summaries");
        Intrinsics.checkNotNullParameter(advanceMinute, "advanceMinute");
        Intrinsics.checkNotNullParameter(repeatType, "repeatType");
        Intrinsics.checkNotNullParameter(finishRepeatTime, "finishRepeatTime");
        Intrinsics.checkNotNullParameter(eventLabelItems, "eventLabelItems");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(intro, "intro");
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
    public EventViewData(long localId, long id, String title, String startTime, String endTime, String isAllDay, String eventConnectionItems, String summaries, String advanceMinute, String repeatType, String finishRepeatTime, String eventLabelItems, int color, String place, String images, String intro, int mask, DefaultConstructorMarker marker) {
        // Bit n (value 2^n) belongs to the n-th argument counting from 0, so 1 selects localId and
        // 32768 selects intro. For example, mask 36 (32 + 4) replaces title with "" and isAllDay
        // with "F" and keeps the other fourteen arguments as passed. The marker argument is never
        // read.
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

    /**
     * Returns the raw String rather than a boolean, so callers compare its text themselves; the
     * mask default is "F".
     */
    public final String isAllDay() {
        return this.isAllDay;
    }

    /**
     * Like every String setter here, a null argument is rejected before the field changes, and the
     * failure names the parameter "<set-?>" rather than advanceMinute. hashCode reads this field,
     * so calling any setter on an object used as a HashMap key or HashSet element changes its hash
     * and can make it unfindable.
     */
    public final void setAdvanceMinute(String advanceMinute) {
        Intrinsics.checkNotNullParameter(advanceMinute, "<set-?>");
        this.advanceMinute = advanceMinute;
    }

    /**
     * Writes the isAllDay field. The setter name drops the leading "is" while the getter keeps it.
     */
    public final void setAllDay(String isAllDay) {
        Intrinsics.checkNotNullParameter(isAllDay, "<set-?>");
        this.isAllDay = isAllDay;
    }

    /**
     * No range check: any int, including negative values like the default, is stored as given.
     */
    public final void setColor(int color) {
        this.color = color;
    }

    public final void setEndTime(String endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    public final void setEventConnectionItems(String eventConnectionItems) {
        Intrinsics.checkNotNullParameter(eventConnectionItems, "<set-?>");
        this.eventConnectionItems = eventConnectionItems;
    }

    public final void setEventLabelItems(String eventLabelItems) {
        Intrinsics.checkNotNullParameter(eventLabelItems, "<set-?>");
        this.eventLabelItems = eventLabelItems;
    }

    public final void setFinishRepeatTime(String finishRepeatTime) {
        Intrinsics.checkNotNullParameter(finishRepeatTime, "<set-?>");
        this.finishRepeatTime = finishRepeatTime;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImages(String images) {
        Intrinsics.checkNotNullParameter(images, "<set-?>");
        this.images = images;
    }

    public final void setIntro(String intro) {
        Intrinsics.checkNotNullParameter(intro, "<set-?>");
        this.intro = intro;
    }

    public final void setLocalId(long localId) {
        this.localId = localId;
    }

    public final void setPlace(String place) {
        Intrinsics.checkNotNullParameter(place, "<set-?>");
        this.place = place;
    }

    public final void setRepeatType(String repeatType) {
        Intrinsics.checkNotNullParameter(repeatType, "<set-?>");
        this.repeatType = repeatType;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setSummaries(String summaries) {
        Intrinsics.checkNotNullParameter(summaries, "<set-?>");
        this.summaries = summaries;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * 65535 is 2^16 - 1, one bit for each of the sixteen arguments. Every argument is therefore
     * replaced by its default, and the nulls passed here never reach the null checks.
     */
    public EventViewData() {
        this(0L, 0L, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 65535, null);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut that returns true without comparing any fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can break symmetry.
        if (!(other instanceof EventViewData)) {
            return false;
        }
        EventViewData that = (EventViewData) other;
        // Compares the same sixteen fields that hashCode mixes, so equal objects always get equal
        // hash codes. Intrinsics.areEqual is a null-tolerant equals, and the && chain stops at the
        // first mismatch.
        return this.localId == that.localId
                && this.id == that.id
                && Intrinsics.areEqual(this.title, that.title)
                && Intrinsics.areEqual(this.startTime, that.startTime)
                && Intrinsics.areEqual(this.endTime, that.endTime)
                && Intrinsics.areEqual(this.isAllDay, that.isAllDay)
                && Intrinsics.areEqual(this.eventConnectionItems, that.eventConnectionItems)
                && Intrinsics.areEqual(this.summaries, that.summaries)
                && Intrinsics.areEqual(this.advanceMinute, that.advanceMinute)
                && Intrinsics.areEqual(this.repeatType, that.repeatType)
                && Intrinsics.areEqual(this.finishRepeatTime, that.finishRepeatTime)
                && Intrinsics.areEqual(this.eventLabelItems, that.eventLabelItems)
                && this.color == that.color
                && Intrinsics.areEqual(this.place, that.place)
                && Intrinsics.areEqual(this.images, that.images)
                && Intrinsics.areEqual(this.intro, that.intro);
    }

    @Override
    public int hashCode() {
        // A 31-based polynomial over the fields in declaration order, with int overflow wrapping
        // silently. For localId 5 and id 2, Long.hashCode gives 5 and 2, so the running value is 5
        // and then 5 * 31 + 2 = 157 before title is mixed in.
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
        // Lists every field, including free-text ones such as intro and place, so logging this
        // string writes out the full event content.
        return "EventViewData(localId=" + this.localId + ", id=" + this.id + ", title=" + this.title
                + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", isAllDay=" + this.isAllDay
                + ", eventConnectionItems=" + this.eventConnectionItems + ", summaries=" + this.summaries
                + ", advanceMinute=" + this.advanceMinute + ", repeatType=" + this.repeatType
                + ", finishRepeatTime=" + this.finishRepeatTime + ", eventLabelItems=" + this.eventLabelItems
                + ", color=" + this.color + ", place=" + this.place + ", images=" + this.images
                + ", intro=" + this.intro + ")";
    }
}
