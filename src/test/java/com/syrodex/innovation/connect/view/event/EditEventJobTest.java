package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.createEvent;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.event;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.events;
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

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipant2Binding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 48 and 49: an event tapped on the calendar tab's day page opens in the editor with what was saved; a change
 * is saved on leaving it and reaches the server once; deleting it from the editor takes it off the phone and the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EditEventJobTest extends EventTestSupport {

    /** Finds the event {@code title} with the calendar tab's search and taps it; the editor it opens. */
    public static CreateEventActivity open(MainActivity main, String title) {
        tap(((FragmentCalendarBinding) EventTestSupport.calendarTab(main).getVb()).calendarHeaderIvMonthArrow);
        SearchEventActivity search = (SearchEventActivity) RunApp.next(main);
        search.getViewBinding().searchEt.setText(title);
        RunApp.waitFor(() -> search.getVm().getEventList().size() == 1);
        RunApp.idle(1);
        EventTestSupport.touch(search, RunApp.findText(search.getViewBinding().recyclerView, title));
        return (CreateEventActivity) RunApp.next(search);
    }

    private static String text(CreateEventActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void job48_job49_openEditThenDeleteAnEvent() throws Exception {
        String mobile = "13900000048";
        MainActivity main = EventTestSupport.signUp(mobile);
        createEvent(main, "牙医复诊", "中山路诊所", 19);
        long localId = event("牙医复诊").getLocalId();

        // Job 48: the tapped event opens with its own title and place; a new title is saved on leaving.
        CreateEventActivity editor = open(main, "牙医复诊");
        RunApp.waitFor(() -> text(editor, R.id.descriptionInput).equals("牙医复诊"));
        assertEquals("中山路诊所", text(editor, R.id.addressInput));
        type(editor, R.id.descriptionInput, "牙医复诊（改期）");
        editor.onBackPressed();
        RunApp.waitFor(() -> sent(mobile, "api/event/modify").size() == 1);
        RunApp.idle(3);
        assertEquals("牙医复诊（改期）", events().get(localId).getTitle());
        assertEquals(1, sent(mobile, "api/event/modify").size());
        assertEquals(1, sent(mobile, "api/event/add").size());
        assertTrue(sent(mobile, "api/event/modify").get(0).toString().contains("牙医复诊（改期）"));
        // once the system has closed the editor, the day page shows the new title
        EditRepeatEventJobTest.leave(editor);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(events().get(localId).getStartTime());
        RunApp.waitFor(() -> EditRepeatEventJobTest.onDayPage(main, day).equals(java.util.List.of("牙医复诊（改期）")));

        // Job 49: deleted from the editor, after the confirmation.
        CreateEventActivity again = open(main, "牙医复诊（改期）");
        // 取消, a finger on its word, closes the confirmation and keeps the event
        EventTestSupport.tapWord(again, "删除事件");
        EventTestSupport.touch(again, RunApp.findText(popup(again, com.lxj.xpopup.impl.ConfirmPopupView.class), "取消"));
        RunApp.waitFor(() -> RunApp.findText(again.getWindow().getDecorView(), "确定删除此事件吗？") == null);
        assertNotNull(events().get(localId));
        EventTestSupport.tapWord(again, "删除事件");
        View delete = RunApp.findText(again.getWindow().getDecorView(), "删除");
        assertNotNull(delete);
        EventTestSupport.touch(again, delete);
        RunApp.waitFor(() -> sent(mobile, "api/event/logic/delete").size() == 1);
        RunApp.waitFor(again::isFinishing);
        assertNull(events().get(localId));
        // the day page lets it go too
        RunApp.waitFor(() -> EditRepeatEventJobTest.onDayPage(main, day).isEmpty());
    }

    /**
     * Job 48: an event made in the app with a label and two participants keeps both when it is opened, edited and saved;
     * a participant taken off in a later edit lets the event go.
     */
    @Test
    public void job48_editKeepsLabelsAndParticipants() throws Exception {
        String mobile = "13900001048";
        MainActivity main = EventTestSupport.signUp(mobile);
        CreateEventActivity editor = EventTestSupport.openEditor(main);
        type(editor, R.id.descriptionInput, "家长会");
        EventTestSupport.newLabel(editor, "学校");
        String[] names = {"赵敏", "周杰"};
        EventTestSupport.addParticipants(editor, names);
        EventTestSupport.save(editor);
        long localId = event("家长会").getLocalId();

        CreateEventActivity opened = open(main, "家长会");
        RunApp.waitFor(() -> text(opened, R.id.descriptionInput).equals("家长会"));
        type(opened, R.id.descriptionInput, "家长会（三年级）");
        opened.onBackPressed();
        RunApp.waitFor(() -> sent(mobile, "api/event/modify").size() == 1);
        RunApp.idle(3);
        // the store and the server keep the label and both participants, by name and with their ids
        String stored = events().get(localId).getEventLabelItems() + events().get(localId).getEventConnectionItems();
        assertEquals("家长会（三年级）", events().get(localId).getTitle());
        assertTrue(stored, stored.contains("\"name\":\"学校\"") && stored.contains("\"name\":\"赵敏\"") && stored.contains("\"name\":\"周杰\""));
        com.google.gson.JsonObject modify = sent(mobile, "api/event/modify").get(0).getAsJsonObject("interfaceParam");
        assertTrue(modify.toString(), modify.get("eventLabelArray").toString().contains("学校"));
        com.google.gson.JsonArray people2 = com.google.gson.JsonParser.parseString(modify.get("connectionArray").getAsString()).getAsJsonArray();
        assertEquals(2, people2.size());
        for (com.google.gson.JsonElement person : people2) {
            assertTrue(person.toString(), person.getAsJsonObject().get("id").getAsLong() > 0);
            assertTrue(person.toString(), java.util.Arrays.asList(names).contains(person.getAsJsonObject().get("name").getAsString()));
        }
        assertEquals(1, sent(mobile, "api/event/modify").size());
        // opened again, the editor shows the label and the participants
        CreateEventActivity again = open(main, "家长会（三年级）");
        RunApp.waitFor(() -> text(again, R.id.descriptionInput).equals("家长会（三年级）"));
        for (String shown : new String[]{"学校", names[0], names[1]}) {
            assertNotNull(shown, RunApp.findText(again.getWindow().getDecorView(), shown));
        }
        // 周杰 taken off in the picker: the contact lets the event go, 赵敏 keeps it
        assertTrue(linked(names[1], localId));
        tap(again.findViewById(R.id.tagLayoutOne));
        FragmentSelectParticipant2Binding picker = (FragmentSelectParticipant2Binding) ((SelectParticipantFragment2) again.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SelectParticipantFragment2).findFirst().get()).getVb();
        picker.searchInput.setText(names[1]);
        RunApp.idle(1);
        EventTestSupport.layOut(picker.selectedList);
        tap(EventTestSupport.row(picker.selectedList, names[1]).findViewById(com.lxj.xpopupext.R.id.bg));
        RunApp.waitFor(() -> again.getVm().getParticipantSelectList().size() == 1);
        EventTestSupport.touch(again, picker.backButton);
        again.onBackPressed();
        RunApp.waitFor(() -> sent(mobile, "api/event/modify").size() == 2);
        RunApp.idle(3);
        assertFalse(linked(names[1], localId));
        assertTrue(linked(names[0], localId));
    }

    private static boolean linked(String name, long event) {
        return ObjectBox.boxStore.boxFor(PersonBean.class).getAll().stream().filter(p -> name.equals(p.getName()))
                .anyMatch(p -> p.getPersonEvents().stream().anyMatch(e -> e.getLocalId() == event));
    }
}
