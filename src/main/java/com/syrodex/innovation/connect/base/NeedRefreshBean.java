/*
 * Holds eighteen independent boolean flags, each with a getter and most with a setter, and gives
 * them value semantics through equals, hashCode and toString. Nothing here acts on the flags;
 * callers set and query them one by one. The no-argument constructor goes through the mask
 * constructor, which starts four flags true and the rest false. Every flag is mutable and feeds
 * equals and hashCode, so changing one changes both.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NeedRefreshBean {
    private boolean commemoration;
    private boolean company;
    private boolean connection;
    private boolean contactGift;
    private boolean contactGroup;
    private boolean contactLabel;
    private boolean event;
    private boolean eventLabel;
    private boolean gesture;
    private boolean occasion;
    private boolean operationOver;
    private boolean post;
    private boolean remind;
    private boolean settings;
    private boolean sms;
    private boolean summary;
    private boolean template;
    private boolean todo;

    public NeedRefreshBean() {
        // 262143 is 2^18 - 1 and sets all eighteen bits, so every flag takes its mask default.
        // operationOver, commemoration, contactGift and occasion become true, and the other
        // fourteen become false.
        this(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, 262143, null);
    }

    /**
     * Assigns every flag straight from its argument. This parameter order is the order the mask
     * bits follow.
     */
    public NeedRefreshBean(boolean todo, boolean summary, boolean event, boolean eventLabel, boolean connection, boolean gesture, boolean settings, boolean sms, boolean remind, boolean template, boolean company, boolean post, boolean contactGroup, boolean contactLabel, boolean operationOver, boolean commemoration, boolean contactGift, boolean occasion) {
        this.todo = todo;
        this.summary = summary;
        this.event = event;
        this.eventLabel = eventLabel;
        this.connection = connection;
        this.gesture = gesture;
        this.settings = settings;
        this.sms = sms;
        this.remind = remind;
        this.template = template;
        this.company = company;
        this.post = post;
        this.contactGroup = contactGroup;
        this.contactLabel = contactLabel;
        this.operationOver = operationOver;
        this.commemoration = commemoration;
        this.contactGift = contactGift;
        this.occasion = occasion;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public NeedRefreshBean(boolean todo, boolean summary, boolean event, boolean eventLabel, boolean connection, boolean gesture, boolean settings, boolean sms, boolean remind, boolean template, boolean company, boolean post, boolean contactGroup, boolean contactLabel, boolean operationOver, boolean commemoration, boolean contactGift, boolean occasion, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : todo, (mask & 2) != 0 ? false : summary, (mask & 4) != 0 ? false : event, (mask & 8) != 0 ? false : eventLabel, (mask & 16) != 0 ? false : connection, (mask & 32) != 0 ? false : gesture, (mask & 64) != 0 ? false : settings, (mask & 128) != 0 ? false : sms, (mask & 256) != 0 ? false : remind, (mask & 512) != 0 ? false : template, (mask & 1024) != 0 ? false : company, (mask & 2048) != 0 ? false : post, (mask & 4096) != 0 ? false : contactGroup, (mask & 8192) != 0 ? false : contactLabel, (mask & 16384) != 0 ? true : operationOver, (mask & 32768) != 0 ? true : commemoration, (mask & 65536) != 0 ? true : contactGift, (mask & 131072) == 0 ? occasion : true);
    }

    /**
     * Each setter changes state that equals and hashCode read, so remove a bean stored as a hash
     * key before calling one.
     */
    public final void setTodo(boolean todo) {
        this.todo = todo;
    }

    public final boolean getCommemoration() {
        return this.commemoration;
    }

    public final boolean getConnection() {
        return this.connection;
    }

    public final boolean getContactGift() {
        return this.contactGift;
    }

    public final boolean getEvent() {
        return this.event;
    }

    public final boolean getGesture() {
        return this.gesture;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NeedRefreshBean)) {
            return false;
        }
        NeedRefreshBean needRefreshBean = (NeedRefreshBean) obj;
        // Checks flags in constructor order and returns false at the first mismatch.
        if (this.todo != needRefreshBean.todo) {
            return false;
        }
        if (this.summary != needRefreshBean.summary) {
            return false;
        }
        if (this.event != needRefreshBean.event) {
            return false;
        }
        if (this.eventLabel != needRefreshBean.eventLabel) {
            return false;
        }
        if (this.connection != needRefreshBean.connection) {
            return false;
        }
        if (this.gesture != needRefreshBean.gesture) {
            return false;
        }
        if (this.settings != needRefreshBean.settings) {
            return false;
        }
        if (this.sms != needRefreshBean.sms) {
            return false;
        }
        if (this.remind != needRefreshBean.remind) {
            return false;
        }
        if (this.template != needRefreshBean.template) {
            return false;
        }
        if (this.company != needRefreshBean.company) {
            return false;
        }
        if (this.post != needRefreshBean.post) {
            return false;
        }
        if (this.contactGroup != needRefreshBean.contactGroup) {
            return false;
        }
        if (this.contactLabel != needRefreshBean.contactLabel) {
            return false;
        }
        if (this.operationOver != needRefreshBean.operationOver) {
            return false;
        }
        if (this.commemoration != needRefreshBean.commemoration) {
            return false;
        }
        if (this.contactGift != needRefreshBean.contactGift) {
            return false;
        }
        return this.occasion == needRefreshBean.occasion;
    }

    public final boolean getCompany() {
        return this.company;
    }

    public final boolean getContactGroup() {
        return this.contactGroup;
    }

    public final boolean getContactLabel() {
        return this.contactLabel;
    }

    public final boolean getEventLabel() {
        return this.eventLabel;
    }

    public final boolean getOccasion() {
        return this.occasion;
    }

    public final boolean getPost() {
        return this.post;
    }

    public final boolean getSettings() {
        return this.settings;
    }

    public final boolean getTemplate() {
        return this.template;
    }

    public final boolean getOperationOver() {
        return this.operationOver;
    }

    public final boolean getRemind() {
        return this.remind;
    }

    public final boolean getSms() {
        return this.sms;
    }

    @Override
    public int hashCode() {
        return ((((((((((((((((((((((((((((((((((this.todo ? 1 : 0) * 31) + (this.summary ? 1 : 0)) * 31) + (this.event ? 1 : 0)) * 31) + (this.eventLabel ? 1 : 0)) * 31) + (this.connection ? 1 : 0)) * 31) + (this.gesture ? 1 : 0)) * 31) + (this.settings ? 1 : 0)) * 31) + (this.sms ? 1 : 0)) * 31) + (this.remind ? 1 : 0)) * 31) + (this.template ? 1 : 0)) * 31) + (this.company ? 1 : 0)) * 31) + (this.post ? 1 : 0)) * 31) + (this.contactGroup ? 1 : 0)) * 31) + (this.contactLabel ? 1 : 0)) * 31) + (this.operationOver ? 1 : 0)) * 31) + (this.commemoration ? 1 : 0)) * 31) + (this.contactGift ? 1 : 0)) * 31) + (this.occasion ? 1 : 0);
    }

    public final boolean getSummary() {
        return this.summary;
    }

    public final boolean getTodo() {
        return this.todo;
    }

    public final void setCommemoration(boolean commemoration) {
        this.commemoration = commemoration;
    }

    public final void setCompany(boolean company) {
        this.company = company;
    }

    public final void setConnection(boolean connection) {
        this.connection = connection;
    }

    public final void setContactGift(boolean contactGift) {
        this.contactGift = contactGift;
    }

    public final void setContactGroup(boolean contactGroup) {
        this.contactGroup = contactGroup;
    }

    public final void setContactLabel(boolean contactLabel) {
        this.contactLabel = contactLabel;
    }

    public final void setEvent(boolean event) {
        this.event = event;
    }

    public final void setEventLabel(boolean eventLabel) {
        this.eventLabel = eventLabel;
    }

    public final void setGesture(boolean gesture) {
        this.gesture = gesture;
    }

    public final void setOccasion(boolean occasion) {
        this.occasion = occasion;
    }

    @Override
    public String toString() {
        // Lists the flags in constructor order, not field order.
        return "NeedRefreshBean(todo=" + this.todo + ", summary=" + this.summary + ", event=" + this.event + ", eventLabel=" + this.eventLabel + ", connection=" + this.connection + ", gesture=" + this.gesture + ", settings=" + this.settings + ", sms=" + this.sms + ", remind=" + this.remind + ", template=" + this.template + ", company=" + this.company + ", post=" + this.post + ", contactGroup=" + this.contactGroup + ", contactLabel=" + this.contactLabel + ", operationOver=" + this.operationOver + ", commemoration=" + this.commemoration + ", contactGift=" + this.contactGift + ", occasion=" + this.occasion + ")";
    }

    public final void setOperationOver(boolean operationOver) {
        this.operationOver = operationOver;
    }

    public final void setPost(boolean post) {
        this.post = post;
    }

    public final void setRemind(boolean remind) {
        this.remind = remind;
    }

    public final void setSms(boolean sms) {
        this.sms = sms;
    }

    public final void setSummary(boolean summary) {
        this.summary = summary;
    }

    public final void setTemplate(boolean template) {
        this.template = template;
    }
}
