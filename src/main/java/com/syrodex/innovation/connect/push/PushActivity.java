/*
 * Serves as the activity opened when a Umeng notification is clicked. onMessage digs the payload
 * out of the intent, picks a screen, then finishes so this activity does not stay open. The
 * payload is nested as body, then extra, then param, and each level may be a JSON object or a
 * string holding one. Routing reads the "is_login" flag from the default MMKV store, fetched
 * lazily through PushMmkvProvider: logged-in users reach MainActivity through navigateToMain and
 * others reach LoginActivity with id, type and userId. Any exception falls back to MainActivity or
 * LoginActivity without extras.
 */
package com.syrodex.innovation.connect.push;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengNotifyClickActivity;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.ActivityStack;
import com.syrodex.innovation.connect.view.account.LoginActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PushActivity extends UmengNotifyClickActivity {
    public final Lazy mmkvLazy = LazyKt.lazy(PushMmkvProvider.instance);

    public final MMKV getMmkv() {
        return (MMKV)mmkvLazy.getValue();
    }

    /**
     * Sends the payload's id and type to MainActivity in a new task, then finishes this activity.
     * Callers must pass a payload that holds "type", because a missing key throws at the null
     * check.
     */
    public final void navigateToMain(JsonObject bodyJson) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
        JsonElement typeElement = bodyJson.get("type");
        Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
        intent.putExtra("type", FunctionExtKt.jsonElementToString(typeElement));
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String.valueOf(intent);
        this.getIntent().toString();

        try {
            JsonObject bodyJson;
            // With an intent from the push SDK, the payload sits in its "body" extra. Without one,
            // this activity's own launch intent is read for a "param" extra instead.
            if (intent != null) {
                JsonElement bodyElement = JsonParser.parseString(intent.getStringExtra("body"));
                JsonObject messageJson;
                // A body that is already a JSON object is used as it is. Otherwise its string form
                // is parsed again, so a body delivered as a JSON-encoded string still yields an
                // object.
                if (bodyElement.isJsonObject()) {
                    messageJson = bodyElement.getAsJsonObject();
                } else {
                    Intrinsics.checkNotNullExpressionValue(bodyElement, "bodyEle");
                    messageJson = JsonParser.parseString(FunctionExtKt.jsonElementToString(bodyElement)).getAsJsonObject();
                }

                JsonObject extraJson;
                // A message without "extra" makes get return null and isJsonObject throw, which
                // sends control to the outer catch. The same holds for "param" below.
                if (messageJson.get("extra").isJsonObject()) {
                    extraJson = messageJson.get("extra").getAsJsonObject();
                } else {
                    JsonElement extraElement = messageJson.get("extra");
                    Intrinsics.checkNotNullExpressionValue(extraElement, "bodyJson.get(\"extra\")");
                    extraJson = JsonParser.parseString(FunctionExtKt.jsonElementToString(extraElement)).getAsJsonObject();
                }

                // The "param" object is the payload used for routing, and its type, id and userId
                // keys are read below.
                if (extraJson.get("param").isJsonObject()) {
                    bodyJson = extraJson.get("param").getAsJsonObject();
                } else {
                    JsonElement paramElement = extraJson.get("param");
                    Intrinsics.checkNotNullExpressionValue(paramElement, "extraJson.get(\"param\")");
                    bodyJson = JsonParser.parseString(FunctionExtKt.jsonElementToString(paramElement)).getAsJsonObject();
                }
            } else {
                JsonElement paramElement = JsonParser.parseString(this.getIntent().getStringExtra("param"));
                Intrinsics.checkNotNullExpressionValue(paramElement, "parseString(intent.getStringExtra(\"param\"))");
                bodyJson = FunctionExtKt.toJsonObject(paramElement);
            }

            Intrinsics.stringPlus("push bodyJson: ", bodyJson);
            // Without "type" no extras are sent: logged-in users simply get MainActivity and
            // others get LoginActivity.
            if (bodyJson.has("type")) {
                if (this.getMmkv().decodeBool("is_login", false)) {
                    try {
                        // Whether or not MainActivity is already running, and whatever the type,
                        // each branch ends in navigateToMain with the same extras.
                        if (ActivityStack.isActivityRunning("com.syrodex.innovation.connect", "com.syrodex.innovation.connect.MainActivity")) {
                            JsonElement typeElement = bodyJson.get("type");
                            Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
                            switch (FunctionExtKt.jsonElementToString(typeElement)) {
                                case "todo":
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                                case "event":
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                                case "connect":
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                                case "commemoration":
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                                case "connectCycle":
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                                default:
                                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                                    this.navigateToMain(bodyJson);
                                    break;
                            }
                        } else {
                            Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                            this.navigateToMain(bodyJson);
                        }
                    } catch (Error e) {
                        // An Error thrown in the block above still leads to navigateToMain, while
                        // ordinary exceptions pass to the outer catch instead.
                        Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                        this.navigateToMain(bodyJson);
                    }
                } else {
                    // Logged out: LoginActivity gets id, type and userId as "user_id", started
                    // from this activity without NEW_TASK. A missing "userId" throws, and the
                    // outer catch then opens LoginActivity with no extras.
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    Intrinsics.checkNotNullExpressionValue(bodyJson, "bodyJson");
                    loginIntent.putExtra("id", FunctionExtKt.getNonEmptyLong(bodyJson, "id"));
                    JsonElement typeElement = bodyJson.get("type");
                    Intrinsics.checkNotNullExpressionValue(typeElement, "bodyJson.get(\"type\")");
                    loginIntent.putExtra("type", FunctionExtKt.jsonElementToString(typeElement));
                    JsonElement userIdElement = bodyJson.get("userId");
                    Intrinsics.checkNotNullExpressionValue(userIdElement, "bodyJson.get(\"userId\")");
                    loginIntent.putExtra("user_id", FunctionExtKt.jsonElementToString(userIdElement));
                    this.startActivity(loginIntent);
                }
            } else if (this.getMmkv().decodeBool("is_login", false)) {
                this.startActivity(new Intent(this, MainActivity.class));
            } else {
                this.startActivity(new Intent(this, LoginActivity.class));
            }
        } catch (Exception e) {
            // This is the fallback for any exception above, such as unparsable JSON or a missing
            // nested key. The screen depends only on "is_login", and no extras are sent.
            if (this.getMmkv().decodeBool("is_login", false)) {
                this.startActivity(new Intent(this, MainActivity.class));
            } else {
                this.startActivity(new Intent(this, LoginActivity.class));
            }
        }

        // Every path reaches this line, so the activity closes once it has launched its target.
        this.finish();
    }
}
