package com.syrodex.innovation.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.syrodex.innovation.connect.base.ExceptionCrashBean;
import com.syrodex.innovation.connect.base.KvInitializer;
import com.syrodex.innovation.connect.base.OptSuccessBean;
import com.syrodex.innovation.connect.base.ParserConverter;
import com.syrodex.innovation.connect.popup.calendar.CacheKvFactory;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the host starts MyApplication from the manifest, which opens the
 * ObjectBox store and MMKV before any screen; the app's own code then writes and reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startOpensTheBoxStoreAndMmkvThatTheAppUses() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);

        // An answer the app cannot read is kept in the crash box for the next crash report.
        ResponseBody body = ResponseBody.create("<html>busy</html>", MediaType.get("text/html"));
        try {
            ParserConverter.createDefault().convert(body, OptSuccessBean.class, false);
            fail("an unreadable answer must fail");
        } catch (IOException expected) {
            // reported to the caller as a failed request
        }
        List<ExceptionCrashBean> crashes = MyApplication.Companion.getInstance().getBoxStore()
                .boxFor(ExceptionCrashBean.class).getAll();
        assertEquals(1, crashes.size());
        assertTrue(crashes.get(0).getCrashInfo().startsWith("result=<html>busy</html>"));

        // MMKV is ready for the app's store providers (the default store and the named "cache").
        KvInitializer.INSTANCE.invoke().encode("is_login", true);
        CacheKvFactory.INSTANCE.invoke().encode("calender_off_days_data", "[]");
        assertTrue(MMKV.defaultMMKV().decodeBool("is_login", false));
        assertEquals("[]", MMKV.mmkvWithID("cache").decodeString("calender_off_days_data", "x"));
    }
}
