package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.event;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.row;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.save;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipant2Binding;
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 50: a new user, signed in from the launcher, has three contacts made on the 人脉 tab; in the event editor
 * (calendar tab's add control) the participant row's search lists the contacts whose name has what was typed, one
 * of them is picked, and the saved event holds that participant only; the server gets the event once and no new
 * contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ParticipantSearchJobTest {

    @BeforeClass
    public static void startServer() {
        ContactsTestSupport.INSTANCE.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ContactsTestSupport.INSTANCE.stopServer();
    }

    private static List<JsonObject> sent(String mobile, String api) {
        return ContactsTestSupport.INSTANCE.received(mobile, api);
    }

    @Test
    public void job50_searchContactsInTheParticipantPickerAndPickOne() throws Exception {
        // (the contacts tab once the first sync has ended, as a user sees it settle)
        kotlin.Pair<String, MainActivity> start = ContactsTestSupport.INSTANCE.signUpToContacts();
        String mobile = start.getFirst();
        MainActivity main = start.getSecond();
        for (String name : new String[] {"王小明", "王芳", "李雷"}) {
            ContactsTestSupport.INSTANCE.addContact(main, name, "");
        }
        RunApp.waitFor(() -> sent(mobile, "api/connection/add").size() == 3);

        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, "项目评审会");
        tap(editor.findViewById(R.id.tagLayoutOne));
        SelectParticipantFragment2 people = (SelectParticipantFragment2) editor.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SelectParticipantFragment2).findFirst().get();
        FragmentSelectParticipant2Binding picker = (FragmentSelectParticipant2Binding) people.getVb();
        RunApp.waitFor(() -> editor.getVm().getParticipantList().stream().anyMatch(p -> "李雷".equals(p.getName())));

        // Typing 王 lists the two contacts whose name has it.
        picker.searchInput.setText("王");
        RunApp.idle(1);
        RecyclerView found = picker.selectedList;
        EventTestSupport.layOut(found);
        assertEquals(2, found.getAdapter().getItemCount());
        assertNull(RunApp.findText(found, "李雷"));
        tap(row(found, "王芳").findViewById(com.lxj.xpopupext.R.id.bg));
        RunApp.waitFor(() -> editor.getVm().getParticipantSelectList().size() == 1);
        assertEquals("王芳", editor.getVm().getParticipantSelectList().get(0).getName());
        EventTestSupport.touch(editor, picker.backButton);
        assertFalse(people.isAdded());
        save(editor);

        BoxEventDetailBean review = event("项目评审会");
        assertTrue(review.getEventConnectionItems().contains("王芳"));
        assertFalse(review.getEventConnectionItems().contains("王小明"));
        assertEquals(1, sent(mobile, "api/event/add").size());
        assertTrue(sent(mobile, "api/event/add").get(0).getAsJsonObject("interfaceParam").toString().contains("王芳"));
        assertEquals(3, sent(mobile, "api/connection/add").size());
    }
}
