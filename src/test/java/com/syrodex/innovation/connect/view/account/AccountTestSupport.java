package com.syrodex.innovation.connect.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.tencent.mmkv.MMKV;

import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/** The stand-in server for the account tests, a signed-in account on it, and the user's taps. */
final class AccountTestSupport {
    static BackendServer server;
    private static BackendServer.DataCipher cipher;
    private static int phones;

    private AccountTestSupport() {
    }

    static void startServer() throws Exception {
        cipher = BackendServer.aes(FunctionExtKt.getDefaultKey(),
                b -> Base64.getEncoder().encodeToString(b), s -> Base64.getDecoder().decode(s));
        server = new BackendServer(0, cipher);
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
    }

    static void stopServer() {
        server.close();
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    static String newPhone() {
        return String.format("136%08d", ++phones);
    }

    /** The host reports a network with internet, which the app checks before it asks for a code. */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Registers a new number with a password and keeps the session as LoginViewModel does. */
    static String signIn(String password) throws Exception {
        String phone = newPhone();
        send("/api/user/sendCaptcha", new Pair<>("mobile", phone));
        send("/api/user/checkCaptcha", new Pair<>("mobile", phone), new Pair<>("content", server.smsCode(phone)));
        send("/api/user/register", new Pair<>("mobile", phone), new Pair<>("password", password));
        JsonObject user = JsonParser.parseString(cipher.open(send("/api/user/login/password",
                new Pair<>("mobile", phone), new Pair<>("password", password)))).getAsJsonObject();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        kv.encode("userId", user.get("id").getAsLong());
        kv.encode("phone_num", phone);
        kv.encode("is_login", true);
        online();
        return phone;
    }

    /** Posts a signed request as the app does; the server must accept it. Returns the sealed data. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    static String send(String path, Pair<String, ?>... params) throws Exception {
        JsonObject body = JsonParser.parseString(FunctionExtKt.addCommonParams(RxHttp.postJson(path))
                .addAll(FunctionExtKt.buildSignedParams((Pair<String, Object>[]) params)).execute().body().string()).getAsJsonObject();
        assertEquals(body.toString(), 0, body.get("code").getAsInt());
        return body.has("data") ? body.get("data").getAsString() : "";
    }

    /** A tap as the user makes it: the app ignores a second tap within a second, so the clock moves on. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void awaitToast(String text) {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; the latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The view with the id that was added last (popups and fragments stack over the screen's views). */
    @SuppressWarnings("unchecked")
    static <T extends View> T last(View root, int id) {
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = last(g.getChildAt(i), id);
                if (v != null) found = v;
            }
        }
        return (T) found;
    }

    /** Drags the slider of the captcha puzzle that the code request opened to its end. */
    static void passPuzzle() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        SeekBar slider = (SeekBar) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        slider.setProgress(slider.getMax());
        Shadows.shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }
}
