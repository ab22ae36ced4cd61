// Stand-in for Umeng share (com.umeng.umsdk:share-core, not usable here): com.umeng.socialize.bean.SHARE_MEDIA.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
