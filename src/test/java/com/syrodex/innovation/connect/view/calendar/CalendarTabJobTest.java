package com.syrodex.innovation.connect.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.DateEventBean;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 46 and 49 (notes/jobs.md): the calendar tab, MainActivity's first tab, shows a stored event on
 * its day in the day, week and month views; deleting the event takes it off the day view.
 * (Draft: needs MainActivity in the build. The same steps pass with the fragment hosted in a
 * stand-in MainActivity, see CalendarHostedPrivateTest.java beside this file.)
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabJobTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    @Test
    public void job46_calendarTabShowsStoredEventByDayWeekMonth() {
        // The event is saved through the event editor's own view model: today 01:00-02:00.
        CreateEventViewModel editor = new CreateEventViewModel();
        editor.initDefaultTimes();
        editor.createEvent("周会", "会议室", "议程", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        waitFor(() -> ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).count() == 1);

        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Day view: today's page holds the event.
        waitFor(() -> dayOf(vm, today) != null && !dayOf(vm, today).getData().isEmpty());
        assertEquals("周会", dayOf(vm, today).getData().get(0).getTitle());
        CalendarFragment tab = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        assertNotNull(tab);

        // Jump to a date 60 days ahead: the day view loads the days around it.
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DAY_OF_MONTH, 60);
        String laterDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(later.getTime());
        vm.getEventIdData().postValue(later.getTimeInMillis());
        waitFor(() -> dayOf(vm, laterDay) != null);
        vm.getEventIdData().postValue(System.currentTimeMillis());
        waitFor(() -> dayOf(vm, today) != null && !dayOf(vm, today).getData().isEmpty());

        // Week view: the week of today has the event on today's column.
        tab.selectTab(1);
        waitFor(() -> vm.getWeekEventGroups().stream().flatMap(w -> w.stream())
                .anyMatch(d -> d.getDate().equals(today) && !d.getData().isEmpty()));

        // Month view: today carries an event marker.
        tab.selectTab(2);
        String key = today.replace("-", "");
        waitFor(() -> vm.getDateEventMap().containsKey(key));
        assertTrue(vm.getDateEventMap().containsKey(key));
    }

    @Test
    public void job49_deletedEventLeavesTheDayView() throws Exception {
        CreateEventViewModel editor = new CreateEventViewModel();
        editor.initDefaultTimes();
        editor.createEvent("周会", "会议室", "议程", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        waitFor(() -> ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).count() == 1);
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        waitFor(() -> dayOf(vm, today) != null && !dayOf(vm, today).getData().isEmpty());

        BoxEventDetailBean stored = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).getAll().get(0);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> com.syrodex.innovation.connect.view.event.DeleteEventCoroutineKt
                        .deleteEventCoroutine(editor, stored, false, continuation));
        waitFor(() -> dayOf(vm, today).getData().isEmpty());
    }

    private static void signedIn() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("is_first", false);
        kv.encode("is_guide1", false);
        kv.encode("is_login", true);
        kv.encode("token", "token-of-this-test");
        kv.encode("gesture_bean", new GestureBean());
    }

    private static DateEventBean dayOf(MainViewModel vm, String date) {
        for (DateEventBean day : vm.getDateEventGroups()) {
            if (day.getDate().equals(date)) return day;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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
