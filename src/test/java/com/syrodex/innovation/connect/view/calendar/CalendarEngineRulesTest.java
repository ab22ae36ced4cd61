/*
 * Builds a repeating event through CreateEventViewModel, then has MainViewModel load a 21-day
 * range and checks that the event stands on every seventh day of it. Editing one occurrence only
 * must leave two stored events, with that day listed in the series' hidden days. The save and the
 * load finish later than their calls, so each step polls the ObjectBox store or a callback flag
 * through waitFor, which runs the main looper. The base URL property is set before the test and
 * cleared after it.
 */
package com.syrodex.innovation.connect.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.DateEventBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules under job 46 (the calendar tab's day view, through the shared MainViewModel): a weekly event
 * stands on the same weekday of every week of the loaded range; moving one occurrence hides that day
 * in the series and stores a single event on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarEngineRulesTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    @org.junit.AfterClass
    public static void online() {
        System.clearProperty("connect.baseUrl");
    }

    @Test
    public void weeklyEventRepeatsInRange_andOneOccurrenceMoves() {
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        CreateEventViewModel editor = new CreateEventViewModel();
        editor.initDefaultTimes();
        editor.setRepeatType("4");
        // Both callbacks are Kotlin function types, so the lambdas must return Unit.INSTANCE.
        editor.createEvent("例会", "", "", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        // Expects the box to hold only this new event.
        waitFor(() -> events.count() == 1);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        // Both ends are inclusive: offsets 0 to 20 give the 21 day groups checked below.
        to.add(Calendar.DAY_OF_MONTH, 20);
        MainViewModel vm = new MainViewModel();
        boolean[] loaded = {false};
        vm.getDayEventByDate(day.format(from.getTime()), day.format(to.getTime()),
                () -> { loaded[0] = true; return Unit.INSTANCE; }, () -> Unit.INSTANCE, false);
        // The flag is set only in the load's first callback.
        waitFor(() -> loaded[0]);
        assertEquals(21, vm.getDateEventGroups().size());
        int withEvent = 0;
        for (int i = 0; i < 21; i++) {
            DateEventBean d = vm.getDateEventGroups().get(i);
            // The event is expected on offsets 0, 7 and 14 only, which the count of 3 below
            // confirms.
            assertEquals(i % 7 == 0, !d.getData().isEmpty());
            if (!d.getData().isEmpty()) withEvent++;
        }
        assertEquals(3, withEvent);
        // The week map is keyed by the yyyyMMdd form of a date.
        assertTrue(vm.getWeekEventMap().containsKey(day.format(from.getTime()).replace("-", "")));

        // Moving only next week's occurrence: the series hides that day, a single event takes it.
        DateEventBean nextWeek = vm.getDateEventGroups().get(7);
        vm.doEditOnlyOnce(nextWeek.getDate(), nextWeek.getData().get(0), (oldId, newId) -> Unit.INSTANCE);
        // One stored event is the series, the other is the single event on the moved day.
        assertEquals(2, events.count());
        // The series is picked out by the repeat type the editor was given.
        BoxEventDetailBean series = events.getAll().stream().filter(e -> "4".equals(e.getRepeatType())).findFirst().get();
        assertTrue(series.getHideDays().contains(nextWeek.getDate()));
    }

    /**
     * Polls for 10 s, advancing the main looper 50 ms at a time and sleeping 20 ms of real time so
     * work off the main thread can also finish.
     */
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
