// Stand-in for Umeng push (com.umeng.umsdk:push, not usable here): com.umeng.message.api.UPushRegisterCallback.
package com.umeng.message.api;

/** The result of a push registration. */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
