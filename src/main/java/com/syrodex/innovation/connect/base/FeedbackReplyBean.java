/*
 * Holds one reply to a feedback entry: its own id, the feedbackId it belongs to and four Strings,
 * of which only isRead can change after construction. The constructors follow the same mask scheme
 * as the other beans here, with 0 or "" as every default. equals and hashCode cover all six
 * fields, so a FeedbackBean's list comparison and hash depend on them.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description 反馈详情
 */
public final class FeedbackReplyBean {

    private long id;
    /**
     * Holds the parent's id as a plain long, defaulting to 0.
     */
    private long feedbackId;
    private String content;
    /**
     * A String flag, not a boolean; any non-null text is accepted.
     */
    private String isRead;
    private String solveName;
    private String solveTime;

    public FeedbackReplyBean(long id, long feedbackId, String content, String isRead, String solveName, String solveTime) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(isRead, "isRead");
        Intrinsics.checkNotNullParameter(solveName, "solveName");
        Intrinsics.checkNotNullParameter(solveTime, "solveTime");
        this.id = id;
        this.feedbackId = feedbackId;
        this.content = content;
        this.isRead = isRead;
        this.solveName = solveName;
        this.solveTime = solveTime;
    }

    // each bit set in mask replaces the matching argument with its default value
    public FeedbackReplyBean(long id, long feedbackId, String content, String isRead, String solveName, String solveTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0L : feedbackId, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? "" : isRead, (mask & 16) != 0 ? "" : solveName, (mask & 32) != 0 ? "" : solveTime);
    }

    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final String getIsRead() {
        return this.isRead;
    }

    /**
     * The only mutator. isRead is part of equals and hashCode, so calling this on a reply already
     * inside a FeedbackBean's list also changes that FeedbackBean's hashCode. A bean used as a
     * hash key must be removed before the change and reinserted after it.
     */
    public final void setIsRead(String isRead) {
        Intrinsics.checkNotNullParameter(isRead, "<set-?>");
        this.isRead = isRead;
    }

    public FeedbackReplyBean() {
        // 63 is 2^6 - 1, selecting all six defaults: both ids become 0 and all four Strings become
        // "".
        this(0L, 0L, null, null, null, null, 63, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackReplyBean)) {
            return false;
        }
        FeedbackReplyBean that = (FeedbackReplyBean) other;
        return this.id == that.id
                && this.feedbackId == that.feedbackId
                && Intrinsics.areEqual(this.content, that.content)
                && Intrinsics.areEqual(this.isRead, that.isRead)
                && Intrinsics.areEqual(this.solveName, that.solveName)
                && Intrinsics.areEqual(this.solveTime, that.solveTime);
    }

    @Override
    public int hashCode() {
        // Worked start: id 3 and feedbackId 4 give 3, then 3 * 31 + 4 = 97, before the String
        // hashes are mixed in. Larger values wrap around in int arithmetic.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.feedbackId);
        result = result * 31 + this.content.hashCode();
        result = result * 31 + this.isRead.hashCode();
        result = result * 31 + this.solveName.hashCode();
        return result * 31 + this.solveTime.hashCode();
    }

    @Override
    public String toString() {
        return "FeedbackReplyBean(id=" + this.id + ", feedbackId=" + this.feedbackId + ", content=" + this.content
                + ", isRead=" + this.isRead + ", solveName=" + this.solveName + ", solveTime=" + this.solveTime + ")";
    }
}
