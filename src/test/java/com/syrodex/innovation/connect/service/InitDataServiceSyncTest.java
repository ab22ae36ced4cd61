package com.syrodex.innovation.connect.service;

import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.RunApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.tencent.mmkv.MMKV;

import io.objectbox.Box;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 77 (data sync): a to-do changed while offline waits as an operation log; the manual sync (the
 * drawer's update button) sends it to the server through InitDataService, and the first download
 * after login (as MainActivity asks for it) brings it back into an emptied device.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDataServiceSyncTest {
    private static final String MOBILE = "13800000077";

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    @Test
    public void job77OfflineChangeReachesServerAndAFreshPullBringsItBack() throws Exception {
        RunApp.signedIn(MOBILE);
        Box<ToDoBean> todos = ObjectBox.boxStore.boxFor(ToDoBean.class);
        Box<BoxOperationLogBean> queue = ObjectBox.boxStore.boxFor(BoxOperationLogBean.class);
        ToDoBean todo = new ToDoBean();
        todo.setTitle("带伞");
        todo.setIsDone("T");
        todos.put(todo);
        // Ticked on a widget before the server knew it: the add log (already done) is queued.
        FunctionExtKt.overToDoWithNet(todo);
        assertEquals(1, queue.count());

        runService(new Intent().putExtra("update", true));
        waitFor(() -> queue.isEmpty() && todos.get(todo.getLocalId()).getId() > 0);
        // Sent once: a second post of the same queue would add it twice.
        assertEquals(1, server.operations(MOBILE).stream()
                .filter(op -> "api/todo/add".equals(op.get("interfaceName").getAsString())).count());

        todos.removeAll();
        MMKV.defaultMMKV().encode("is_need_clear_database", true);
        runService(new Intent());
        waitFor(() -> todos.count() == 1);
        ToDoBean back = todos.getAll().get(0);
        assertEquals("带伞", back.getTitle());
        assertEquals("T", back.getIsDone());
        assertEquals(todo.getLocalId(), back.getLocalId());
    }

    /** Queues the work as the app does and runs the service the host then starts. */
    private static void runService(Intent work) {
        Application app = RuntimeEnvironment.getApplication();
        JobIntentService.enqueueWork(app, InitDataService.class, 1, work);
        Robolectric.buildService(InitDataService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }
}
