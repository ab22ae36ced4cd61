package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.model.GlideUrl;

import kotlin.text.StringsKt;

public final class LoadImageUrl extends GlideUrl {
    private String imgUrl;

    /**
     * The same url goes to the superclass and to imgUrl, which getCacheKey() inspects.
     */
    public LoadImageUrl(String url) {
        super(url);
        Intrinsics.checkNotNullParameter(url, "url");
        this.imgUrl = url;
    }

    // The cache key is the URL without its query part, when it has one
    @Override
    public String getCacheKey() {
        boolean isEmpty;
        CharSequence urlText = this.imgUrl;
        boolean hasQuery = false;
        // A null or empty imgUrl skips the "?" check and falls back to the superclass key.
        if (urlText == null || urlText.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            String url = this.imgUrl;
            Intrinsics.checkNotNull(url);
            if (StringsKt.contains(url, "?", false)) {
                hasQuery = true;
            }
        }
        if (hasQuery) {
            String queryUrl = this.imgUrl;
            Intrinsics.checkNotNull(queryUrl);
            // "a.png?v=2" yields the key "a.png", so URLs that differ only in their query share
            // one key.
            return StringsKt.split(queryUrl, new String[]{"?"}, false, 0).get(0);
        }
        String cacheKey = super.getCacheKey();
        Intrinsics.checkNotNullExpressionValue(cacheKey, "super.getCacheKey()");
        return cacheKey;
    }
}
