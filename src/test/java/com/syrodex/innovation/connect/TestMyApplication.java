package com.syrodex.innovation.connect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.util.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The application of every test: MyApplication as the manifest names it, except that each test starts
 * with clicks enabled. A click disables them all for a second and re-enables them from a delayed message;
 * when a test ends within that second, Robolectric drops the message, and every later test's clicks would
 * be lost.
 */
public class TestMyApplication extends MyApplication {

    /**
     * The device's clock zone for the whole run: one whose local time is about noon when the run starts. Several
     * jobs take their day from the event editor's default start, the next half hour, which in a day's last half
     * hour is tomorrow; so a run never starts there, as a user who tries the jobs by day would not.
     */
    static {
        int utcHour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - utcHour)));
    }

    @Override
    public void onCreate() {
        ViewUtils.DebouncedClickListener.setClickEnabled(true);
        forgetEventBusObservers();
        freshCalendarEngine();
        freshPictureSelectorClicks();
        super.onCreate();
    }

    /**
     * Robolectric ends a test at once, while the app may still wait on the stand-in server; an answer that comes
     * later is posted to the main thread of the next test, before that test's app exists (and fails it there).
     * As a device would, the app first gets its answers and handles them on its own main thread.
     */
    @Override
    public void onTerminate() {
        try {
            RunApp.settle(0, false);
        } catch (AssertionError stillWaiting) {
            // the app ends all the same
        }
        shadowOf(Looper.getMainLooper()).idle();
        super.onTerminate();
    }

    /**
     * Each test is a new start of the app, as a new process on a device; but the event bus is a static singleton
     * of the shared sandbox, and Robolectric leaves the screens of earlier tests alive, still observing it (a link's
     * "show_summary_view_success" would reach an earlier test's main screen). The bus starts empty instead.
     */
    private static void forgetEventBusObservers() {
        try {
            Field bus = LiveEventBusCore.class.getDeclaredField("bus");
            bus.setAccessible(true);
            ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The calendar engine is one static instance too: an earlier test's holidays and sync flags would be this
     * test's (HolidayJobTest would see New Year's Day before its own server was asked). It starts as new instead,
     * but for its id clock (lastMillis, sequence), which keeps ids unique across tests as they are within a run.
     */
    private static void freshCalendarEngine() {
        EventCalendarUtil fresh = new EventCalendarUtil();
        try {
            for (Field field : EventCalendarUtil.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("lastMillis")
                        && !field.getName().equals("sequence")) {
                    field.setAccessible(true);
                    field.set(EventCalendarUtil.instance, field.get(fresh));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The picture selector drops a second open within 600 ms of its last one, timed by the elapsed-time clock, which
     * Robolectric starts anew in each test while the library's last-open time stays: an earlier test's open, later on
     * its clock, would drop this test's first one. As in a new process, no open came before.
     */
    private static void freshPictureSelectorClicks() {
        try {
            Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, android.os.SystemClock.elapsedRealtime() - 600);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
