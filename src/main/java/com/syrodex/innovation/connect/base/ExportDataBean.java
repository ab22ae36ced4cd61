/*
 * A pair of Strings, a download code and a file URL, fixed at construction with no setters and
 * never null. The mask constructor substitutes "" for each argument whose bit is set, and the
 * no-arg constructor sets both bits. equals, hashCode and toString all use both fields.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExportDataBean {
    private String downloadCode;
    private String fileUrl;

    public ExportDataBean(String downloadCode, String fileUrl) {
        Intrinsics.checkNotNullParameter(downloadCode, "downloadCode");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        this.downloadCode = downloadCode;
        this.fileUrl = fileUrl;
    }

    // each bit set in mask replaces the matching argument with its default value
    public ExportDataBean(String downloadCode, String fileUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : downloadCode, (mask & 2) != 0 ? "" : fileUrl);
    }

    public final String getDownloadCode() {
        return this.downloadCode;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public ExportDataBean() {
        // Mask 3 covers bits 1 and 2, so both null arguments are replaced by "" before the null
        // checks run.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExportDataBean)) {
            return false;
        }
        ExportDataBean that = (ExportDataBean) other;
        return Intrinsics.areEqual(this.downloadCode, that.downloadCode) && Intrinsics.areEqual(this.fileUrl, that.fileUrl);
    }

    @Override
    public int hashCode() {
        // The hash depends on order: downloadCode's hash is multiplied by 31 before fileUrl's is
        // added, so swapping the two values gives a different result.
        return this.downloadCode.hashCode() * 31 + this.fileUrl.hashCode();
    }

    @Override
    public String toString() {
        return "ExportDataBean(downloadCode=" + this.downloadCode + ", fileUrl=" + this.fileUrl + ")";
    }
}
