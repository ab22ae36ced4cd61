/*
 * Stores four events with different repeat rules in ObjectBox, then builds a DateEventFactory for
 * one day at a time and compares each event's title and duration with the expected rows. Login is
 * marked in the default MMKV first, because the factory lists nothing while "is_login" is unset.
 */
package app.todo.widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;

/** Jobs 46 and 82: a day of the calendar (the week widget's day list) shows the stored events of that day, repeats laid out. */
@RunWith(RobolectricTestRunner.class)
public class DayEventsWidgetTest {
    /**
     * Every start, end and finish stamp is parsed in local time; Locale.ROOT keeps parsing the
     * same on any device locale.
     */
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);

    @Test
    public void dayListLaysOutRepeats() throws Exception {
        MMKV.defaultMMKV().encode("is_login", true);
        Box<BoxEventDetailBean> box = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        // Weekly from Monday 2024-01-01 except 2024-01-15; daily from 2024-01-02 until 2024-01-10; a one-off on
        // 2024-01-22 and a trip over 2024-01-21..23, which fills its middle day.
        box.put(event("周会", "2024-01-01 09:00", "2024-01-01 10:30", "4", null, "2024-01-15"));
        // The finish at 2024-01-10 23:59 ends the daily repeat, so it shows on 2024-01-08 but not
        // on 2024-01-15 or 2024-01-22.
        box.put(event("早会", "2024-01-02 08:00", "2024-01-02 08:15", "3", "2024-01-10 23:59", ""));
        box.put(event("单次", "2024-01-22 14:00", "2024-01-22 15:00", "1", null, ""));
        box.put(event("出差", "2024-01-21 20:00", "2024-01-23 10:00", "1", null, ""));

        // 2024-01-08 is a Monday, so the weekly event repeats and the daily one is still running;
        // rows come in start-time order, 08:00 before 09:00.
        assertEquals("[早会 08:00-08:15, 周会 09:00-10:30]", day("2024-01-08"));
        // The weekly event hides this Monday through hideDays, and the daily one has ended, so the
        // day is empty.
        assertEquals("[]", day("2024-01-15"));
        // The trip covers the whole of its middle day, so it shows as 全天 and sorts first, ahead of
        // 09:00 and 14:00.
        assertEquals("[出差 全天, 周会 09:00-10:30, 单次 14:00-15:00]", day("2024-01-22"));
    }

    private String day(String date) throws Exception {
        // Noon of the date goes in the "date" extra, safely inside that day.
        Intent intent = new Intent().putExtra("date", time.parse(date + " 12:00").getTime());
        DateEventFactory factory = new DateEventFactory(RuntimeEnvironment.getApplication(), intent);
        factory.onCreate();
        List<String> rows = new ArrayList<>();
        // Reads the factory's events field right after onCreate has loaded it.
        for (BoxEventDetailBean e : factory.events) rows.add(e.getTitle() + " " + e.getDuration());
        return rows.toString();
    }

    private BoxEventDetailBean event(String title, String start, String end, String repeatType, String finish, String hideDays) throws Exception {
        BoxEventDetailBean bean = new BoxEventDetailBean();
        bean.setTitle(title);
        bean.setStartTime(time.parse(start));
        bean.setEndTime(time.parse(end));
        bean.setRepeatType(repeatType);
        // A null finish leaves the repeat open-ended, which is why the weekly event still appears
        // on 2024-01-22.
        bean.setFinishRepeatTime(finish == null ? null : time.parse(finish));
        bean.setHideDays(hideDays);
        return bean;
    }
}
