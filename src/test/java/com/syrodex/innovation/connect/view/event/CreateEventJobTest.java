package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.popup.RemindTimePopupView;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 47: a new user, signed in from the launcher, creates an event from the calendar tab's add control: title, place,
 * intro, a start picked on the time wheel, a reminder and a repeat; it is stored with them and reaches the server once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CreateEventJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                b -> java.util.Base64.getEncoder().encodeToString(b), s -> java.util.Base64.getDecoder().decode(s)));
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    /** The calendar tab's add control opens the event editor. */
    static CreateEventActivity openEditor(MainActivity main) {
        main.getVb().bottomNavigation.setSelectedItemId(R.id.calendar);
        RunApp.idle(1);
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        tap(((FragmentCalendarBinding) calendar.getVb()).calendarHeaderLeftIc);
        return (CreateEventActivity) RunApp.next(main);
    }

    static void tap(View view) {
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        RunApp.idle(1);
    }

    /** The popup shown last over the screen. */
    @SuppressWarnings("unchecked")
    static <T extends BasePopupView> T popup(Activity screen, Class<T> type) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return (T) decor.getChildAt(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the row of a reminder or repeat list that reads {@code text}, then closes the list. */
    static void choose(Activity screen, String text) {
        RemindTimePopupView list = popup(screen, RemindTimePopupView.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View row = RunApp.findText(rows, text);
        assertNotNull("no row " + text, row);
        tap((View) row.getParent());
        tap(list.findViewById(R.id.close));
    }

    /** Picks the hour and minute on the open time wheels and closes them, as a tap beside them does. */
    static void pickTime(CreateEventActivity editor, int hour, int minute) {
        View wheels = editor.getWindow().getDecorView();
        ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(R.id.min)).setCurrentItem(minute);
        tap(editor.findViewById(R.id.eighthSeparator));
    }

    static List<JsonObject> sent(String mobile, String api) {
        return server.operations(mobile).stream()
                .filter(op -> api.equals(op.get("interfaceName").getAsString())).collect(Collectors.toList());
    }

    static io.objectbox.Box<BoxEventDetailBean> events() {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
    }

    @Test
    public void job47_createEventFromTheCalendarTab() throws Exception {
        String mobile = "13900000047";
        MainActivity main = RunApp.signUp(server, mobile, "abc12345", (name, screen) -> { });
        CreateEventActivity editor = openEditor(main);

        ((EditText) editor.findViewById(R.id.descriptionInput)).setText("牙医复诊");
        ((EditText) editor.findViewById(R.id.addressInput)).setText("中山路诊所");
        ((EditText) editor.findViewById(R.id.titleInput)).setText("带上病历");
        tap(editor.findViewById(R.id.tvStartTime));
        pickTime(editor, 19, 0);
        tap(editor.findViewById(R.id.secondSeparator));
        choose(editor, "提前15分钟");
        tap(editor.findViewById(R.id.hintLabelTwo));
        choose(editor, "每周");
        tap(editor.findViewById(R.id.footerTextFour));
        // reported: the server's id is kept and the queued log dropped
        RunApp.waitFor(() -> events().count() == 1 && events().getAll().get(0).getId() > 0
                && ObjectBox.boxStore.boxFor(BoxOperationLogBean.class).isEmpty());
        RunApp.idle(3);

        BoxEventDetailBean event = events().getAll().get(0);
        assertEquals("牙医复诊", event.getTitle());
        assertEquals("中山路诊所", event.getPlace());
        assertEquals("带上病历", event.getIntro());
        assertEquals("19:00", new SimpleDateFormat("HH:mm", Locale.ROOT).format(event.getStartTime()));
        assertEquals("19:30", new SimpleDateFormat("HH:mm", Locale.ROOT).format(event.getEndTime()));
        assertEquals("15", event.getAdvanceMinute());
        assertEquals("4", event.getRepeatType());
        assertEquals(1, sent(mobile, "api/event/add").size());
        assertTrue(editor.isFinishing());
    }
}
