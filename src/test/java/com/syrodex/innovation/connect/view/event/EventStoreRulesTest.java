package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules under jobs 47-49 (create, edit, delete an event), through the event editor's view model:
 * an event is written to its box and queued as an operation log; saving again writes the same
 * event; a delete removes it locally.
 */
@RunWith(RobolectricTestRunner.class)
public class EventStoreRulesTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    @Test
    public void createSaveAgainDelete_oneStoredEventAndItsLogs() throws Exception {
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        Box<BoxOperationLogBean> logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean.class);
        CreateEventViewModel vm = new CreateEventViewModel();
        vm.initDefaultTimes();

        vm.createEvent("周会", "会议室", "议程", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> events.count() == 1 && logs.count() == 1);
        BoxEventDetailBean event = events.getAll().get(0);
        assertEquals("周会", event.getTitle());
        assertEquals("会议室", event.getPlace());
        assertEquals("议程", event.getIntro());
        // A new event defaults to 01:00-02:00 today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today + " 01:00", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(event.getStartTime()));
        String log = logs.getAll().get(0).getOperationLogArray();
        assertTrue(log.contains("api/event/add"));
        assertTrue(log.contains("创建了事件“周会”"));

        // Saving the unsent event again rewrites the same event instead of adding another.
        vm.createEvent("周会（改）", "会议室", "议程", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> "周会（改）".equals(events.getAll().get(0).getTitle()));
        assertEquals(1, events.count());
        assertEquals("周会（改）", events.getAll().get(0).getTitle());

        // Deleting it removes it locally; an event the server never had leaves no delete log.
        BoxEventDetailBean stored = events.getAll().get(0);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DeleteEventCoroutineKt.deleteEventCoroutine(vm, stored, false, continuation));
        assertEquals(0, events.count());
        List<BoxOperationLogBean> left = logs.getAll();
        assertTrue(left.stream().noneMatch(l -> l.getOperationLogArray().contains("api/event/logic/delete")));
    }
}
