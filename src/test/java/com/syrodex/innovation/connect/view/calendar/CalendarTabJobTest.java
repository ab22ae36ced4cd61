package com.syrodex.innovation.connect.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import android.view.View;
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

import org.junit.AfterClass;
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
    public static void startServer() throws Exception {
        EventTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        EventTestSupport.stopServer();
    }

    /**
     * From the launcher: two events made in the editor show on today's day page, in the week, with a mark on the
     * month and in the event list with the times picked; the tabs are switched to and fro.
     */
    @Test
    public void job46_eventsShowByDayWeekMonthAndInTheList() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000046");
        EventTestSupport.createEvent(main, "牙医复诊", "中山路诊所", 19);
        EventTestSupport.createEvent(main, "项目评审会", "三楼", 20);
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        View screen = main.getWindow().getDecorView();
        String[] tabs = {"日", "周", "月", "事件", "周", "日"};
        for (String title : tabs) {
            EventTestSupport.tap(((View) RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, title).getParent()));
            RunApp.idle(2);
        }
        // Day page: today holds both.
        waitFor(() -> dayOf(vm, today) != null && dayOf(vm, today).getData().size() == 2);
        assertNotNull(RunApp.findText(screen, "牙医复诊"));
        // Week page: today's column has both.
        waitFor(() -> vm.getWeekEventGroups().stream().flatMap(w -> w.stream())
                .anyMatch(d -> d.getDate().equals(today) && d.getData().size() == 2));
        // Month page: today carries a mark.
        assertTrue(vm.getDateEventMap().containsKey(today.replace("-", "")));
        // Event list: both under today, with their times.
        EventTestSupport.tap(((View) RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, "事件").getParent()));
        RunApp.idle(2);
        waitFor(() -> RunApp.findText(screen, "项目评审会") != null);
        assertNotNull(RunApp.findText(screen, "19:00"));
        assertNotNull(RunApp.findText(screen, "20:00"));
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
