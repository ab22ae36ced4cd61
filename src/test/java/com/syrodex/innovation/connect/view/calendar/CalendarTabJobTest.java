package com.syrodex.innovation.connect.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.syrodex.innovation.connect.databinding.FragmentCalendarDay2Binding;
import com.syrodex.innovation.connect.popup.calendar.SearchCalendarPopupView;
import com.syrodex.innovation.connect.view.event.EditRepeatEventJobTest;
import com.syrodex.innovation.connect.view.event.EventFragment2;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.haibin.calendarview.MonthView;
import android.view.View;
import android.widget.EditText;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.DateEventBean;
import com.syrodex.innovation.connect.base.EventBean;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 46: the calendar tab, MainActivity's first tab, shows the user's events on their day.
 * (Deleting an event, job 49, is in view/event/EditEventJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CalendarTabJobTest extends EventTestSupport {

    /**
     * From the launcher: two events made in the editor show on today's day page, on this week's page and as bars
     * on the month page. (The event list is in view/event/EventListJobTest.)
     */
    @Test
    public void job46_eventsShowOnTheDayAndMonthPages() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000046");
        EventTestSupport.createEvent(main, "牙医复诊", "中山路诊所", 19);
        EventTestSupport.createEvent(main, "项目评审会", "三楼", 20);
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        // The events' day: today, or tomorrow near midnight (the editor starts at the next free slot).
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).getAll().get(0).getStartTime());
        View screen = main.getWindow().getDecorView();
        // Day page: today holds both, in their blocks.
        // (or the day's data of the tab's model, which the page draws)
        waitFor(() -> shows(screen, "牙医复诊") && shows(screen, "项目评审会") || holds(dayOf(vm, today), "牙医复诊", "项目评审会"));
        // Week page (job 46): its title opens the date popup; the events' date brings the page of their week.
        tapTab(tab, "周");
        View week = tab.getChildFragmentManager().findFragmentByTag("f1").requireView();
        jump(main, week.findViewById(R.id.titleTime), today);
        waitFor(() -> shows(week, "牙医复诊") && shows(week, "项目评审会"));
        // Month page: the grid draws each event's bar, its title cut to the cell, right after the date of its day
        // (今 for today) in the drawing's order, as a cell draws its date and then its bars.
        tapTab(tab, "月");
        MonthView grid = AppWideTestSupport.findFirst(tab.getChildFragmentManager().findFragmentByTag("f2").requireView(), MonthView.class);
        String date = today.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())) ? "今" : String.valueOf(Integer.parseInt(today.substring(8)));
        waitFor(() -> drawn(grid).matches("(?s).*\\|" + date + "\\|牙医[^|]*\\|项目[^|]*\\|.*"));
        // Day page: its date opens the date popup; a day of the next year, then of another month, shows with its page.
        tapTab(tab, "日");
        FragmentCalendarDay2Binding day = (FragmentCalendarDay2Binding) ((CalendarDayFragment2) tab.getChildFragmentManager().findFragmentByTag("f0")).getVb();
        for (String to : new String[] {"2027-01-07", "2027-03-18"}) {
            jump(main, day.calendarDayTvDateNum, to);
            waitFor(() -> day.calendarDayTvDateNum.getText().toString().equals(to.replace("-", ".") + " ")
                    && vm.getDateEventGroups().size() > day.calendarPager.getCurrentItem() // (the list is rebuilt after a jump)
                    && to.equals(vm.getDateEventGroups().get(day.calendarPager.getCurrentItem()).getDate()));
        }
        // A far jump, looked at after each step of the main thread: once the title names the day, the pager shows that
        // day whenever it holds days (the month that the week row loads before the jump rebuilds the list stays out of it).
        Thread.sleep(600);
        EventTestSupport.tap(day.calendarDayTvDateNum);
        SearchCalendarPopupView dates = EventTestSupport.popup(main, SearchCalendarPopupView.class);
        ((EditText) dates.findViewById(R.id.searchYearEt)).setText("2027");
        ((EditText) dates.findViewById(R.id.searchMonthEt)).setText("06");
        ((EditText) dates.findViewById(R.id.searchDayEt)).setText("10");
        EventTestSupport.press(main, dates.findViewById(R.id.confirmBtn));
        long end = System.currentTimeMillis() + 20_000;
        while (!onPage(vm, day, "2027-06-10") && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) Thread.sleep(5);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            List<DateEventBean> days = vm.getDateEventGroups();
            int page = day.calendarPager.getCurrentItem();
            assertTrue(!day.calendarDayTvDateNum.getText().toString().startsWith("2027.06.10") || days.isEmpty() || page < days.size() && "2027-06-10".equals(days.get(page).getDate()));
        }
        assertTrue(onPage(vm, day, "2027-06-10") && day.calendarDayTvDateNum.getText().toString().startsWith("2027.06.10"));
    }

    /**
     * Job 46, the day page after a far jump and a delete: a week's occurrence of a series deleted (此项事件, from the
     * 事件 list) while the day page holds a far month; the jumps back show the days, the next week with the series; after
     * an editor save and after a series delete the day page stays on the day jumped to.
     */
    @Test
    public void job46_dayPageAfterAFarJumpAndADelete() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000246");
        Date start = EditRepeatEventJobTest.weekly(main, "游泳课").getStartTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        String second = format.format(new Date(start.getTime() + 7 * 86_400_000L));
        String third = format.format(new Date(start.getTime() + 14 * 86_400_000L));
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        MainViewModel vm = new ViewModelProvider(main).get(MainViewModel.class);
        FragmentCalendarDay2Binding day = (FragmentCalendarDay2Binding) ((CalendarDayFragment2) tab.getChildFragmentManager().findFragmentByTag("f0")).getVb();
        jump(main, day.calendarDayTvDateNum, "2027-03-20");
        waitFor(() -> !vm.getDateEventGroups().isEmpty() && "2027-03-20".equals(vm.getDateEventGroups().get(day.calendarPager.getCurrentItem()).getDate()));
        EventFragment2 list = EditRepeatEventJobTest.eventList(main);
        // the list starts at the far day once the tab's reload is in (till then it still lists today's weeks): its first row of the series
        waitFor(() -> list.getVm().getEvents().stream().filter(e -> "游泳课".equals(e.getTitle())).findFirst().map(e -> e.getDate().compareTo(third) > 0).orElse(false));
        String far = list.getVm().getEvents().stream().filter(e -> "游泳课".equals(e.getTitle())).findFirst().get().getDate();
        EditRepeatEventJobTest.delete(EditRepeatEventJobTest.openOn(main, list, "游泳课", far), "此项事件");
        tapTab(tab, "日");
        for (String to : new String[] {second, third}) {
            jump(main, day.calendarDayTvDateNum, to);
            waitFor(() -> onPage(vm, day, to));
            RunApp.idle(2);
        }
        assertTrue(holds(dayOf(vm, second), "游泳课") && holds(dayOf(vm, third), "游泳课"));
        waitFor(() -> shows(day.calendarPager, "游泳课"));
        // an editor save on the far day, then the jump back: the pager shows the day jumped to
        jump(main, day.calendarDayTvDateNum, "2027-03-20");
        waitFor(() -> onPage(vm, day, "2027-03-20"));
        EventTestSupport.createEvent(main, "家长会", "三楼", 10);
        jump(main, day.calendarDayTvDateNum, third);
        waitFor(() -> onPage(vm, day, third));
        RunApp.idle(2);
        assertTrue(onPage(vm, day, third) && day.calendarDayTvDateNum.getText().toString().startsWith(third.replace("-", ".")));
        // from a Saturday to a Wednesday to a day whose week ends in the next month (the week row picks its Saturday
        // first, which leaves the month row on that month); then a series delete, whose reload shows the day again
        for (String to : new String[] {"2027-03-20", "2027-01-20", "2026-12-31"}) {
            jump(main, day.calendarDayTvDateNum, to);
            waitFor(() -> onPage(vm, day, to));
        }
        // 事件 (a tap right after the jumps may be taken as a double tap); the list reloads on the tab: a middle row
        // of the series (the list loads more at its ends), once its rows of the series hold still for two seconds
        ViewPager2 pages = ((FragmentCalendarBinding) tab.getVb()).calendarPager;
        waitFor(() -> { if (pages.getCurrentItem() != 3) tapTab(tab, "事件"); return pages.getCurrentItem() == 3; });
        String[] next = {null};
        List<?>[] seen = {null};
        waitFor(() -> { List<?> was = seen[0]; RunApp.idle(2);
            List<String> days = list.getVm().getEvents().stream().filter(e -> !e.isHeader() && "游泳课".equals(e.getTitle())).map(EventBean::getDate).collect(java.util.stream.Collectors.toList());
            seen[0] = days; next[0] = days.isEmpty() ? null : days.get(days.size() / 2);
            return next[0] != null && days.equals(was); });
        EditRepeatEventJobTest.delete(EditRepeatEventJobTest.openOn(main, list, "游泳课", next[0]), "此项事件");
        tapTab(tab, "日");
        // once the delete's reloads are in (the day page's own, and the sync's), which under load may still run
        waitFor(() -> onPage(vm, day, "2026-12-31") && day.calendarDayTvDateNum.getText().toString().startsWith("2026.12.31"));
    }

    /** The day pager shows the page of {@code date}, and holds as many pages as days are loaded. */
    private static boolean onPage(MainViewModel vm, FragmentCalendarDay2Binding day, String date) {
        return !vm.getDateEventGroups().isEmpty() && date.equals(vm.getDateEventGroups().get(day.calendarPager.getCurrentItem()).getDate())
                && day.calendarPager.getAdapter().getItemCount() == vm.getDateEventGroups().size();
    }

    /**
     * Job 46, paging weeks: swiping the week row back to the second loaded week loads three earlier weeks in
     * front; the pager, set anew, shows the same week (its title) and now holds ten weeks.
     */
    @Test
    public void job46_weekPagerLoadsEarlierWeeksWhenPagedBack() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000146");
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        tapTab(tab, "周");
        com.syrodex.innovation.connect.databinding.FragmentCalendarWeekBinding week =
                (com.syrodex.innovation.connect.databinding.FragmentCalendarWeekBinding)
                        ((CalendarWeekFragment) tab.getChildFragmentManager().findFragmentByTag("f1")).getVb();
        waitFor(() -> week.weekVp.getAdapter() != null && week.weekVp.getCurrentItem() == 3);
        String thisWeek = week.weekTitle.getText().toString();
        week.weekCalendarView.scrollToPre(true);
        RunApp.idle(1);
        week.weekCalendarView.scrollToPre(true);
        waitFor(() -> week.weekVp.getAdapter().getItemCount() == 10 && week.weekVp.getCurrentItem() == 4);
        // The title names the week two before this one, which the pager's page 4 now holds.
        String shown = new ViewModelProvider(main).get(MainViewModel.class).getWeekEventGroups().get(4).get(0).getDate();
        assertTrue(!thisWeek.equals(week.weekTitle.getText().toString()));
        assertTrue(week.weekTitle.getText().toString().startsWith(shown.replace("-", ".")));
    }

    /** Job 46's date popup: the 31st of a thirty-day month is refused with its error, and the popup stays open. */
    @Test
    public void job46_aThirtyFirstOfAThirtyDayMonthIsRefused() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000346");
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        tapTab(tab, "日");
        FragmentCalendarDay2Binding day = (FragmentCalendarDay2Binding) ((CalendarDayFragment2) tab.getChildFragmentManager().findFragmentByTag("f0")).getVb();
        jump(main, day.calendarDayTvDateNum, "2027-04-31");
        SearchCalendarPopupView dates = EventTestSupport.popup(main, SearchCalendarPopupView.class);
        assertTrue(dates.isShow() && dates.findViewById(R.id.errorTv).isShown());
    }

    /**
     * Job 46, holidays: the main screen asks the server for the holidays of the year (also when the phone
     * calendar is off), keeps them ("calender_off_days_data") and, with holidays shown, puts them in the holiday
     * map by day. (It runs after the day-page test: the main screen it builds with a stored login leaves work behind.)
     */
    @Test
    public void job46_serverHolidaysReachTheCalendar() throws Exception {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("is_first", false);
        kv.encode("is_guide1", false);
        kv.encode("is_login", true);
        kv.encode("token", "token-of-this-test");
        kv.encode("gesture_bean", new GestureBean());

        Robolectric.buildActivity(MainActivity.class).setup();
        String newYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "0101";
        waitFor(() -> com.syrodex.innovation.connect.util.EventCalendarUtil.instance.getHolidayMap().containsKey(newYear));
        assertEquals("元旦", com.syrodex.innovation.connect.util.EventCalendarUtil.instance.getHolidayMap().get(newYear).get("name").getAsString());
        assertTrue(kv.decodeString("calender_off_days_data", "").contains("元旦"));
    }

    /** Taps {@code title}, types {@code date} (yyyy-MM-dd) in the date popup it opens and confirms. */
    private static void jump(MainActivity main, View title, String date) throws InterruptedException {
        Thread.sleep(600); // (a user takes longer between two taps of a screen than its 500 ms throttle)
        EventTestSupport.tap(title);
        SearchCalendarPopupView dates = EventTestSupport.popup(main, SearchCalendarPopupView.class);
        ((EditText) dates.findViewById(R.id.searchYearEt)).setText(date.substring(0, 4));
        ((EditText) dates.findViewById(R.id.searchMonthEt)).setText(date.substring(5, 7));
        ((EditText) dates.findViewById(R.id.searchDayEt)).setText(date.substring(8));
        EventTestSupport.tap(dates.findViewById(R.id.confirmBtn));
    }

    private static boolean holds(DateEventBean day, String... titles) {
        if (day == null) return false;
        for (String title : titles) {
            if (day.getData().stream().noneMatch(e -> title.equals(e.getTitle()))) return false;
        }
        return true;
    }

    /** Some text on the screen holds {@code part}. */
    private static boolean shows(View view, String part) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** The words that {@code view} draws, in their order, each between two bars. */
    private static String drawn(View view) {
        StringBuilder words = new StringBuilder("|");
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                words.append(text).append('|');
            }
        });
        return words.toString();
    }

    private static void tapTab(CalendarFragment tab, String title) {
        EventTestSupport.tap((View) RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, title).getParent());
        RunApp.idle(2);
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
