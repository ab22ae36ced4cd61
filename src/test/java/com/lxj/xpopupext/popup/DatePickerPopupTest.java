/*
 * Shows two date pickers through XPopup over a Robolectric activity and drives them as a user
 * would: set a starting date, show the popup, run the main looper so it attaches, then confirm and
 * check what the listener got. The memorial test first scrolls the day wheel with synthetic
 * touches, or taps the lunar switch, and reads the Date and the view's tag handed to
 * onTimeConfirm.
 */
package com.lxj.xpopupext.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.R;
import com.lxj.xpopupext.bean.SelectDateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The app's date pickers shown as XPopup popups over an activity (jobs 31 birthdays, 32 memorial days). */
@RunWith(RobolectricTestRunner.class)
public class DatePickerPopupTest {
    /**
     * setup() creates, starts and resumes the activity; JUnit builds a new test instance for each
     * method, so each test gets a fresh activity.
     */
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);

    /** Job 31: the birthday picker opens on screen; confirm reports the picked solar birthday and closes it. */
    @Test
    public void birthdayPickerConfirmsPickedDate() {
        // One-element arrays let the lambda store what the listener receives, since a lambda may
        // only capture effectively final locals.
        String[] texts = new String[2];
        SelectDateBean[] bean = new SelectDateBean[1];
        TimePickerSolarPopup popup = new TimePickerSolarPopup(activity, "生日设置", "")
                .setTimePickerListener((solar, lunar, b) -> {
                    texts[0] = solar;
                    texts[1] = lunar;
                    bean[0] = b;
                });
        // The month is 1-based: 5 comes back as "05" in the listener's second argument,
        // 1990-05-12.
        popup.setPicker(1990, 5, 12);
        new XPopup.Builder(activity).asCustom(popup).show();
        // Runs the posted show work; without it isShow() and findViewById would not see the popup
        // yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(popup.isShow());
        assertEquals("生日设置", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.btnConfirm).performClick();

        assertEquals("1990-05-12", texts[1]);
        // The first argument joins two dates with §; the part after it repeats the set date as
        // 1990年05月12日.
        assertEquals("1990-04-18§1990年05月12日", texts[0]);
        assertEquals("0", bean[0].getSelectDateType());
        assertFalse(popup.isShow());
    }

    /** Job 32: the memorial-day picker picks a solar date by scrolling its day wheel, and a lunar one after the switch. */
    @Test
    public void memorialPickerPicksSolarAndLunarDates() throws Exception {
        Date[] picked = new Date[1];
        String[] calendar = new String[1];
        com.lxj.xpopupext.listener.TimePickerListener listener = new com.lxj.xpopupext.listener.TimePickerListener() {
            @Override
            public void onTimeChanged(Date date) {
            }

            @Override
            public void onTimeConfirm(Date date, View view) {
                picked[0] = date;
                // The tag tells which calendar was confirmed: "1" for solar, and "2" after the
                // lunar switch, as asserted below.
                calendar[0] = (String) view.getTag();
            }
        };
        Calendar chineseNewYear = Calendar.getInstance();
        // set() leaves the milliseconds as they were; noon keeps the instant away from midnight.
        chineseNewYear.set(2020, Calendar.JANUARY, 25, 12, 0, 0);

        MemorialDatePickerPopup solar = new MemorialDatePickerPopup(activity).setTimePickerListener(listener);
        solar.setTime(chineseNewYear.getTimeInMillis());
        new XPopup.Builder(activity).asCustom(solar).show();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView days = solar.findViewById(R.id.day);
        // Dragging the day wheel up one row turns 25 into 26, which confirm reports as 2020-01-26.
        scrollOneItemUp(days);
        solar.findViewById(R.id.btnConfirm).performClick();
        assertEquals("1", calendar[0]);
        assertEquals("2020-01-26", day.format(picked[0]));

        MemorialDatePickerPopup lunar = new MemorialDatePickerPopup(activity).setTimePickerListener(listener);
        lunar.setTime(chineseNewYear.getTimeInMillis());
        new XPopup.Builder(activity).asCustom(lunar).show();
        lunar.findViewById(R.id.lunarTv).performClick();
        lunar.findViewById(R.id.btnConfirm).performClick();
        assertEquals("2", calendar[0]);
        assertNotNull(picked[0]);
        assertEquals("2020-01-01", day.format(picked[0]));
    }

    private static void scrollOneItemUp(WheelView wheel) {
        // The wheel is treated as seven equal rows: for a 700 px wheel, item is 100, so the finger
        // goes down at y=200 and lifts at y=100, one row higher.
        float item = wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, item, 0));
    }
}
