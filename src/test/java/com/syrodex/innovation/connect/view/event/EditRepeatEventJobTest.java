package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.choose;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.event;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.popup;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.save;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.sent;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.DateEventBean;
import com.syrodex.innovation.connect.base.EventBean;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.popup.event.EditRepeatPopupView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 48: an occurrence of a weekly event, opened by tapping it, is edited for this occurrence only (it leaves the
 * series and stands as an event of its own) or for the whole series, as chosen in the popup that the first tap on
 * its locked fields opens. Job 49: an occurrence opened from the event list is deleted for this occurrence only, for
 * it and the later ones, or for the whole series, as chosen in the popup that the delete control opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EditRepeatEventJobTest extends EventTestSupport {

    private static String text(CreateEventActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Opens the weekly event by tapping it in the calendar tab's search (its first occurrence, whatever the time of
     * day the test runs at), taps its locked place row and chooses the row {@code scope} in the popup.
     */
    private static CreateEventActivity openAndChoose(MainActivity main, String title, String scope) {
        return choose(EditEventJobTest.open(main, title), title, scope);
    }

    private static CreateEventActivity choose(CreateEventActivity editor, String title, String scope) {
        RunApp.waitFor(() -> text(editor, R.id.descriptionInput).equals(title));
        assertFalse(editor.findViewById(R.id.descriptionInput).isEnabled());
        // closed with 取消, the popup leaves the rows locked and the next tap (on the time, then the place) asks again
        EventTestSupport.tapWord(editor, text(editor, R.id.eventStartTimeTv));
        EditRepeatPopupView cancelled = popup(editor, EditRepeatPopupView.class);
        tap(cancelled.findViewById(R.id.topRightTv));
        RunApp.waitFor(() -> !cancelled.isShow());
        assertFalse(editor.findViewById(R.id.descriptionInput).isEnabled());
        EventTestSupport.touch(editor, editor.findViewById(R.id.addressInput));
        EditRepeatPopupView scopes = popup(editor, EditRepeatPopupView.class);
        tap(RunApp.findText(scopes, scope));
        RunApp.waitFor(() -> editor.findViewById(R.id.descriptionInput).isEnabled());
        return editor;
    }

    /** From the calendar tab's add control: a new event of {@code title} repeated every week, saved; as stored. */
    public static BoxEventDetailBean weekly(MainActivity main, String title) {
        return weekly(main, title, null);
    }

    /** {@link #weekly(MainActivity, String)}, first on the day {@code start} (null: the editor's day, today). */
    public static BoxEventDetailBean weekly(MainActivity main, String title, java.util.Calendar start) {
        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, title);
        if (start != null) EventTestSupport.pickDate(editor, start);
        tap(editor.findViewById(R.id.hintLabelTwo));
        choose(editor, "每周");
        save(editor);
        return event(title);
    }

    /**
     * Job 47: the end of a weekly event's repeat, in 结束重复's popup with 结束于 chosen: 取消 leaves the series
     * endless, 确定 ends it on the day the wheel shows (the event's day).
     */
    @Test
    public void job47_repeatEndCancelledOrConfirmed() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000147");
        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, "周报");
        tap(editor.findViewById(R.id.hintLabelTwo));
        choose(editor, "每周");
        for (int id : new int[] {com.lxj.xpopupext.R.id.btnCancel, com.lxj.xpopupext.R.id.btnConfirm}) {
            EventTestSupport.touch(editor, editor.findViewById(R.id.endTimeLabel));
            com.lxj.xpopupext.popup.EndRepeatTimePickerPopup end = popup(editor, com.lxj.xpopupext.popup.EndRepeatTimePickerPopup.class);
            tap(end.findViewById(com.lxj.xpopupext.R.id.endTv));
            tap(end.findViewById(id));
            RunApp.waitFor(() -> !end.isShow());
            if (id == com.lxj.xpopupext.R.id.btnCancel) assertEquals("", editor.getVm().getFinishRepeatTimeText());
        }
        assertTrue(text(editor, R.id.startTimeLabel).endsWith("日结束重复"));
        save(editor);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        assertEquals(day.format(event("周报").getStartTime()) + " 23:59:59",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(event("周报").getFinishRepeatTime()));
        leave(editor);
    }

    @Test
    public void job48_editOneOccurrenceOrTheWholeSeries() throws Exception {
        String mobile = "13900000148";
        MainActivity main = EventTestSupport.signUp(mobile);
        BoxEventDetailBean series = weekly(main, "晨会");
        assertEquals("4", series.getRepeatType());
        long seriesId = series.getLocalId();
        String firstDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(series.getStartTime());

        // This occurrence: its first day is hidden from the series and stands on its own with the new title.
        CreateEventActivity once = openAndChoose(main, "晨会", "此项事件");
        // the choice itself splits the day off (the series' modify, the day's own event), before the user types
        RunApp.waitFor(() -> sent(mobile, "api/event/modify").size() == 1 && EventTestSupport.events().count() == 2);
        RunApp.settle(0);
        type(once, R.id.descriptionInput, "客户来访");
        type(once, R.id.addressInput, "前台");
        // left after the 5-second auto-save has taken the typing
        RunApp.waitFor(() -> "客户来访".equals(once.vm.getDraftViewData().getTitle()));
        once.onBackPressed();
        RunApp.waitFor(() -> event("客户来访") != null && lastSent(mobile, "客户来访").contains("前台"));
        RunApp.settle(1000);
        RunApp.idle(3);
        // the split-off: stored with the server's id, added once, nothing left queued; the series whole, that day hidden
        assertTrue(event("客户来访").getId() > 0);
        assertEquals(1, server.operations(mobile).stream().filter(op -> op.get("localId").getAsLong() == event("客户来访").getLocalId()
                && op.get("interfaceName").getAsString().equals("api/event/add")).count());
        assertTrue(com.syrodex.innovation.connect.base.ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.BoxOperationLogBean.class).isEmpty());
        assertEquals("4", sentOf(mobile, seriesId).get(0).getAsJsonObject("interfaceParam").get("repeatType").getAsString());
        assertEquals("晨会", EventTestSupport.events().get(seriesId).getTitle());
        assertEquals(firstDay, EventTestSupport.events().get(seriesId).getHideDays());
        assertEquals("1", event("客户来访").getRepeatType());
        assertEquals(firstDay, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(event("客户来访").getStartTime()));
        assertEquals(1, sentOf(mobile, seriesId).size());
        assertTrue(sentOf(mobile, seriesId).get(0).toString().contains(firstDay));
        assertEquals(2, sent(mobile, "api/event/add").size());

        // 当前和以后全部事件, on an event that repeats, is the whole series: it takes the new title, in one more modify.
        CreateEventActivity all = openAndChoose(main, "晨会", "当前和以后全部事件");
        type(all, R.id.descriptionInput, "晨会（全体）");
        all.onBackPressed();
        RunApp.waitFor(() -> sentOf(mobile, seriesId).size() == 2);
        RunApp.idle(3);
        leave(all);
        String second = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(series.getStartTime().getTime() + 7 * 86_400_000L));
        RunApp.waitFor(() -> onDayPage(main, second).equals(List.of("晨会（全体）")));
        assertEquals("晨会（全体）", EventTestSupport.events().get(seriesId).getTitle());
        assertEquals("4", EventTestSupport.events().get(seriesId).getRepeatType());
        assertNotNull(event("客户来访"));
        assertEquals(2, sentOf(mobile, seriesId).size());
        assertEquals(2, sent(mobile, "api/event/add").size());
        assertTrue(sentOf(mobile, seriesId).get(1).toString().contains("晨会（全体）"));

        // 此项事件 on a later week, opened from the 事件 list: the title and place typed after the choice (which splits
        // the day off at once) are the split-off event's, stored and sent
        String third = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(series.getStartTime().getTime() + 14 * 86_400_000L));
        EventFragment2 list = eventList(main);
        // first a second series, made with the list open: its rows come before the server's answer and carry no id.
        // 此项事件 on its second week keeps it repeating with that day hidden; the edit is a new one-off on that day
        long choirId = weekly(main, "合唱排练").getLocalId();
        String choirSecond = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(event("合唱排练").getStartTime().getTime() + 7 * 86_400_000L));
        CreateEventActivity choir = choose(openOn(main, list, "合唱排练", choirSecond), "合唱排练", "此项事件");
        RunApp.waitFor(() -> EventTestSupport.events().count() == 4);
        type(choir, R.id.descriptionInput, "合唱排练（改期）");
        choir.onBackPressed();
        RunApp.waitFor(() -> lastSent(mobile, "合唱排练（改期）").contains("合唱排练（改期）"));
        leave(choir);
        com.google.gson.JsonObject choirSent = sentOf(mobile, choirId).get(sentOf(mobile, choirId).size() - 1).getAsJsonObject("interfaceParam");
        assertEquals(List.of("4", choirSecond, "4", choirSecond), List.of(EventTestSupport.events().get(choirId).getRepeatType(),
                EventTestSupport.events().get(choirId).getHideDays(), choirSent.get("repeatType").getAsString(), choirSent.get("hideDays").getAsString()));
        assertEquals(choirSecond, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(event("合唱排练（改期）").getStartTime()));
        CreateEventActivity later = choose(openOn(main, list, "晨会（全体）", third), "晨会（全体）", "此项事件");
        RunApp.waitFor(() -> EventTestSupport.events().count() == 5);
        type(later, R.id.descriptionInput, "晨会（改到周五）");
        type(later, R.id.addressInput, "三号会议室");
        later.onBackPressed();
        RunApp.waitFor(() -> lastSent(mobile, "晨会（改到周五）").contains("三号会议室"));
        leave(later);
        assertEquals("三号会议室", event("晨会（改到周五）").getPlace());
        assertEquals(third, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(event("晨会（改到周五）").getStartTime()));
        assertEquals(5, sent(mobile, "api/event/add").size());
        assertEquals(5, EventTestSupport.events().count());
        assertEquals(3, sentOf(mobile, seriesId).size());
        // the 事件 list and the day page show the day under its new title
        RunApp.waitFor(() -> row(list, "晨会（改到周五）", third) >= 0 && row(list, "晨会（全体）", third) < 0
                && onDayPage(main, third).contains("晨会（改到周五）") && !onDayPage(main, third).contains("晨会（全体）"));
    }

    /** The modifies the server received of the event stored under {@code localId}. */
    private static List<com.google.gson.JsonObject> sentOf(String mobile, long localId) {
        return sent(mobile, "api/event/modify").stream().filter(op -> op.get("localId").getAsLong() == localId).collect(Collectors.toList());
    }

    /** What the server last received of the stored event {@code title}: its add, or a modify of it after that. */
    private static String lastSent(String mobile, String title) {
        BoxEventDetailBean stored = event(title);
        List<com.google.gson.JsonObject> ops = stored == null ? List.of() : server.operations(mobile).stream()
                .filter(op -> op.get("localId").getAsLong() == stored.getLocalId()).collect(Collectors.toList());
        return ops.isEmpty() ? "" : ops.get(ops.size() - 1).toString();
    }

    /** The calendar tab's 事件 list, where each occurrence of a repeating event has its row. */
    public static EventFragment2 eventList(MainActivity main) {
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        tap((View) RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, "事件").getParent());
        return (EventFragment2) tab.getChildFragmentManager().findFragmentByTag("f3");
    }

    /**
     * The system closes the editor that the user left, after the edit took the user longer than the day page's
     * 1-second refresh throttle (the tests type at once; a refresh within a second of the last one is dropped).
     */
    public static void leave(CreateEventActivity editor) throws InterruptedException {
        Thread.sleep(1000);
        RunApp.leave(editor);
    }

    /** The titles that the day page holds for {@code day} (yyyy-MM-dd), once it has loaded that day. */
    public static List<String> onDayPage(MainActivity main, String day) {
        for (DateEventBean days : new ViewModelProvider(main).get(MainViewModel.class).getDateEventGroups()) {
            if (day.equals(days.getDate())) return days.getData().stream().map(e -> e.getTitle()).collect(Collectors.toList());
        }
        return List.of();
    }

    /** The position in the event list of the row of {@code title} on {@code day}; -1 when it has none. */
    private static int row(EventFragment2 list, String title, String day) {
        List<EventBean> rows = list.getVm().getEvents();
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isHeader() && title.equals(rows.get(i).getTitle()) && day.equals(rows.get(i).getDate())) return i;
        }
        return -1;
    }

    /** Taps the row of {@code title} on {@code day} in the event list; the editor it opens. */
    public static CreateEventActivity openOn(MainActivity main, EventFragment2 list, String title, String day) {
        RecyclerView rows = list.getVb().recyclerView;
        // the row as the list shows it, once it has laid it out (a reload may come meanwhile)
        RunApp.waitFor(() -> {
            int at = row(list, title, day);
            if (at < 0) return false;
            rows.scrollToPosition(at);
            EventTestSupport.layOut(rows);
            // a layout of other rows than the last one reloads the list in its scroll callback, which voids the rows
            rows.requestLayout();
            EventTestSupport.layOut(rows);
            return rows.findViewHolderForAdapterPosition(at) != null;
        });
        tap(rows.findViewHolderForAdapterPosition(row(list, title, day)).itemView.findViewById(R.id.bg));
        CreateEventActivity editor = (CreateEventActivity) RunApp.next(main);
        RunApp.waitFor(() -> text(editor, R.id.descriptionInput).equals(title));
        // the list takes no update within a second of its last load, which a user's taps take longer than
        RunApp.waitFor(() -> System.currentTimeMillis() - list.getLastUpdateTime() > 1000);
        return editor;
    }

    /** The editor's delete control, then {@code scope} in 您正在删除重复事件; waits until the editor closes. */
    public static void delete(CreateEventActivity editor, String scope) {
        EventTestSupport.tapWord(editor, "删除事件");
        EditRepeatPopupView scopes = popup(editor, EditRepeatPopupView.class);
        assertNotNull(RunApp.findText(scopes, "您正在删除重复事件"));
        tap(RunApp.findText(scopes, scope));
        RunApp.waitFor(editor::isFinishing);
        RunApp.settle(0);
        RunApp.idle(3);
    }

    @Test
    public void job49_deleteOneOccurrenceTheRestOrTheWholeSeries() throws Exception {
        String mobile = "13900000149";
        MainActivity main = EventTestSupport.signUp(mobile);
        weekly(main, "晨跑");
        long seriesId = event("晨跑").getLocalId();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Date start = event("晨跑").getStartTime();
        String first = day.format(start);
        String second = day.format(new Date(start.getTime() + 7 * 86_400_000L));
        String third = day.format(new Date(start.getTime() + 14 * 86_400_000L));
        String beforeThird = day.format(new Date(start.getTime() + 13 * 86_400_000L));
        EventFragment2 list = eventList(main);

        // 此项事件: the day is hidden from the series (one modify); no event is split off
        delete(openOn(main, list, "晨跑", first), "此项事件");
        RunApp.waitFor(() -> row(list, "晨跑", first) < 0 && row(list, "晨跑", second) >= 0);
        assertEquals(first, EventTestSupport.events().get(seriesId).getHideDays());
        assertEquals(1, EventTestSupport.events().count());
        assertEquals(1, sent(mobile, "api/event/modify").size());
        assertEquals(first, sent(mobile, "api/event/modify").get(0).getAsJsonObject("interfaceParam").get("hideDays").getAsString());

        // 当前和以后全部事件 on the third week: the series ends the day before it (one more modify)
        delete(openOn(main, list, "晨跑", third), "当前和以后全部事件");
        RunApp.waitFor(() -> row(list, "晨跑", third) < 0 && row(list, "晨跑", second) >= 0);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        assertEquals(beforeThird + " 23:59:59", time.format(EventTestSupport.events().get(seriesId).getFinishRepeatTime()));
        assertEquals(2, sent(mobile, "api/event/modify").size());
        assertEquals(beforeThird + " 23:59:59",
                sent(mobile, "api/event/modify").get(1).getAsJsonObject("interfaceParam").get("finishRepeatTime").getAsString());
        // its modify record tells of the new end
        String records = sent(mobile, "api/event/modify").get(1).getAsJsonObject("interfaceParam").get("modifyRecordArray").getAsString();
        assertTrue(records, records.contains("设置了结束重复日期" + beforeThird));

        // 全部事件: the series is deleted, as a single event is
        delete(openOn(main, list, "晨跑", second), "全部事件");
        RunApp.waitFor(() -> row(list, "晨跑", second) < 0);
        assertNull(EventTestSupport.events().get(seriesId));
        assertEquals(1, sent(mobile, "api/event/logic/delete").size());
        assertEquals(2, sent(mobile, "api/event/modify").size());
        assertEquals(1, sent(mobile, "api/event/add").size());

        // 当前和以后全部事件 on a series' first day (opened from the search) is the whole series: deleted as by 全部事件
        long eveningId = weekly(main, "夜跑").getLocalId();
        CreateEventActivity evening = EditEventJobTest.open(main, "夜跑");
        RunApp.waitFor(() -> text(evening, R.id.descriptionInput).equals("夜跑"));
        delete(evening, "当前和以后全部事件");
        RunApp.waitFor(() -> sent(mobile, "api/event/logic/delete").size() == 2);
        assertNull(EventTestSupport.events().get(eveningId));
        assertEquals(2, sent(mobile, "api/event/modify").size());
    }
}
