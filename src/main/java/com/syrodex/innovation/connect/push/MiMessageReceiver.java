/*
 * Handles Xiaomi push callbacks. When a notification is tapped, it parses the message content as
 * JSON and opens a screen chosen from the payload's "type" and two flags in the default MMKV
 * store, "is_login" and "on_foreground". The store is fetched lazily through MiMessageMmkvProvider
 * the first time getMmkv is called, and it is only read here, never written. Logged-out users go
 * to LoginActivity with the payload's id, type and userId, and any failure while parsing or
 * launching falls back to MainActivity or LoginActivity with no extras. Command results are only
 * logged, and the arrival and pass-through callbacks just defer to the base class.
 */
package com.syrodex.innovation.connect.push;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.elvishew.xlog.XLog;

public final class MiMessageReceiver extends PushMessageReceiver {
    /**
     * Holds the default MMKV store lazily. LazyKt.lazy calls MiMessageMmkvProvider.invoke once, on
     * the first getValue, and returns that same instance afterwards.
     */
    public final Lazy mmkvLazy = LazyKt.lazy(MiMessageMmkvProvider.instance);

    /**
     * The Lazy field is raw, so the cached value comes back as Object and must be cast to MMKV.
     */
    public final MMKV getMmkv() {
        return (MMKV)mmkvLazy.getValue();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        // Both lines log at verbose level under the "p_log" tag: first a marker, then the command
        // message itself.
        XLog.tag("p_log").v("push onCommandResult");
        XLog.tag("p_log").v(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        // A null context or a null message does nothing, because both are needed to read the
        // content and start an activity.
        if (context != null && message != null) {
            Intrinsics.stringPlus("push bodyJson:", message.getContent());

            try {
                String content = message.getContent();
                Intrinsics.checkNotNullExpressionValue(content, "msg.content");
                // Empty content skips JSON parsing. It opens MainActivity or LoginActivity without
                // extras, depending on "is_login", which reads as false when the key is absent.
                if (content.length() > 0) {
                    JsonElement contentElement = JsonParser.parseString(message.getContent());
                    Intrinsics.checkNotNullExpressionValue(contentElement, "parseString(msg.content)");
                    JsonObject bodyJson = FunctionExtKt.toJsonObject(contentElement);
                    // Missing flags decode as false, so a store without "is_login" routes every
                    // click to LoginActivity.
                    if (this.getMmkv().decodeBool("is_login", false)) {
                        // The screen is picked by type only when the app is marked as in the
                        // foreground. Otherwise MainActivity gets just id and type.
                        if (this.getMmkv().decodeBool("on_foreground", false)) {
                            JsonElement typeElement = bodyJson.get("type");
                            // A payload without "type" makes this check throw
                            // NullPointerException. The catch below turns that into a plain
                            // MainActivity launch, since is_login is true here.
                            Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
                            switch (FunctionExtKt.jsonElementToString(typeElement)) {
                                case "todo": {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    // A receiver's
                                    // Context is not an Activity, so startActivity needs this
                                    // flag.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("date", System.currentTimeMillis());
                                    intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                                    JsonElement intentTypeElement = bodyJson.get("type");
                                    Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                                    intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                                    context.startActivity(intent);
                                    return;
                                }
                                case "event": {
                                    Intent intent = new Intent(context, CreateEventActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("date", System.currentTimeMillis());
                                    intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                                    JsonElement intentTypeElement = bodyJson.get("type");
                                    Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                                    intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                                    context.startActivity(intent);
                                    return;
                                }
                                // A connect notification opens AddContactActivity with id and type
                                // but no date.
                                case "connect": {
                                    Intent intent = new Intent(context, AddContactActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                                    JsonElement intentTypeElement = bodyJson.get("type");
                                    Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                                    intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                                    context.startActivity(intent);
                                    return;
                                }
                                case "commemoration": {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                                    JsonElement intentTypeElement = bodyJson.get("type");
                                    Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                                    intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                                    context.startActivity(intent);
                                    return;
                                }
                                case "connectCycle": {
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                                    JsonElement intentTypeElement = bodyJson.get("type");
                                    Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                                    intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                                    context.startActivity(intent);
                                    return;
                                }
                                // An unrecognised type leaves the switch and falls through to the
                                // MainActivity launch below, the same result as commemoration or
                                // connectCycle.
                                default:
                                    break;
                            }

                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                            JsonElement intentTypeElement = bodyJson.get("type");
                            Intrinsics.checkNotNullExpressionValue(intentTypeElement, "bodyJson.get(\"type\")");
                            intent.putExtra("type", FunctionExtKt.jsonElementToString(intentTypeElement));
                            context.startActivity(intent);
                        } else {
                            // When the app is not marked as in the foreground, every type goes to
                            // MainActivity with id and type only.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                            JsonElement typeElement = bodyJson.get("type");
                            Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
                            intent.putExtra("type", FunctionExtKt.jsonElementToString(typeElement));
                            context.startActivity(intent);
                        }
                    } else {
                        // Logged out: LoginActivity receives id, type and the payload's userId as
                        // "user_id". A payload lacking "userId" throws here and ends in the catch,
                        // which opens LoginActivity with no extras.
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                        JsonElement typeElement = bodyJson.get("type");
                        Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
                        intent.putExtra("type", FunctionExtKt.jsonElementToString(typeElement));
                        JsonElement userIdElement = bodyJson.get("userId");
                        Intrinsics.checkNotNullExpressionValue(userIdElement, "bodyJson.get(\"userId\")");
                        intent.putExtra("user_id", FunctionExtKt.jsonElementToString(userIdElement));
                        context.startActivity(intent);
                    }
                } else if (this.getMmkv().decodeBool("is_login", false)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception thrown above lands here, whether from parsing, a missing key or
                // the first startActivity. The screen is chosen again from "is_login" alone and
                // started without extras.
                Intent intent;
                if (this.getMmkv().decodeBool("is_login", false)) {
                    intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
            }

        }
    }

    /**
     * The arrival and pass-through callbacks add nothing beyond the base PushMessageReceiver
     * behaviour.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }
}
