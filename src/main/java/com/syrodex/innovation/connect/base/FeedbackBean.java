/*
 * Holds one feedback entry and its replies: an id, five String fields and a list of
 * FeedbackReplyBean. The primary constructor rejects null for every String and for the list. The
 * mask and no-arg constructors fill "" or a fresh ArrayList for the arguments they select. Only
 * content, createTime, imgUrl and the reply list have getters, and there are no setters. The list
 * returned is the stored one, though, so callers can change its contents, and equals and hashCode
 * follow the replies' own equality.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * description 反馈列表
 */
public final class FeedbackBean {
    /**
     * Compared and hashed like every other field; it defaults to 0.
     */
    private long id;
    private String contact;
    private String content;
    private String imgUrl;
    private String isAcceptContact;
    private String createTime;
    /**
     * The list is held directly and never copied. Adding, removing or changing replies through
     * getFeedBackReplyList() therefore changes this bean's equals and hashCode results.
     */
    private List<FeedbackReplyBean> feedBackReplyList;

    public FeedbackBean(long id, String contact, String content, String imgUrl, String isAcceptContact, String createTime, List<FeedbackReplyBean> feedBackReplyList) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(isAcceptContact, "isAcceptContact");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(feedBackReplyList, "feedBackReplyList");
        this.id = id;
        this.contact = contact;
        this.content = content;
        this.imgUrl = imgUrl;
        this.isAcceptContact = isAcceptContact;
        this.createTime = createTime;
        this.feedBackReplyList = feedBackReplyList;
    }

    // each bit set in mask replaces the matching argument with its default value
    public FeedbackBean(long id, String contact, String content, String imgUrl, String isAcceptContact, String createTime, List feedBackReplyList, int mask, DefaultConstructorMarker marker) {
        // Bit 64 creates a new ArrayList on each construction, so default-built beans never share
        // one list. The raw List argument is passed straight on, and the primary constructor then
        // rejects null.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : contact, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? "" : imgUrl, (mask & 16) != 0 ? "" : isAcceptContact, (mask & 32) != 0 ? "" : createTime, (mask & 64) != 0 ? new ArrayList() : feedBackReplyList);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final List<FeedbackReplyBean> getFeedBackReplyList() {
        return this.feedBackReplyList;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public FeedbackBean() {
        // 127 is 2^7 - 1, covering all seven arguments, so every field takes its default.
        this(0L, null, null, null, null, null, null, 127, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackBean)) {
            return false;
        }
        FeedbackBean that = (FeedbackBean) other;
        // The list comparison uses List.equals, which checks sizes and then compares each
        // FeedbackReplyBean pair in order.
        return this.id == that.id
                && Intrinsics.areEqual(this.contact, that.contact)
                && Intrinsics.areEqual(this.content, that.content)
                && Intrinsics.areEqual(this.imgUrl, that.imgUrl)
                && Intrinsics.areEqual(this.isAcceptContact, that.isAcceptContact)
                && Intrinsics.areEqual(this.createTime, that.createTime)
                && Intrinsics.areEqual(this.feedBackReplyList, that.feedBackReplyList);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        result = result * 31 + this.contact.hashCode();
        result = result * 31 + this.content.hashCode();
        result = result * 31 + this.imgUrl.hashCode();
        result = result * 31 + this.isAcceptContact.hashCode();
        result = result * 31 + this.createTime.hashCode();
        // The list's hash comes from its elements in order, so each reply's own fields, including
        // isRead, feed into this value.
        return result * 31 + this.feedBackReplyList.hashCode();
    }

    @Override
    public String toString() {
        return "FeedbackBean(id=" + this.id + ", contact=" + this.contact + ", content=" + this.content
                + ", imgUrl=" + this.imgUrl + ", isAcceptContact=" + this.isAcceptContact
                + ", createTime=" + this.createTime + ", feedBackReplyList=" + this.feedBackReplyList + ")";
    }
}
