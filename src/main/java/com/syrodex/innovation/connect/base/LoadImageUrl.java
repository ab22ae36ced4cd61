package com.syrodex.innovation.connect.base;

import cc.n_2;

import n3.g_2;

import oe.u_2;

public final class LoadImageUrl extends g_2 {
    private String imgUrl;

    /**
     * The same url goes to the superclass and to imgUrl, which c() inspects.
     */
    public LoadImageUrl(String url) {
        super(url);
        n_2.f(url, "url");
        this.imgUrl = url;
    }

    // The cache key is the URL without its query part, when it has one
    @Override
    public String c() {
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
            n_2.c(url);
            if (u_2.R(url, "?", false, 2, (Object) null)) {
                hasQuery = true;
            }
        }
        if (hasQuery) {
            String queryUrl = this.imgUrl;
            n_2.c(queryUrl);
            // "a.png?v=2" yields the key "a.png", so URLs that differ only in their query share
            // one key.
            return (String) u_2.D0(queryUrl, new String[]{"?"}, false, 0, 6, (Object) null).get(0);
        }
        String cacheKey = super.c();
        n_2.e(cacheKey, "super.getCacheKey()");
        return cacheKey;
    }
}
