package com.syrodex.innovation.connect;

import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.syrodex.innovation.connect.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application of every test: MyApplication as the manifest names it, except that each test starts
 * with clicks enabled. A click disables them all for a second and re-enables them from a delayed message;
 * when a test ends within that second, Robolectric drops the message, and every later test's clicks would
 * be lost.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        ViewUtils.DebouncedClickListener.setClickEnabled(true);
        forgetEventBusObservers();
        super.onCreate();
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
}
