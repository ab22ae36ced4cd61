/*
 * Checks that an uncaught exception on a worker thread, after sign-up, is stored as an
 * ExceptionCrashBean and sent to the server as a report with crashInfo, after which the stored
 * crash is removed. Each test first makes a crash, then waits on two things together: the box is
 * empty and the server has the report. The last two tests break the connection first, by going
 * offline or by making the server unreachable, and check that the crash waits on the device until
 * a later send.
 */
package com.syrodex.innovation.connect.service;

import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.RunApp.waitFor;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.ExceptionCrashBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;

import io.objectbox.Box;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 84 (crash reporting): a crash on any thread is kept with its context and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * A fixed number for the first test. The other tests use newPhone, so their reports are read
     * under their own numbers.
     */
    private static final String MOBILE = "13800000084";

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    @Test
    public void job84CrashIsReportedToTheServer() throws Exception {
        // the main screen that a new account reaches from the launcher installs the crash handler
        RunApp.signUp(MOBILE, "abc12345");
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("widget list broke");
        });
        worker.start();
        // join returns only after the thread has died, and the uncaught-exception handler runs on
        // that thread before it does.
        worker.join();

        Box<ExceptionCrashBean> crashes = ObjectBox.boxStore.boxFor(ExceptionCrashBean.class);
        // An empty box alone is also true before the crash is stored, so the server's report is
        // required as well.
        waitFor(() -> crashes.isEmpty() && server.reports(MOBILE).stream().anyMatch(r -> r.has("crashInfo")));
        String info = server.reports(MOBILE).stream().filter(r -> r.has("crashInfo")).findFirst().get()
                .get("crashInfo").getAsString();
        assertTrue(info, info.contains("错误id:") && info.contains("widget list broke"));
    }

    @Test
    public void job84CrashWhileOfflineIsReportedWithTheNextOne() throws Exception {
        String mobile = RunApp.newPhone();
        RunApp.signUp(mobile, "abc12345");
        RunApp.offline();
        // Made while offline, this crash cannot be sent. settle gives its failed attempt time to
        // end.
        crash("first crash offline");
        RunApp.settle(1000);
        RunApp.online();
        crash("second crash online");

        Box<ExceptionCrashBean> crashes = ObjectBox.boxStore.boxFor(ExceptionCrashBean.class);
        waitFor(() -> crashes.isEmpty() && sentCrash(mobile, "second crash online"));
        // Once the box is empty, the offline crash must have gone out along with the online one.
        assertTrue(sentCrash(mobile, "first crash offline"));
    }

    private static void crash(String message) throws InterruptedException {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        worker.start();
        worker.join();
    }

    private static boolean sentCrash(String mobile, String message) {
        return server.reports(mobile).stream()
                .anyMatch(r -> r.has("crashInfo") && r.get("crashInfo").getAsString().contains(message));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job84CrashKeptWhileTheServerDoesNotAnswerAndSentByALaterSync() throws Exception {
        String phone = RunApp.newPhone();
        MainActivity main = RunApp.signUp(phone, "abc12345");
        RunApp.settle(1500);
        Box<ExceptionCrashBean> crashes = ObjectBox.boxStore.boxFor(ExceptionCrashBean.class);
        // Unlike offline(), the network stays up but the server gives no answer.
        server.reachable(false);
        crash("reminder list broke");
        // The crash must be on the device before the sync, or the later assertFalse would prove
        // nothing.
        waitFor(() -> !crashes.isEmpty());

        // the drawer's 立即同步 while the server does not answer: the report waits on the device
        android.view.View drawer = AppWideTestSupport.openDrawer(main);
        tap(drawer.findViewById(R.id.update));
        waitFor(() -> HostServices.runStarted() > 0);
        RunApp.settle(1500);
        // Waits for the sync to end, so the check below is not made while the send is still
        // running.
        waitFor(() -> !EventCalendarUtil.instance.isSyncing());
        assertFalse(crashes.isEmpty());

        server.reachable(true);
        tap(drawer.findViewById(R.id.update));
        waitFor(() -> HostServices.runStarted() > 0);
        // With the server answering again, the second drawer sync sends the kept crash and empties
        // the box.
        waitFor(() -> crashes.isEmpty() && sentCrash(phone, "reminder list broke"));
    }
}
