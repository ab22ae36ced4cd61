package com.syrodex.innovation.connect.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.databinding.ActivityLoginBinding;
import com.syrodex.innovation.connect.view.other.GuideActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.tencent.mmkv.MMKV;

import java.util.Base64;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/**
 * The stand-in server for the account tests, a signed-in account on it, the user's start (RunApp's: the launcher,
 * consent, the guide, the login screen, the key screen of a new account) and the user's taps.
 */
public final class AccountTestSupport {
    public static BackendServer server;
    static BackendServer.DataCipher cipher;
    private static int phones;

    private AccountTestSupport() {
    }

    public static void startServer() throws Exception {
        cipher = BackendServer.aes(FunctionExtKt.getDefaultKey(),
                b -> Base64.getEncoder().encodeToString(b), s -> Base64.getDecoder().decode(s));
        server = new BackendServer(0, cipher);
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
    }

    public static void stopServer() {
        server.close();
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    public static String newPhone() {
        return String.format("136%08d", ++phones);
    }

    /** The host reports a network with internet, which the app checks before it asks for a code. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Registers a new number with a password, as the register screen does; no session starts. */
    public static String registered(String password) throws Exception {
        String phone = newPhone();
        send("/api/user/sendCaptcha", new Pair<>("mobile", phone));
        send("/api/user/checkCaptcha", new Pair<>("mobile", phone), new Pair<>("content", server.smsCode(phone)));
        send("/api/user/register", new Pair<>("mobile", phone), new Pair<>("password", password));
        return phone;
    }

    /**
     * The user's start on a fresh install, as RunApp's: the manifest's launcher, the privacy consent accepted, the
     * guide left with its skip button; the main screen then sends the user to the login screen, which is returned.
     */
    public static LoginActivity launchToLogin() {
        online();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        await(() -> splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm) != null);
        tap(splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm));
        GuideActivity guide = next(splash);
        tap(guide.getVb().buttonSkip);
        return next(next(guide));
    }

    /**
     * Signs in on the login screen by password (the agreement ticked); a new account first passes the key screen.
     * Returns the main screen, after the device has run the services the app started (the first sync).
     */
    public static MainActivity signInByPassword(LoginActivity login, String phone, String password) {
        ActivityLoginBinding lb = login.getVb();
        tap(lb.tenthText);
        lb.phoneInput.setText(phone);
        lb.editText.setText(password);
        lb.fifthImage.setSelected(true);
        tap(lb.shadowLayout);
        await(login::isFinishing);
        Activity next = next(login);
        if (next instanceof SetSecretKeyActivity) {
            await(() -> MMKV.defaultMMKV().decodeBool("is_login", false));
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
            next = next(next);
        }
        HostServices.runStarted();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return (MainActivity) next;
    }

    /**
     * From the main screen: the calendar tab's title opens the left drawer, its row 设置 the settings screen, and its
     * 个人中心 row the personal centre. Returns the settings screen, with the personal centre shown over it.
     */
    public static SettingsActivity personalCentre(MainActivity main) {
        main.getVb().bottomNavigation.setSelectedItemId(R.id.calendar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        tap(((FragmentCalendarBinding) calendar.getVb()).calendarHeaderTvMonthText);
        View root = main.getWindow().getDecorView();
        await(() -> text(root, "设置") != null);
        tap((View) text(root, "设置").getParent());
        SettingsActivity settings = next(main);
        tap(settings.getViewBinding().secondText);
        return settings;
    }

    /** The text view showing exactly {@code text}, the one added last. */
    public static TextView text(View root, String text) {
        TextView found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? (TextView) root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView inner = text(((ViewGroup) root).getChildAt(i), text);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Builds and shows the activity the intent names, as the system does when it is started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            ShadowLooper.idleMainLooper();
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** The user leaves the screen (started by {@link #start}): it finishes and the system destroys it. */
    public static void leave(Activity activity) {
        activity.finish();
        CONTROLLERS.remove(activity).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** The activity that {@code from} started last, built and shown. */
    public static <T extends Activity> T next(Activity from) {
        await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return start(Shadows.shadowOf(from).getNextStartedActivity());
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
    public static void tap(View view) {
        // the shared click flag stays off when an earlier test ended inside its second
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    public static void await(BooleanSupplier done) {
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
