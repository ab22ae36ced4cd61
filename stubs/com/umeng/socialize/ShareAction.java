// Stand-in for Umeng share (com.umeng.umsdk:share-core, not usable here): com.umeng.socialize.ShareAction.
// There is no share platform here: share() only logs what would have been shared.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Shares a web page to a platform. */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": " + (web == null ? null : web.toUrl() + " " + web.getTitle()));
    }
}
