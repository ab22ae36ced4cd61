package com.syrodex.innovation.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView;
import com.syrodex.innovation.connect.view.account.AccountTestSupport;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.other.GlobalSearchActivity;
import com.syrodex.innovation.connect.view.todo.CreateToDoActivity;
import com.syrodex.innovation.connect.view.account.GestureUnlockActivity;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.account.NeedLoginActivity;
import com.syrodex.innovation.connect.view.other.GuideActivity;
import com.syrodex.innovation.connect.view.other.SplashActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.wrapper.param.RxHttp;

/**
 * The start (issue 19, jobs 1, 12 and 16 of notes/jobs.md): the launcher asks for consent and leads
 * through the login gate; a signed-in MainActivity opens each tab; the gesture lock is asked for before
 * the contacts tab; an answer with code 1012 leads to the re-login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
        server = AccountTestSupport.server;
    }

    @AfterClass
    public static void stopServer() {
        AccountTestSupport.stopServer();
    }

    // Job 1: links sent to the app as the system sends them (ACTION_VIEW, resolved through the package manager)
    // after the user has signed in from the launcher and left: wolb://com.syrodex.innovation.connect/globalSearch,
    // /createEvent and /addToDo open their screens over the main screen; a summary share link opens the summaries
    // tab, which offers the shared summary and imports it.
    @Test
    public void job01_linksOpenTheirScreens() throws Exception {
        String phone = AccountTestSupport.registered("abc12345");
        AccountTestSupport.leave(AccountTestSupport.signInByPassword(AccountTestSupport.launchToLogin(), phone, "abc12345"));
        String[] paths = {"globalSearch", "createEvent", "addToDo"};
        Class<?>[] screens = {GlobalSearchActivity.class, CreateEventActivity.class, CreateToDoActivity.class};
        for (int i = 0; i < paths.length; i++) {
            MainActivity main = AccountTestSupport.next(link("wolb://com.syrodex.innovation.connect/" + paths[i]));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            AccountTestSupport.leave(main);
        }

        // Another user shares a summary: it is synced to the server, then shared, which gives the link's sId.
        MMKV kv = MMKV.defaultMMKV();
        String mine = kv.decodeString("token", "");
        String sharer = AccountTestSupport.registered("abc12345");
        kv.encode("token", JsonParser.parseString(post("/api/user/login/password", new Pair<>("mobile", sharer),
                new Pair<>("password", "abc12345"))).getAsJsonObject().get("token").getAsString());
        JsonObject op = new JsonObject();
        op.addProperty("interfaceName", "api/summary/add");
        op.addProperty("module", "summary");
        op.addProperty("optType", "add");
        op.addProperty("localId", 31L);
        op.addProperty("optTime", System.currentTimeMillis());
        JsonObject summary = new JsonObject();
        summary.addProperty("localId", 31L);
        summary.addProperty("title", "三季度复盘");
        op.add("interfaceParam", summary);
        JsonArray ops = new JsonArray();
        ops.add(op);
        long summaryId = JsonParser.parseString(post("/api/operationLog/report", new Pair<>("operationLogArray", ops.toString())))
                .getAsJsonArray().get(0).getAsJsonObject().get("dataId").getAsLong();
        long sId = JsonParser.parseString(post("/api/summaryShare/add", new Pair<>("summaryId", summaryId)))
                .getAsJsonObject().get("id").getAsLong();
        kv.encode("token", mine);
        String message = FunctionExtKt.encodeString("{\"arrangerId\":0,\"arrangerName\":\"Ann\",\"summaryId\":" + summaryId
                + ",\"sId\":" + sId + "}").replace("/", "_").replace("+", "-");

        MainActivity main = AccountTestSupport.next(link("wolb://com.syrodex.innovation.connect/summary?name=Ann&message=" + message));
        View root = main.getWindow().getDecorView();
        waitFor(() -> AccountTestSupport.text(root, "三季度复盘") != null && find(root, SummaryImportPopupView.class) != null);
        assertEquals(R.id.event, main.getVb().bottomNavigation.getSelectedItemId());
        AccountTestSupport.tap(find(root, SummaryImportPopupView.class).vb.addButton);
        waitFor(() -> ObjectBox.INSTANCE.getBoxStore().boxFor(SummaryBean.class).getAll().stream()
                .anyMatch(s -> "三季度复盘".equals(s.getTitle()) && s.getRefSummaryId() == summaryId));
    }

    /** The launcher activity started by a link, as the system starts it: the VIEW intent resolved through the package manager. */
    private static SplashActivity link(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertTrue(uri, target != null);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return AccountTestSupport.start(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    // Job 1: the manifest's launcher asks for consent on first run, then goes through the guide to
    // MainActivity, which sends a user who is not signed in to LoginActivity.
    @Test
    public void job01_launcherAsksConsentThenLoginGate() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View root = splash.getWindow().getDecorView();
        waitFor(() -> root.findViewById(com.lxj.xpopupext.R.id.tv_confirm) != null);
        assertTrue(((TextView) root.findViewById(com.lxj.xpopupext.R.id.tv_content)).getText().toString()
                .contains("个人信息"));
        root.findViewById(com.lxj.xpopupext.R.id.tv_confirm).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("is_first", true));
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        MMKV.defaultMMKV().encode("is_guide1", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 1: signed in, MainActivity shows the tab of each bottom-navigation item.
    @Test
    public void job01_mainOpensEachTab() {
        signedIn("token-of-this-test", new GestureBean());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        int[] items = {R.id.calendar, R.id.connections, R.id.todo, R.id.event};
        String[] tags = {"CalendarFragment", "ContactListFragment", "ToDoFragment", "SummaryListFragment"};
        for (int i = 0; i < items.length; i++) {
            main.getVb().bottomNavigation.setSelectedItemId(items[i]);
            idle();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], tab != null && tab.isVisible());
        }
    }

    // Job 16: with the lock set for the contacts tab, choosing that tab first opens the lock screen.
    @Test
    public void job16_gestureLockAskedBeforeContactsTab() {
        GestureBean lock = new GestureBean();
        lock.setType(3);
        lock.setGesture("0,1,2,5,8");
        signedIn("token-of-this-test", lock);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clearNextStartedActivities();
        main.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        assertEquals(GestureUnlockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 12: a request answered with code 1012 (a token the server does not know) opens the
    // re-login screen over MainActivity.
    @Test
    public void job12_answer1012OpensRelogin() {
        signedIn("expired-token", new GestureBean());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && NeedLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent relogin = shadowOf(main).getNextStartedActivity();
        while (!NeedLoginActivity.class.getName().equals(relogin.getComponent().getClassName())) {
            relogin = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(1012, relogin.getIntExtra("type", 0));
    }

    // Job 13: the version answer reports an updated agreement; MainActivity asks, and accepting it
    // closes the prompt on the server while the app goes on.
    @Test
    public void job13_acceptUpdatedAgreement() throws Exception {
        String phone = "13900000013";
        post("/api/user/sendCaptcha", new Pair<>("mobile", phone));
        String user = post("/api/user/login/code", new Pair<>("mobile", phone), new Pair<>("content", server.smsCode(phone)));
        signedIn(JsonParser.parseString(user).getAsJsonObject().get("token").getAsString(), new GestureBean());
        JsonObject update = new JsonObject();
        update.addProperty("id", 7);
        update.addProperty("content", "<p>协议已更新</p>");
        server.protocolUpdate(update);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            waitFor(() -> root.findViewById(R.id.tv_confirm) != null);
            assertTrue(((TextView) root.findViewById(R.id.tv_content)).getText().toString().contains("协议已更新"));
            root.findViewById(R.id.tv_confirm).performClick();
            waitFor(() -> server.reports(phone).stream().anyMatch(r -> r.has("userId") && r.get("userId").getAsLong() == 7));
            assertTrue(root.findViewById(R.id.tv_confirm) == null && !main.isFinishing());
        } finally {
            server.protocolUpdate(null);
        }
    }

    @SafeVarargs
    private static String post(String path, Pair<String, Object>... params) throws Exception {
        String body = FunctionExtKt.addCommonParams(RxHttp.postJson(path)).addAll(FunctionExtKt.buildSignedParams(params))
                .execute().body().string();
        return FunctionExtKt.decodeResponseData(JsonParser.parseString(body).getAsJsonObject().get("data").getAsString());
    }

    private static void signedIn(String token, GestureBean gesture) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("is_first", false);
        kv.encode("is_guide1", false);
        kv.encode("is_login", true);
        kv.encode("token", token);
        kv.encode("gesture_bean", gesture);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
