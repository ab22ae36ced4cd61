package com.syrodex.innovation.connect.view.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.databinding.DialogSettingsCalendarBinding;
import com.syrodex.innovation.connect.popup.other.SettingsCalendarPopupView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 54: the user turns on the phone-calendar sync in the calendar settings; the phone's events come into the app. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncJobTest {

    @BeforeClass
    public static void offline() {
        System.setProperty(MyApplication.BASE_URL_SETTING, "http://127.0.0.1:9");
    }

    @AfterClass
    public static void done() {
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    @Test
    public void job54_turningSyncOnImportsThePhoneCalendar() {
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        android.view.View root = host.getWindow().getDecorView();

        AppWideTestSupport.tap(host.findViewById(R.id.calendar));
        DialogSettingsCalendarBinding popup = DialogSettingsCalendarBinding.bind(
                AppWideTestSupport.findFirst(root, SettingsCalendarPopupView.class).getPopupImplView());
        AppWideTestSupport.tap(popup.clickSwitch);
        AppWideTestSupport.tap(popup.titleText);

        AppWideTestSupport.await(() -> ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).count() == 1);
        List<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).getAll();
        assertEquals("牙医", events.get(0).getTitle());
        assertEquals(7L, events.get(0).getCalEventId());
        assertTrue(MMKV.defaultMMKV().decodeBool("permission_calendar", false));
    }

    /** The host's calendar provider: one calendar of the user's (id 1) holding one event (id 7). */
    public static class PhoneCalendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/calendars")) {
                c.addRow(new Object[]{1L, "me@example.com"});
            } else if (uri.getPath().startsWith("/events") && "1".equals(args[0])) {
                long start = System.currentTimeMillis() + 3_600_000L;
                c.addRow(new Object[]{7L, "牙医", "", "诊所", start, start + 1_800_000L, 0, null});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
