/*
 * Moves events between the app's BoxEventDetailBean model and the Android calendar provider
 * through the ContentResolver. Writes first go through appCalendarId, which finds or creates the
 * local calendar owned by ACCOUNT_NAME. eventValues then maps the bean to event columns, and after
 * an insert updateCalendarEventReminder replaces the new row's reminders. Reads run the other way:
 * getCalendarAccountID lists the other calendars, and queryAccountEventToBoxEvent turns each
 * undeleted event row into a bean, deriving its end, repeat type and day string. All methods are
 * static and keep no state besides the two name constants.
 */
package com.syrodex.innovation.connect.customize.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The bridge to the device's calendar (needs READ/WRITE_CALENDAR): the app's events go to a local
 * calendar of the app's own, and the events of the user's other calendars can be read in as
 * events of the app.
 */
public final class CalendarProviderManager {

    /**
     * This is the owner key of the app's calendar: appCalendarId looks the calendar up by this
     * account name, and getCalendarAccountID skips every row that carries it.
     */
    private static final String ACCOUNT_NAME = "connect";
    private static final String CALENDAR_NAME = "connect";

    private CalendarProviderManager() {
    }

    /** The ids of the user's calendars (the app's own one left out). */
    public static List<Long> getCalendarAccountID(Context context) {
        List<Long> ids = new ArrayList<>();
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME};
        // Try-with-resources closes the cursor. A null cursor from the provider gives an empty
        // list rather than an exception.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 is ACCOUNT_NAME by the projection order. A row with a null account name
                // is kept, because equals on the constant returns false for null.
                if (!ACCOUNT_NAME.equals(cursor.getString(1))) {
                    ids.add(cursor.getLong(0));
                }
            }
        }
        return ids;
    }

    /** The undeleted events of calendar {@code calendarId} as events of the app (calId and calEventId set). */
    public static List<BoxEventDetailBean> queryAccountEventToBoxEvent(Context context, long calendarId) {
        List<BoxEventDetailBean> events = new ArrayList<>();
        String[] projection = {
                CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
                CalendarContract.Events.ALL_DAY, CalendarContract.Events.RRULE, CalendarContract.Events.DURATION
        };
        // Timed events use a device-zone day key, while all-day events use a UTC day key because
        // the provider stores their start at UTC midnight. In a zone west of UTC, formatting that
        // start with the local format would give the previous day.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat utcDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        utcDayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.DELETED + "=0",
                new String[]{String.valueOf(calendarId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long start = cursor.getLong(4);
                // Repeating rows usually have no DTEND but a DURATION (column 8), so the end is
                // derived from it. For example, "PT1H30M" gives start + 5 400 000 ms. With neither
                // DTEND nor DURATION, the end equals the start.
                long end = cursor.isNull(5) ? start + durationMillisOf(cursor.getString(8)) : cursor.getLong(5);
                String rRule = cursor.getString(7);
                BoxEventDetailBean bean = new BoxEventDetailBean();
                bean.setCalId(calendarId);
                bean.setCalEventId(cursor.getLong(0));
                bean.setTitle(nonNull(cursor.getString(1)));
                bean.setIntro(nonNull(cursor.getString(2)));
                bean.setPlace(nonNull(cursor.getString(3)));
                bean.setStartTime(new Date(start));
                bean.setEndTime(new Date(end));
                // All-day is stored in the bean as the strings "T" and "F", the same values
                // eventValues tests when writing back.
                bean.setIsAllDay(cursor.getInt(6) == 1 ? "T" : "F");
                bean.setRRule(nonNull(rRule));
                bean.setRepeatType(repeatTypeOf(rRule));
                // Column 6 picks the format, so the day key of an all-day event is its UTC date.
                bean.setDate((cursor.getInt(6) == 1 ? utcDayFormat : dayFormat).format(new Date(start)));
                events.add(bean);
            }
        }
        return events;
    }

    /** The app's repeat type of an RFC 5545 rule: 1 none, 2 weekdays, 3 daily, 4 weekly, 5 monthly, 6 yearly. */
    private static String repeatTypeOf(String rRule) {
        if (rRule == null || rRule.isEmpty()) {
            return "1";
        }
        if (rRule.contains("FREQ=DAILY")) {
            return "3";
        }
        if (rRule.contains("FREQ=WEEKLY")) {
            // String.matches must cover the whole rule, so BYDAY has to be exactly MO,TU,WE,TH,FR,
            // followed by ';' or the end. "FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR;COUNT=10" gives 2,
            // while "FREQ=WEEKLY;BYDAY=MO,WE" and "...BYDAY=MO,TU,WE,TH,FR,SA" give 4.
            return rRule.matches(".*BYDAY=MO,TU,WE,TH,FR(;.*)?$") ? "2" : "4";
        }
        if (rRule.contains("FREQ=MONTHLY")) {
            return "5";
        }
        if (rRule.contains("FREQ=YEARLY")) {
            return "6";
        }
        // A frequency not listed above, such as FREQ=HOURLY, falls back to 1, the same as no rule.
        return "1";
    }

    /** Writes {@code event} to the app's calendar; the new row id, or -1 when it could not be written. */
    public static long addCalendarBoxEvent(Context context, BoxEventDetailBean event) {
        // The app calendar is found or created first. A negative id means neither the lookup nor
        // the insert gave a row, and nothing is written.
        long calendarId = appCalendarId(context);
        if (calendarId < 0) {
            return -1L;
        }
        ContentValues values = eventValues(event);
        // CALENDAR_ID is added only here because eventValues is shared with updateCalendarEvent,
        // which leaves an event in the calendar it already belongs to.
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) {
            return -1L;
        }
        long eventId = ContentUris.parseId(uri);
        // Reminders need the new row id, so they are written after the insert. An advance setting
        // that is null, empty or "-1" gives an empty list, and the event gets no reminder.
        updateCalendarEventReminder(context, eventId, minutesOf(event.getAdvanceMinute()));
        return eventId;
    }

    /** Rewrites calendar event {@code eventId} from {@code event}; the number of rows changed. */
    public static int updateCalendarEvent(Context context, long eventId, BoxEventDetailBean event) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        // The full column set is written again, so the explicit nulls from eventValues switch an
        // event between one-off and repeating form. Reminders are not changed here.
        return context.getContentResolver().update(uri, eventValues(event), null, null);
    }

    /** Replaces the reminders of calendar event {@code eventId} by one per entry of {@code minutes} (before the start). */
    public static void updateCalendarEventReminder(Context context, long eventId, List<Long> minutes) {
        ContentResolver resolver = context.getContentResolver();
        // All existing reminders of the event are deleted first, so an empty list leaves none and
        // repeated calls do not pile up rows. Duplicate entries in the list still become separate
        // reminders.
        resolver.delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + "=?",
                new String[]{String.valueOf(eventId)});
        for (Long minute : minutes) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            values.put(CalendarContract.Reminders.MINUTES, minute);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        }
    }

    /** Removes calendar event {@code eventId}; the number of rows removed. */
    public static int deleteCalendarEvent(Context context, long eventId) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Start and end times must be non-null, or getTime throws. An all-day event is written in UTC
     * to match the UTC day key used when reading.
     */
    private static ContentValues eventValues(BoxEventDetailBean event) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, event.getIntro());
        values.put(CalendarContract.Events.EVENT_LOCATION, event.getPlace());
        values.put(CalendarContract.Events.DTSTART, event.getStartTime().getTime());
        boolean allDay = "T".equals(event.getIsAllDay());
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, allDay ? "UTC" : TimeZone.getDefault().getID());
        String rRule = event.getRRule();
        if (rRule != null && !rRule.isEmpty()) {
            // A repeating event has a duration instead of an end.
            long seconds = Math.max(0L, (event.getEndTime().getTime() - event.getStartTime().getTime()) / 1000L);
            values.put(CalendarContract.Events.RRULE, rRule);
            values.put(CalendarContract.Events.DURATION, "P" + seconds + "S");
            values.putNull(CalendarContract.Events.DTEND);
        } else {
            values.put(CalendarContract.Events.DTEND, event.getEndTime().getTime());
            // RRULE and DURATION are cleared explicitly so that an update turning a repeating
            // event into a one-off removes the old rule.
            values.putNull(CalendarContract.Events.RRULE);
            values.putNull(CalendarContract.Events.DURATION);
        }
        return values;
    }

    /**
     * Splits a comma-separated setting such as "10, 60" into [10, 60], trimming each part. A part
     * that is not a whole number, including the empty part in "10,,60", makes parseLong throw
     * NumberFormatException.
     */
    private static List<Long> minutesOf(String advanceMinute) {
        List<Long> minutes = new ArrayList<>();
        if (advanceMinute == null || advanceMinute.isEmpty() || "-1".equals(advanceMinute)) {
            return minutes;
        }
        for (String part : advanceMinute.split(",")) {
            minutes.add(Long.parseLong(part.trim()));
        }
        return minutes;
    }

    /** The id of the app's own local calendar, made on first use; -1 when the calendar cannot be written. */
    private static long appCalendarId(Context context) {
        // The calendar is matched by account name only, and the first matching row's id is used.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF4D6FE3);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // The provider accepts a new calendar only from a sync adapter. The caller identifies as
        // one through CALLER_IS_SYNCADAPTER together with the account name and type given as query
        // parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        return created == null ? -1L : ContentUris.parseId(created);
    }

    /** The length in milliseconds of an RFC 5545 duration such as "P3600S", "PT1H30M" or "P1D"; 0 when absent. */
    private static long durationMillisOf(String duration) {
        // A null duration counts as zero length, so the read-back end equals the start.
        if (duration == null) {
            return 0L;
        }
        long total = 0L;
        long number = 0L;
        // Digits build up in number until a unit letter multiplies it into total; 'P', 'T' and any
        // other letter just reset number. For example, "PT1H30M" gives 3600 + 1800 = 5400 s,
        // returned as 5 400 000 ms, and "P1D" gives 86 400 000 ms.
        for (char c : duration.toCharArray()) {
            if (Character.isDigit(c)) {
                number = number * 10L + (c - '0');
                continue;
            }
            switch (c) {
                case 'W': total += number * 604800L; break;
                case 'D': total += number * 86400L; break;
                case 'H': total += number * 3600L; break;
                case 'M': total += number * 60L; break;
                case 'S': total += number; break;
                default: break;
            }
            number = 0L;
        }
        return total * 1000L;
    }

    private static String nonNull(String s) {
        // Null becomes an empty string, so the bean's text fields read from the provider are never
        // null.
        return s == null ? "" : s;
    }
}
