// Stand-in for Xiaomi push (com.umeng.umsdk:xiaomi-push, not usable here): com.xiaomi.mipush.sdk.MiPushCommandMessage.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** The result of a push command such as registration. */
public class MiPushCommandMessage implements Serializable {
}
