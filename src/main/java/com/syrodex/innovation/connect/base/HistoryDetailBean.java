/*
 * Holds a title, a content text and a color name, which are set only through the constructors and
 * read through getters. equals, hashCode and toString are built from all three fields. None of the
 * three may be null, so the no-argument form fills each one with an empty string.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryDetailBean {
    private String title;
    private String content;
    private String colorName;

    public HistoryDetailBean(String title, String content, String colorName) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.title = title;
        this.content = content;
        this.colorName = colorName;
    }

    /**
     * The mask picks which arguments are replaced by an empty string: bit 1 for title, bit 2 for
     * content and bit 4 for colorName. For example, mask 5 keeps only the given content. The
     * marker argument is never read.
     */
    public HistoryDetailBean(String title, String content, String colorName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : content, (mask & 4) != 0 ? "" : colorName);
    }

    public HistoryDetailBean() {
        // Mask 7 sets all three bits, so every field becomes empty and the null placeholders never
        // reach the null checks.
        this(null, null, null, 7, null);
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryDetailBean)) {
            return false;
        }
        HistoryDetailBean historyDetailBean = (HistoryDetailBean) other;
        if (!Intrinsics.areEqual(this.title, historyDetailBean.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, historyDetailBean.content)) {
            return false;
        }
        return Intrinsics.areEqual(this.colorName, historyDetailBean.colorName);
    }

    public int hashCode() {
        // hashCode is called on each field without a null guard, which holds because the
        // constructor rejects null for all three.
        return (((this.title.hashCode() * 31) + this.content.hashCode()) * 31) + this.colorName.hashCode();
    }

    @Override
    public String toString() {
        return "HistoryDetailBean(title=" + this.title + ", content=" + this.content + ", colorName=" + this.colorName + ')';
    }
}
