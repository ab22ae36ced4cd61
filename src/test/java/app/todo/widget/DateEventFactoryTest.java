package app.todo.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 82: the day-events widget lists its day's stored events only while MMKV says "is_login". */
@RunWith(RobolectricTestRunner.class)
public class DateEventFactoryTest {

    @Test
    public void job82_dayEventsOnlyForALoggedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.INSTANCE.init(app);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 10);
        BoxEventDetailBean event = new BoxEventDetailBean();
        event.setTitle("meeting");
        event.setStartTime(start.getTime());
        start.add(Calendar.HOUR_OF_DAY, 1);
        event.setEndTime(start.getTime());
        ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).put(event);

        DateEventFactory factory = new DateEventFactory(app, new Intent().putExtra("date", start.getTimeInMillis()));
        factory.onCreate();
        assertEquals(0, factory.getCount());

        // Stored the way the login stores it, in the default MMKV the factory reads.
        MMKV.defaultMMKV().encode("is_login", true);
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
    }
}
