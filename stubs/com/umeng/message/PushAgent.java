// Stand-in for Umeng push (com.umeng.umsdk:push, not usable here): com.umeng.message.PushAgent.
// There is no push service here: registration always fails, so the app runs without a device token.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

/** Registers the device for push messages. */
public final class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }
}
