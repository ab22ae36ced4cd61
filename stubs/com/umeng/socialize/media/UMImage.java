// Stand-in for Umeng share (com.umeng.umsdk:share-core, not usable here): com.umeng.socialize.media.UMImage.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a drawable resource. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
