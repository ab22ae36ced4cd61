package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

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

        // Scrolled by finger to its end (a weekly series runs past the screen), the list still takes a new event.
        EventTestSupport.leaveTips(main);
        // the tips' last step opens the editor
        CreateEventActivity editor = (CreateEventActivity) RunApp.next(main);
        EventTestSupport.type(editor, R.id.descriptionInput, "晨跑");
        EventTestSupport.tap(editor.findViewById(R.id.hintLabelTwo));
        EventTestSupport.choose(editor, "每周");
        EventTestSupport.save(editor);
        RunApp.waitFor(() -> shows(list, "晨跑"));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        list.requestLayout();
        RunApp.idle(1);
        int end = rows.getItemCount() - 1;
        for (int drag = 0; drag < 60 && rows.findLastVisibleItemPosition() < end; drag++) dragUp(main, list);
        labelled(main, "读书会");
        RunApp.waitFor(() -> shows(list, "读书会"));
    }

    @Test
    public void job46_eventListEmptiedByADeleteTakesNewEvents() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900004602");
        EventFragment2 list = EditRepeatEventJobTest.eventList(main);
        // a weekly series that began a week ago (the list then holds days before today, and a delete reloads them)
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        EditRepeatEventJobTest.weekly(main, "晨读", lastWeek);
        String first = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(lastWeek.getTime());
        // 全部事件 from its row deletes the series, which leaves the list empty
        EditRepeatEventJobTest.delete(EditRepeatEventJobTest.openOn(main, list, "晨读", first), "全部事件");
        RunApp.waitFor(() -> list.getVm().getEvents().isEmpty());
        labelled(main, "买菜");
        RunApp.waitFor(() -> shows(list.getVb().recyclerView, "买菜"));
    }

    /** A finger drags the list up by most of its height, slowly (no fling). */
    private static void dragUp(MainActivity main, RecyclerView list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.9f, to = at[1] + list.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 400L * i, action, x, from + (to - from) * i / 20, 0));
        }
        RunApp.idle(1);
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

