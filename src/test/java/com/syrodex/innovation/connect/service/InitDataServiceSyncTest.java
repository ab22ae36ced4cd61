package com.syrodex.innovation.connect.service;

import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.RunApp.waitFor;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;

import io.objectbox.Box;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 77 (data sync), from the launcher: a to-do added on the to-do tab while offline waits as an operation log; the
 * drawer's sync button (update, once endImage) sends it through InitDataService once the network is back, and a fresh
 * install of the app that signs in to the account pulls it back in its first sync.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDataServiceSyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job77_offlineToDoSentByTheDrawerSyncAndPulledBackOnAFreshInstall() throws Exception {
        String phone = RunApp.newPhone();
        MainActivity main = RunApp.signUp(phone, "abc12345");
        RunApp.settle(1500);
        Box<ToDoBean> todos = ObjectBox.boxStore.boxFor(ToDoBean.class);
        Box<BoxOperationLogBean> queue = ObjectBox.boxStore.boxFor(BoxOperationLogBean.class);

        RunApp.offline();
        ToDoBean todo = AppWideTestSupport.addToDo(main, "带伞");
        waitFor(() -> queue.count() > 0); // the log is written off the main thread, after the to-do
        assertEquals(1, queue.count());
        assertTrue(server.operations(phone).stream().noneMatch(op -> op.toString().contains("带伞")));

        // The network comes back without telling the app; the user syncs from the drawer.
        RunApp.online();
        android.view.View drawer = AppWideTestSupport.openDrawer(main);
        tap(drawer.findViewById(R.id.update));
        waitFor(() -> HostServices.runStarted() > 0);
        waitFor(() -> queue.isEmpty() && todos.get(todo.getLocalId()).getId() > 0);
        // Sent once: a second post of the same queue would add it twice.
        assertEquals(1, server.operations(phone).stream()
                .filter(op -> "api/todo/add".equals(op.get("interfaceName").getAsString()) && op.toString().contains("带伞")).count());

        long serverId = todos.get(todo.getLocalId()).getId();
        RunApp.leave(main);
        RunApp.freshInstall();
        RunApp.signIn(phone, "abc12345");
        waitFor(() -> todos.getAll().stream().anyMatch(t -> "带伞".equals(t.getTitle())));
        ToDoBean back = todos.getAll().stream().filter(t -> "带伞".equals(t.getTitle())).findFirst().get();
        assertEquals(todo.getLocalId(), back.getLocalId());
        assertEquals(serverId, back.getId());
    }
}
