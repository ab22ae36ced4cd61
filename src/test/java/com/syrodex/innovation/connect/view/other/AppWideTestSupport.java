package com.syrodex.innovation.connect.view.other;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.tencent.mmkv.MMKV;

import org.robolectric.shadows.ShadowLooper;

import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import kotlin.Pair;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;

/** The stand-in server for the app-wide screens' tests, a signed-in account on it, and the app started as a user starts it. */
public final class AppWideTestSupport {
    public static BackendServer server;
    static BackendServer.DataCipher cipher;
    private static int phones;

    private AppWideTestSupport() {
    }

    /** The host reports a network with internet, which the app checks before server work. */
    public static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void startServer() throws Exception {
        String key = FunctionExtKt.getDefaultKey();
        cipher = BackendServer.aes(key, b -> Base64.getEncoder().encodeToString(b), s -> Base64.getDecoder().decode(s));
        server = new BackendServer(0, cipher);
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
    }

    public static void stopServer() {
        server.close();
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    /** Signs a new number in by SMS code, through the app's own signed requests, and keeps the session as login does. */
    @SuppressWarnings("unchecked")
    static String signIn() throws Exception {
        String phone = String.format("137%08d", ++phones);
        send("/api/user/sendCaptcha", new Pair<>("mobile", phone));
        JsonObject body = send("/api/user/login/code", new Pair<>("mobile", phone), new Pair<>("content", server.smsCode(phone)));
        JsonObject user = JsonParser.parseString(cipher.open(body.get("data").getAsString())).getAsJsonObject();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        kv.encode("userId", user.get("id").getAsLong());
        kv.encode("phone_num", phone);
        kv.encode("is_login", true);
        online();
        return phone;
    }

    @SafeVarargs
    private static JsonObject send(String path, Pair<String, ?>... params) throws Exception {
        Response r = FunctionExtKt.addCommonParams(RxHttp.postJson(path))
                .addAll(FunctionExtKt.buildSignedParams((Pair<String, Object>[]) params)).execute();
        JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
        if (body.get("code").getAsInt() != 0) throw new AssertionError(body.toString());
        return body;
    }

    /** A tap as the user makes it: the app ignores a second tap within a second, so the clock moves on after it. */
    public static void tap(android.view.View view) {
        // the shared click flag stays off when an earlier test ended inside its second
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T findFirst(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static android.view.View findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app as a user starts it on a fresh install, registering {@code phone} through its screens (RunApp.signUp). */
    public static com.syrodex.innovation.connect.MainActivity launchAndRegister(BackendServer backend, String phone, String password) throws java.io.IOException {
        online();
        return com.syrodex.innovation.connect.RunApp.signUp(backend, phone, password, (name, screen) -> { });
    }

    /** As {@link #launchAndRegister}, for an account that is already on the server: the login screen signs it in. */
    public static com.syrodex.innovation.connect.MainActivity launchAndSignIn(BackendServer backend, String phone, String password) throws java.io.IOException {
        online();
        return com.syrodex.innovation.connect.RunApp.signIn(backend, phone, password, (name, screen) -> { });
    }

    /**
     * An account made on the stand-in before this install, with what its other device reported (operation logs,
     * as the app sends them); the install itself keeps nothing of it.
     */
    @SuppressWarnings("unchecked")
    public static void registerWithOperations(String phone, String password, com.google.gson.JsonArray operations) throws Exception {
        send("/api/user/sendCaptcha", new Pair<>("mobile", phone));
        send("/api/user/checkCaptcha", new Pair<>("mobile", phone), new Pair<>("content", server.smsCode(phone)));
        send("/api/user/register", new Pair<>("mobile", phone), new Pair<>("password", password));
        JsonObject body = send("/api/user/login/password", new Pair<>("mobile", phone), new Pair<>("password", password));
        JsonObject user = JsonParser.parseString(cipher.open(body.get("data").getAsString())).getAsJsonObject();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        send("/api/operationLog/report", new Pair<>("operationLogArray", operations));
        kv.clearAll();
    }

    /** The left drawer of the main screen, opened from the calendar tab's title; returns its root. */
    public static android.view.View openDrawer(com.syrodex.innovation.connect.MainActivity main) {
        main.getVb().bottomNavigation.setSelectedItemId(com.syrodex.innovation.connect.R.id.calendar);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        com.syrodex.innovation.connect.view.calendar.CalendarFragment calendar = (com.syrodex.innovation.connect.view.calendar.CalendarFragment)
                main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        // the title takes one tap each half second of real time
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(((com.syrodex.innovation.connect.databinding.FragmentCalendarBinding) calendar.getVb()).calendarHeaderTvMonthText);
        android.view.View root = main.getWindow().getDecorView();
        com.syrodex.innovation.connect.RunApp.waitFor(() -> findFirst(root, com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView.class) != null
                && findText(root, "全局搜索") != null);
        return root;
    }
}
