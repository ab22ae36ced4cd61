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

import android.view.View;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.databinding.DialogSettingsCalendarBinding;
import com.syrodex.innovation.connect.popup.other.SettingsCalendarPopupView;
import com.syrodex.innovation.connect.view.account.AccountTestSupport;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 54: from the launcher and the drawer's 设置 row, the user turns the phone-calendar sync on in the calendar settings (the phone's events come in), then off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CalendarSyncJobTest extends EventTestSupport {

    @Test
    public void job54_syncOnImportsThePhoneCalendarAndOffRemovesIt() throws Exception {
        // the device's part: its calendar provider, and the calendar permissions the user grants when asked
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        String mobile = "13900000054";
        MainActivity main = EventTestSupport.signUp(mobile);
        EventTestSupport.createEvent(main, "周会", "", 9);
        View drawer = AppWideTestSupport.openDrawer(main);
        AppWideTestSupport.tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        SettingsActivity host = (SettingsActivity) RunApp.next(main);

        switchSync(host);
        AppWideTestSupport.await(() -> events().count() == 2);
        BoxEventDetailBean imported = events().getAll().stream().filter(e -> e.getCalEventId() > 0).findFirst().get();
        assertEquals("牙医", imported.getTitle());
        assertEquals(7L, imported.getCalEventId());
        assertTrue(MMKV.defaultMMKV().decodeBool("permission_calendar", false));
        // the switch is a setting of the account: it reaches the server
        RunApp.waitFor(() -> !EventTestSupport.sent(mobile, "api/setting/addOrEdit").isEmpty());

        // turned off again, the phone's events leave the app and its own stay
        switchSync(host);
        AppWideTestSupport.await(() -> events().count() == 1);
        assertEquals("周会", events().getAll().get(0).getTitle());
    }

    /** Settings → calendar, the phone-calendar switch, then the title closes the sheet. */
    private static void switchSync(SettingsActivity host) {
        AppWideTestSupport.tap(host.findViewById(R.id.calendar));
        android.view.ViewGroup decor = (android.view.ViewGroup) host.getWindow().getDecorView();
        DialogSettingsCalendarBinding popup = DialogSettingsCalendarBinding.bind(
                ((SettingsCalendarPopupView) decor.getChildAt(decor.getChildCount() - 1)).getPopupImplView());
        AppWideTestSupport.tap(popup.clickSwitch);
        AppWideTestSupport.tap(popup.titleText);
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
