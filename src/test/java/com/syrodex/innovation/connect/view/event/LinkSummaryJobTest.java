package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.event;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.row;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.sent;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.databinding.DialogSelectSummaryBinding;
import com.syrodex.innovation.connect.databinding.FragmentSummary2Binding;
import com.syrodex.innovation.connect.popup.summary.AddSummarySelectPopupView;
import com.syrodex.innovation.connect.popup.summary.RemoveSummarySelectPopupView;
import com.syrodex.innovation.connect.popup.summary.SelectSummaryPopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport;
import com.syrodex.innovation.connect.view.summary.SummaryListFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 55: a new user, signed in from the launcher, writes a summary on the summaries tab, then makes an event from
 * the calendar tab's add control and links that summary in the editor's summary section (添加纪要 → 添加已有纪要 →
 * the summary picked). The saved event holds the summary, the summary names the event, and the server got the
 * event with its summary once. Then an event saved before is opened from the 事件 list and a second summary is linked
 * there: once the user is back on the main screen, the 纪要 tab lists it and the store holds it, linked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LinkSummaryJobTest extends EventTestSupport {

    // Signs up, writes the summary 季度复盘, saves the event 周会 with it, and opens 周会 again from the 事件 list.
    private static CreateEventActivity weeklyMeetingWithItsSummary(String mobile) throws Exception {
        MainActivity main = EventTestSupport.signUp(mobile);
        main.getVb().bottomNavigation.setSelectedItemId(R.id.event);
        RunApp.idle(1);
        SummaryListFragment tab = (SummaryListFragment) main.getSupportFragmentManager().findFragmentByTag("SummaryListFragment");
        SummariesTestSupport.INSTANCE.writeSummary(main, tab, "季度复盘");
        CreateEventActivity editor = EventTestSupport.openEditor(main);
        type(editor, R.id.descriptionInput, "周会");
        link(editor, "季度复盘");
        EventTestSupport.save(editor);
        EditRepeatEventJobTest.leave(editor);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(event("周会").getStartTime());
        return EditRepeatEventJobTest.openOn(main, EditRepeatEventJobTest.eventList(main), "周会", day);
    }

    /** 添加纪要 → 添加已有纪要 → the summary {@code title} picked; the picker lists the summaries that belong to no event. */
    private static void link(CreateEventActivity editor, String title) {
        tap(editor.getVb().moreText);
        AddSummarySelectPopupView ways = EventTestSupport.popup(editor, AddSummarySelectPopupView.class);
        tap(row(AppWideTestSupport.findFirst(ways, RecyclerView.class), "添加已有纪要"));
        SelectSummaryPopupView picker = EventTestSupport.popup(editor, SelectSummaryPopupView.class);
        RecyclerView free = AppWideTestSupport.findFirst(picker, RecyclerView.class);
        RunApp.waitFor(() -> {
            EventTestSupport.layOut(free);
            return RunApp.findText(free, title) != null;
        });
        tap(row(free, title));
        // the one picked is linked when the picker closes
        tap(DialogSelectSummaryBinding.bind(picker.getPopupImplView()).day);
    }

    @Test
    public void job55_aWrittenSummaryIsLinkedToANewEventInTheEditor() throws Exception {
        String mobile = "13900000055";
        MainActivity main = EventTestSupport.signUp(mobile);
        main.getVb().bottomNavigation.setSelectedItemId(R.id.event);
        RunApp.idle(1);
        SummaryListFragment tab = (SummaryListFragment) main.getSupportFragmentManager().findFragmentByTag("SummaryListFragment");
        SummaryBean review = SummariesTestSupport.INSTANCE.writeSummary(main, tab, "季度复盘");

        CreateEventActivity editor = EventTestSupport.openEditor(main);
        type(editor, R.id.descriptionInput, "周会");
        link(editor, "季度复盘");
        assertEquals("事件纪要", editor.getVb().moreText.getText().toString());
        assertNotNull(RunApp.findText(editor.getVb().infoLayout, "季度复盘"));
        EventTestSupport.save(editor);

        BoxEventDetailBean meeting = event("周会");
        assertTrue(meeting.getSummaries().contains("季度复盘"));
        SummaryBean linked = ObjectBox.boxStore.boxFor(SummaryBean.class).get(review.getLocalId());
        assertEquals(meeting.getLocalId(), linked.getEventLocalId());
        assertEquals("周会", linked.getEventName());

        List<JsonObject> added = sent(mobile, "api/event/add");
        assertEquals(1, added.size());
        JsonObject param = added.get(0).getAsJsonObject("interfaceParam");
        assertTrue(param.toString(), param.get("summaryArray").toString().contains("季度复盘"));

        // An event saved before, opened from the 事件 list and left: a second summary linked there leaves the store
        // with the edit (removeSyncedItems) and comes back, linked, with the pull that the return to the main screen starts.
        main.getVb().bottomNavigation.setSelectedItemId(R.id.event);
        RunApp.idle(1);
        SummaryBean plan = SummariesTestSupport.INSTANCE.writeSummary(main, tab, "年度计划");
        CreateEventActivity fresh = EventTestSupport.openEditor(main);
        type(fresh, R.id.descriptionInput, "月会");
        EventTestSupport.save(fresh);
        EditRepeatEventJobTest.leave(fresh);
        // the syncs the main screen asked for so far have run (the host runs a started service at once)
        RunApp.waitFor(() -> HostServices.runStarted() == 0);
        RunApp.settle(500);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(event("月会").getStartTime());
        CreateEventActivity opened = EditRepeatEventJobTest.openOn(main, EditRepeatEventJobTest.eventList(main), "月会", day);
        link(opened, "年度计划");
        opened.onBackPressed();
        RunApp.waitFor(() -> sent(mobile, "api/event/modify").size() == 1);
        EditRepeatEventJobTest.leave(opened);
        RunApp.backTo(main);
        main.getVb().bottomNavigation.setSelectedItemId(R.id.event);
        RunApp.waitFor(() -> HostServices.runStarted() >= 0
                && tab.getVm().getSummaryList().stream().anyMatch(s -> "年度计划".equals(s.getTitle())));
        assertTrue(event("月会").getSummaries().contains("年度计划"));
        assertEquals(event("月会").getLocalId(), ObjectBox.boxStore.boxFor(SummaryBean.class).get(plan.getLocalId()).getEventLocalId());
    }

    // An event saved with its summary, opened from the 事件 list: the summary row's 删除 deletes the summary outright.
    @Test
    public void job55_theSummaryRowsDeleteInTheEditorDeletesTheSummary() throws Exception {
        String mobile = "13900000056";
        CreateEventActivity opened = weeklyMeetingWithItsSummary(mobile);
        SummaryBean review = SummariesTestSupport.INSTANCE.getSummaries().getAll().stream().filter(b -> b.getEventLocalId() == event("周会").getLocalId()).findFirst().get();
        assertNotNull(RunApp.findText(opened.getVb().infoLayout, "季度复盘"));

        tap(opened.getVb().infoLayout.findViewById(R.id.delete_divider));
        RunApp.waitFor(() -> sent(mobile, "api/summary/batchDelete").size() == 1);
        assertEquals(null, RunApp.findText(opened.getVb().infoLayout, "季度复盘"));
        assertEquals(null, ObjectBox.boxStore.boxFor(SummaryBean.class).get(review.getLocalId()));
        assertEquals("添加纪要", opened.getVb().moreText.getText().toString());
    }

    // An event saved with its summary, opened from the 事件 list: the summary taken off it by 从事件中移除纪要 is stored as
    // it is sent, once, with no log of it left to send it again.
    @Test
    public void job55_aSummaryTakenOffItsEventIsSentOnce() throws Exception {
        String mobile = "13900000058";
        CreateEventActivity opened = weeklyMeetingWithItsSummary(mobile);
        SummaryBean review = SummariesTestSupport.INSTANCE.getSummaries().getAll().stream().filter(b -> b.getEventLocalId() == event("周会").getLocalId()).findFirst().get();
        int modifies = sent(mobile, "api/summary/modify").size();
        RunApp.settle(1000);
        tap(opened.getVb().moreIcon);
        tap(row(AppWideTestSupport.findFirst(EventTestSupport.popup(opened, RemoveSummarySelectPopupView.class), RecyclerView.class), "从事件中移除纪要"));
        RunApp.waitFor(() -> sent(mobile, "api/summary/modify").size() == modifies + 1);
        RunApp.settle(500);
        SummaryBean kept = ObjectBox.boxStore.boxFor(SummaryBean.class).get(review.getLocalId());
        assertEquals(0, kept.getEventLocalId());
        assertNull(ObjectBox.boxStore.boxFor(BoxOperationLogBean.class).get(review.getLocalId()));
        // it is stored as it was sent, with the update time of the removal
        JsonObject param = sent(mobile, "api/summary/modify").get(modifies).getAsJsonObject("interfaceParam");
        assertEquals(param.get("localUpdateTime").getAsString(), DateUtils.date2String(kept.getLocalUpdateTime()));
        opened.onBackPressed();
        EditRepeatEventJobTest.leave(opened);
    }

    // 添加纪要 → 添加新纪要: a to-do row of the new summary takes the keyboard's Done, which comes with no key event.
    // Saved offline (no answer of the server links it again), the to-do belongs to that summary, not to the event.
    @Test
    public void job55_aToDoRowOfANewSummaryTakesTheKeyboardsDone() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000057");
        RunApp.settle(0);
        server.reachable(false);
        CreateEventActivity editor = EventTestSupport.openEditor(main);
        type(editor, R.id.descriptionInput, "周会");
        tap(editor.getVb().moreText);
        AddSummarySelectPopupView ways = EventTestSupport.popup(editor, AddSummarySelectPopupView.class);
        tap(row(AppWideTestSupport.findFirst(ways, RecyclerView.class), "添加新纪要"));
        RunApp.waitFor(() -> editor.getSummaryFragment() != null && editor.getSummaryFragment().isResumed());
        FragmentSummary2Binding summary = editor.getSummaryFragment().vb;
        tap(summary.addToDoIv);
        RunApp.waitFor(() -> {
            EventTestSupport.layOut(summary.toDoRecyclerView);
            return AppWideTestSupport.findFirst(summary.toDoRecyclerView, EditText.class) != null;
        });
        EditText todo = AppWideTestSupport.findFirst(summary.toDoRecyclerView, EditText.class);
        todo.setText("订会议室");
        todo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RunApp.idle(1);
        assertEquals(1, summary.toDoRecyclerView.getAdapter().getItemCount());
        assertEquals("订会议室", todo.getText().toString());
        tap(summary.back);
        tap(editor.getVb().footerTextFour);
        RunApp.waitFor(() -> editor.isFinishing() && event("周会") != null);
        RunApp.settle(500);
        long written = ObjectBox.boxStore.boxFor(SummaryBean.class).getAll().stream()
                .filter(s -> s.getEventLocalId() == event("周会").getLocalId()).findFirst().get().getLocalId();
        assertEquals(written, ObjectBox.boxStore.boxFor(ToDoBean.class).getAll().stream()
                .filter(t -> "订会议室".equals(t.getTitle())).findFirst().get().getSummaryLocalId());
        server.reachable(true);
        EditRepeatEventJobTest.leave(editor);
    }
}
