package com.syrodex.innovation.connect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on in the foundation utilities, through the app's code that uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationRulesTest {

    /** Job 77 (sync): the server's times are read in the app's "yyyy-MM-dd HH:mm:ss" format. */
    @Test
    public void serverTimesAreReadInTheAppFormat() {
        Gson gson = GsonUtil.buildGson();
        Date date = gson.fromJson("\"2024-03-05 08:09:10\"", Date.class);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, c.get(Calendar.MINUTE));
        assertEquals(10, c.get(Calendar.SECOND));
    }

    /** A time in another format does not fail the whole answer: it is read as now. */
    @Test
    public void anUnreadableTimeIsReadAsNow() {
        long before = System.currentTimeMillis();
        Date date = GsonUtil.buildGson().fromJson("\"2024/03/05\"", Date.class);
        assertTrue(date.getTime() >= before && date.getTime() <= System.currentTimeMillis());
    }
}
