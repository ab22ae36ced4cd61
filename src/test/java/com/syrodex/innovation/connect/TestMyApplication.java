package com.syrodex.innovation.connect;

import com.syrodex.innovation.connect.util.ViewUtils;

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
        super.onCreate();
    }
}
