package com.syrodex.innovation.connect.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import backend.BackendServer;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 46, holidays: at start the calendar tab asks the server for the holidays (/api/event/holidays),
 * keeps them ("calender_off_days_data") and, with holidays shown, puts them in the holiday map by day.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), text -> Base64.decode(text, Base64.DEFAULT)));
        System.setProperty("connect.baseUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        EventCalendarUtil.instance.getHolidayMap().clear();
        server.close();
        System.clearProperty("connect.baseUrl");
    }

    @Test
    public void job46_serverHolidaysReachTheCalendar() throws Exception {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("is_first", false);
        kv.encode("is_guide1", false);
        kv.encode("is_login", true);
        kv.encode("token", "token-of-this-test");
        kv.encode("gesture_bean", new GestureBean());

        Robolectric.buildActivity(MainActivity.class).setup();
        String newYear = Calendar.getInstance().get(Calendar.YEAR) + "0101";
        long end = System.currentTimeMillis() + 20_000;
        while (!EventCalendarUtil.instance.getHolidayMap().containsKey(newYear)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("元旦", EventCalendarUtil.instance.getHolidayMap().get(newYear).get("name").getAsString());
        assertTrue(kv.decodeString("calender_off_days_data", "").contains("元旦"));
    }
}
