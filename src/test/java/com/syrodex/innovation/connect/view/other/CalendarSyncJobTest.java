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
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.event.EditEventJobTest;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 54: from the launcher and the drawer's 设置 row, the user turns the phone-calendar sync on in the calendar settings
 * (the phone's events come in), then off; an imported event edited and deleted in the app changes and leaves the phone.
 */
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

    /**
     * Jobs 49 and 54: the imported event, opened from the calendar tab's search, edited and saved, then deleted: the
     * phone's row changes and goes, and the server, which never had it, gets nothing under its phone row id.
     */
    @Test
    public void job54_anImportedEventEditedAndDeletedChangesAndRemovesThePhoneRow() throws Exception {
        String mobile = "13900001054";
        MainActivity main = signUpAndImportThePhoneEvent(mobile);

        CreateEventActivity editor = EditEventJobTest.open(main, "牙医");
        RunApp.waitFor(() -> "诊所".equals(((android.widget.TextView) editor.findViewById(R.id.addressInput)).getText().toString()));
        EventTestSupport.type(editor, R.id.addressInput, "社区卫生站");
        editor.onBackPressed();
        RunApp.waitFor(() -> PhoneCalendar.writes.contains("update /events/7 社区卫生站"));
        RunApp.settle(0);
        RunApp.idle(3);

        CreateEventActivity again = EditEventJobTest.open(main, "牙医");
        RunApp.waitFor(() -> "社区卫生站".equals(((android.widget.TextView) again.findViewById(R.id.addressInput)).getText().toString()));
        EventTestSupport.tap(again.findViewById(R.id.ninthSeparator));
        EventTestSupport.tap(RunApp.findText(again.getWindow().getDecorView(), "删除"));
        RunApp.waitFor(() -> PhoneCalendar.writes.contains("delete /events/7") && again.isFinishing());
        RunApp.settle(0);
        RunApp.idle(3);
        assertEquals(0, events().count());
        assertEquals(1, PhoneCalendar.writes.stream().filter(w -> w.startsWith("update /events/")).count());
        // the server knows no event of the phone: nothing reached it under the phone row's id, nor as an event change
        assertTrue(server.operations(mobile).toString(), server.operations(mobile).stream().noneMatch(op ->
                op.get("interfaceName").getAsString().startsWith("api/event/")));
    }

    /** Job 54: a repeating event of the phone's, stored with a DURATION and no DTEND, comes in with its length. */
    @Test
    public void job54_aRepeatingPhoneEventComesInWithItsLength() throws Exception {
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        PhoneCalendar.duration = "P3600S";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = EventTestSupport.signUp("13900002054");
        View drawer = AppWideTestSupport.openDrawer(main);
        AppWideTestSupport.tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        switchSync((SettingsActivity) RunApp.next(main));
        AppWideTestSupport.await(() -> events().getAll().stream().anyMatch(e -> e.getCalEventId() > 0));
        BoxEventDetailBean imported = events().getAll().stream().filter(e -> e.getCalEventId() > 0).findFirst().get();
        assertEquals(3_600_000L, imported.getEndTime().getTime() - imported.getStartTime().getTime());
    }

    /** Job 54: a reminder picked for an imported event is listed once in its reminder row. */
    @Test
    public void job54_aReminderPickedForAnImportedEventIsListedOnce() throws Exception {
        MainActivity main = signUpAndImportThePhoneEvent("13900003054");

        CreateEventActivity editor = EditEventJobTest.open(main, "牙医");
        RunApp.waitFor(() -> "诊所".equals(((android.widget.TextView) editor.findViewById(R.id.addressInput)).getText().toString()));
        EventTestSupport.tapWord(editor, "提醒");
        EventTestSupport.choose(editor, "提前15分钟");
        assertEquals("提前15分钟", ((android.widget.TextView) editor.findViewById(R.id.startLabel)).getText().toString());
    }

    /** The phone's one event, imported by the phone-calendar switch in 设置 (drawer → 设置), then back on the main screen. */
    private static MainActivity signUpAndImportThePhoneEvent(String mobile) throws Exception {
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity main = EventTestSupport.signUp(mobile);
        View drawer = AppWideTestSupport.openDrawer(main);
        AppWideTestSupport.tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        SettingsActivity host = (SettingsActivity) RunApp.next(main);
        switchSync(host);
        AppWideTestSupport.await(() -> events().count() == 1);
        RunApp.leave(host);
        return main;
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
        /** What the app wrote to the events: "update /events/N place" and "delete /events/N". */
        static final List<String> writes = new CopyOnWriteArrayList<>();
        static volatile String place;
        /** The DURATION of the event when it repeats (then it has no DTEND); null when it doesn't. */
        static volatile String duration;

        {
            writes.clear();
            place = "诊所";
            duration = null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/calendars")) {
                c.addRow(new Object[]{1L, "me@example.com"});
            } else if (uri.getPath().startsWith("/events") && "1".equals(args[0]) && !writes.contains("delete /events/7")) {
                long start = System.currentTimeMillis() + 3_600_000L;
                // a repeating event has a DURATION instead of a DTEND; the row holds the columns asked for
                Object[] row = duration == null ? new Object[]{7L, "牙医", "", place, start, start + 1_800_000L, 0, null, null}
                        : new Object[]{7L, "牙医", "", place, start, null, 0, "FREQ=WEEKLY", duration};
                c.addRow(java.util.Arrays.copyOf(row, projection.length));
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
            if (!uri.getPath().startsWith("/events/")) return 0;
            writes.add("delete " + uri.getPath());
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            if (!uri.getPath().startsWith("/events/")) return 0;
            writes.add("update " + uri.getPath() + " " + values.getAsString(CalendarContract.Events.EVENT_LOCATION));
            if (uri.getPath().equals("/events/7")) place = values.getAsString(CalendarContract.Events.EVENT_LOCATION);
            return 1;
        }
    }
}
