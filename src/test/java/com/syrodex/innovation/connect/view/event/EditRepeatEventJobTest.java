package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 48: editing one day of a weekday-repeating event (repeat type 2) (only this occurrence, or this and later ones) through the
 * event editor's view model; and the rule that an event saved without a title is stored as 未命名事件.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRepeatEventJobTest {

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    private static BoxEventDetailBean weekdayRun(Box<BoxEventDetailBean> events) throws Exception {
        BoxEventDetailBean run = new BoxEventDetailBean();
        run.setTitle("晨跑");
        run.setRepeatType("2");
        run.setStartTime(FORMAT.parse("2026-12-01 07:00:00"));
        run.setEndTime(FORMAT.parse("2026-12-01 08:00:00"));
        events.put(run);
        return run;
    }

    private static void edit(BoxEventDetailBean event, String startDateTime, String triggerTime) throws Exception {
        CreateEventViewModel vm = new CreateEventViewModel();
        vm.initDefaultTimes();
        vm.setEventId(event.getLocalId());
        vm.setStartDateTime(startDateTime);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                vm.doEditOnlyOnceOrAfterAll("晨跑（改）", "", "", triggerTime, () -> Unit.INSTANCE, continuation));
    }

    @Test
    public void job48_editOneDayOrTheRestOfARepeatingEvent() throws Exception {
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);

        // Only this occurrence: the day is hidden from the series and stands as an event of its own.
        BoxEventDetailBean once = weekdayRun(events);
        edit(once, "2026-12-10 07:00:00", "2026-12-10");
        assertEquals("2026-12-10", events.get(once.getLocalId()).getHideDays());
        assertEquals(2, events.count());
        assertTrue(events.getAll().stream().anyMatch(e -> e.getTitle().equals("晨跑（改）")));

        // This and later ones: the series ends the evening before, and a new event takes over.
        events.removeAll();
        BoxEventDetailBean rest = weekdayRun(events);
        edit(rest, "2026-12-10 07:00:00", null);
        assertEquals("2026-12-09 23:59:59", FORMAT.format(events.get(rest.getLocalId()).getFinishRepeatTime()));
        assertEquals(2, events.count());
    }

    @Test
    public void untitledEventIsStoredAsUnnamed() throws Exception {
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        CreateEventViewModel vm = new CreateEventViewModel();
        vm.initDefaultTimes();
        vm.createEvent("", "", "", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> events.count() == 1);
        assertEquals("未命名事件", events.getAll().get(0).getTitle());
    }
}
