package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 46, the calendar tab's event list (事件): the user's events are listed under a header for their day
 * (today's says 今天), with their labels, and an event made while the list is loaded joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListJobTest extends EventTestSupport {

    @Test
    public void job46_eventListListsEventsMadeAfterItLoaded() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900004601");
        labelled(main, "周会", "客户");
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        EventTestSupport.tap((View) RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, "事件").getParent());
        RecyclerView list = ((EventFragment2) tab.getChildFragmentManager().findFragmentByTag("f3")).getVb().recyclerView;
        RunApp.waitFor(() -> shows(list, "周会"));
        assertTrue(shows(list, "今天"));

        labelled(main, "复盘会", "重要", "复盘");
        RunApp.waitFor(() -> shows(list, "复盘会"));
        assertTrue(shows(list, "周会"));
        // An event to come shows its labels by name, coloured in turn blue, orange, yellow.
        assertEquals(0xFF3296FA, ((TextView) RunApp.findText(list, "客户")).getCurrentTextColor());
        assertEquals(0xFF3296FA, ((TextView) RunApp.findText(list, "复盘")).getCurrentTextColor());
        assertEquals(0xFFFF6700, ((TextView) RunApp.findText(list, "重要")).getCurrentTextColor());
    }

    /** From the calendar tab: a new event of today with {@code title} and a new label of each name. */
    private static void labelled(MainActivity main, String title, String... labels) {
        CreateEventActivity editor = EventTestSupport.openEditor(main);
        EventTestSupport.type(editor, R.id.descriptionInput, title);
        for (String label : labels) EventTestSupport.newLabel(editor, label);
        EventTestSupport.save(editor);
    }

    /** A row of the laid-out list shows text that holds {@code part}. */
    private static boolean shows(View view, String part) {
        if (view instanceof RecyclerView) EventTestSupport.layOut(view);
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}

