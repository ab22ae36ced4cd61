package com.syrodex.innovation.connect.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import rxhttp.wrapper.param.RxHttp;

/** The stand-in server for the sync-area tests, and a signed-in user of it. */
final class SyncBackend {
    static BackendServer server;

    static void start() throws Exception {
        server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), text -> Base64.decode(text, Base64.DEFAULT)));
        System.setProperty("connect.baseUrl", server.url());
    }

    static void stop() {
        server.close();
        System.clearProperty("connect.baseUrl");
    }

    /** Signs in by SMS code, keeping what LoginViewModel keeps (token, userId, is_login). */
    static void signIn(String mobile) throws Exception {
        post("/api/user/sendCaptcha", new Pair<>("mobile", mobile));
        JsonObject user = post("/api/user/login/code", new Pair<>("mobile", mobile), new Pair<>("content", server.smsCode(mobile)));
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        kv.encode("userId", user.get("id").getAsLong());
        kv.encode("is_login", true);
    }

    @SafeVarargs
    private static JsonObject post(String path, Pair<String, Object>... params) throws Exception {
        String body = FunctionExtKt.addCommonParams(RxHttp.postJson(path)).addAll(FunctionExtKt.buildSignedParams(params))
                .execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 0, answer.get("code").getAsInt());
        String data = FunctionExtKt.decodeResponseData(answer.get("data").getAsString());
        return data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (the work runs on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
