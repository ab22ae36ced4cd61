package com.syrodex.innovation.connect;

import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.RunApp.waitFor;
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


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView;
import com.syrodex.innovation.connect.view.account.AccountTestSupport;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport;
import com.syrodex.innovation.connect.view.other.GlobalSearchActivity;
import com.syrodex.innovation.connect.view.todo.CreateToDoActivity;
import com.syrodex.innovation.connect.view.other.SplashActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The start (jobs 1 and 13): the launcher asks for consent and leads through the
 * login to MainActivity, which opens each tab and the links sent to the app; an updated agreement is asked for.
 * (Job 16's lock before the contacts tab is AccountLoginJobsTest.job16, set through the screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    // Job 1: the manifest's launcher asks for consent to the privacy terms on first run and leads through the guide and
    // the login to the main screen, which shows the tab of each bottom-navigation item. Links sent to the app as the
    // system sends them (ACTION_VIEW, resolved through the package manager) after the user has left:
    // wolb://com.syrodex.innovation.connect/globalSearch, /createEvent and /addToDo open their screens over the main
    // screen; a summary share link opens the summaries tab, which offers the shared summary and imports it.
    @Test
    public void job01_launcherThenLinksOpenTheirScreens() throws Exception {
        String[] consent = {""};
        MainActivity first = RunApp.signUp(server, RunApp.newPhone(), "abc12345", (name, screen) -> {
            if (name.equals("splash-consent")) {
                consent[0] = ((TextView) screen.findViewById(com.lxj.xpopupext.R.id.tv_content)).getText().toString();
            }
        });
        assertTrue(consent[0], consent[0].contains("个人信息"));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_first", true));
        // Each tab by a touch at its word, which every item shows, selected or not, once the tips are away.
        EventTestSupport.leaveTips(first);
        String[] words = {"日历", "人脉", "待办", "纪要"};
        String[] tags = {"CalendarFragment", "ContactListFragment", "ToDoFragment", "SummaryListFragment"};
        for (int i = 0; i < words.length; i++) {
            EventTestSupport.touch(first, SummariesTestSupport.INSTANCE.text(first.getVb().bottomNavigation, words[i]));
            idle();
            Fragment tab = first.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], tab != null && tab.isVisible());
        }
        RunApp.leave(first);
        String[] paths = {"globalSearch", "createEvent", "addToDo"};
        Class<?>[] screens = {GlobalSearchActivity.class, CreateEventActivity.class, CreateToDoActivity.class};
        for (int i = 0; i < paths.length; i++) {
            MainActivity main = (MainActivity) RunApp.next(link("wolb://com.syrodex.innovation.connect/" + paths[i]));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            RunApp.leave(main);
        }

        // Another user shares a summary: it is synced to the server, then shared, which gives the link's sId.
        MMKV kv = MMKV.defaultMMKV();
        String mine = kv.decodeString("token", "");
        String sharer = RunApp.newPhone();
        RunApp.registered(sharer, "abc12345");
        kv.encode("token", JsonParser.parseString(RunApp.post("/api/user/login/password", new Pair<>("mobile", sharer),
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
        long summaryId = JsonParser.parseString(RunApp.post("/api/operationLog/report", new Pair<>("operationLogArray", ops.toString())))
                .getAsJsonArray().get(0).getAsJsonObject().get("dataId").getAsLong();
        long sId = JsonParser.parseString(RunApp.post("/api/summaryShare/add", new Pair<>("summaryId", summaryId)))
                .getAsJsonObject().get("id").getAsLong();
        kv.encode("token", mine);
        String message = FunctionExtKt.encodeString("{\"arrangerId\":0,\"arrangerName\":\"Ann\",\"summaryId\":" + summaryId
                + ",\"sId\":" + sId + "}").replace("/", "_").replace("+", "-");

        MainActivity main = (MainActivity) RunApp.next(link("wolb://com.syrodex.innovation.connect/summary?name=Ann&message=" + message));
        View root = main.getWindow().getDecorView();
        waitFor(() -> AccountTestSupport.text(root, "三季度复盘") != null && find(root, SummaryImportPopupView.class) != null);
        assertEquals(R.id.event, main.getVb().bottomNavigation.getSelectedItemId());
        AppWideTestSupport.tap(find(root, SummaryImportPopupView.class).vb.addButton);
        waitFor(() -> ObjectBox.INSTANCE.getBoxStore().boxFor(SummaryBean.class).getAll().stream()
                .anyMatch(s -> "三季度复盘".equals(s.getTitle()) && s.getRefSummaryId() == summaryId));
    }

    /** The launcher activity started by a link, as the system starts it: the VIEW intent resolved through the package manager. */
    private static SplashActivity link(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertTrue(uri, target != null);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return (SplashActivity) RunApp.start(view);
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

    // Job 13: the version answer reports an updated agreement; the main screen that a new account reaches from the
    // launcher asks, and accepting it closes the prompt on the server while the app goes on.
    @Test
    public void job13_acceptUpdatedAgreement() throws Exception {
        JsonObject update = new JsonObject();
        update.addProperty("id", 7);
        update.addProperty("content", "<p>协议已更新</p>");
        server.protocolUpdate(update);
        try {
            String phone = RunApp.newPhone();
            MainActivity main = RunApp.signUp(phone, "abc12345");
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
