package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.EventBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 46, the calendar tab's event list (EventFragment2's view model): the stored events of the
 * window around today are listed under a header for their day; today's header says 今天.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListJobTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    @Test
    public void job46_eventListShowsStoredEventsUnderTheirDay() throws Exception {
        CreateEventViewModel editor = new CreateEventViewModel();
        editor.initDefaultTimes();
        editor.createEvent("周会", "会议室", "议程", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).count() == 1);

        EventViewModel2 list = new EventViewModel2();
        boolean[] done = {false};
        list.loadEvents(0, () -> { done[0] = true; return Unit.INSTANCE; }, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> done[0]);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        List<EventBean> rows = list.getSelectedEvents();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).isHeader());
        assertEquals(today, rows.get(0).getDate());
        assertTrue(rows.get(0).getTitle().endsWith("今天"));
        assertEquals("周会", rows.get(1).getTitle());
        assertEquals(today, rows.get(1).getDate());
    }
}
