// Stand-in for Xiaomi push (com.umeng.umsdk:xiaomi-push, not usable here): com.xiaomi.mipush.sdk.MiPushMessage.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A push message; its content is the payload text. */
public class MiPushMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
