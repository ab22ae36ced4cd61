package com.syrodex.innovation.connect.view.event;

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
import com.syrodex.innovation.connect.databinding.FragmentSelectParticipant2Binding;
import com.syrodex.innovation.connect.popup.AddNewLabelPopupView;
import com.syrodex.innovation.connect.popup.EventLabelPopupView;
import com.syrodex.innovation.connect.popup.RemindTimePopupView;
import com.syrodex.innovation.connect.popup.guide.Guide174PopupView;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;

import io.objectbox.Box;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The calendar and event tests' stand-in server, a new user signed in from the launcher (RunApp's start), and the
 * user's steps on the calendar tab and in the event editor.
 */
public class EventTestSupport {
    public static BackendServer server;

    /** Test classes extend it to have the stand-in server started before them and stopped after them. */
    protected EventTestSupport() {
    }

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

    /** A new user of {@code mobile}, from the launcher to the main screen. */
    public static MainActivity signUp(String mobile) throws Exception {
        return RunApp.signUp(server, mobile, "abc12345", (name, screen) -> { });
    }

    public static CalendarFragment calendarTab(MainActivity main) {
        // (tapping the tab again while it is shown moves to its next view)
        if (main.getVb().bottomNavigation.getSelectedItemId() != R.id.calendar) {
            main.getVb().bottomNavigation.setSelectedItemId(R.id.calendar);
            RunApp.idle(1);
        }
        return (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
    }

    /** The calendar tab's add control opens the event editor. */
    public static CreateEventActivity openEditor(MainActivity main) {
        tap(((FragmentCalendarBinding) calendarTab(main).getVb()).calendarHeaderLeftIc);
        return (CreateEventActivity) RunApp.next(main);
    }

    /** A tap as the user makes it: the app ignores taps within a second of the last one. */
    public static void tap(View view) {
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        RunApp.idle(1);
    }

    /** A finger on {@code target}, scrolled into reach: the touch goes to whatever lies on top of it there. */
    public static void touch(Activity screen, View target) {
        press(screen, target);
        RunApp.idle(1);
    }

    /** {@link #touch} without the wait after it: what the touch started is left queued on the main thread. */
    public static void press(Activity screen, View target) {
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        RunApp.idle(1);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        assertTrue(RunApp.inReach(target));
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        View root = screen.getWindow().getDecorView();
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first-run tips over the main screen, touched away as a user does: step 1, then step 2 (which opens the editor). */
    public static void leaveTips(MainActivity main) {
        for (int id : new int[] {R.id.guide1, R.id.guide2}) {
            View[] step = {null};
            RunApp.waitFor(() -> {
                ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
                View top = decor.getChildAt(decor.getChildCount() - 1);
                step[0] = top instanceof Guide174PopupView ? top.findViewById(id) : null;
                return step[0] != null && step[0].isShown();
            });
            touch(main, step[0]);
        }
    }

    /** Taps the words {@code word} on the editor's screen, as a user aims at them. */
    public static void tapWord(Activity screen, String word) {
        View found = RunApp.findText(screen.findViewById(android.R.id.content), word);
        assertNotNull("no " + word, found);
        touch(screen, found);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The popup shown last over the screen. */
    @SuppressWarnings("unchecked")
    public static <T extends BasePopupView> T popup(Activity screen, Class<T> type) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return (T) decor.getChildAt(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Lays a list out on a phone-sized screen, so that its rows are there to tap. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The row of a list that shows {@code text}. */
    public static View row(RecyclerView rows, String text) {
        layOut(rows);
        View found = RunApp.findText(rows, text);
        assertNotNull("no row " + text, found);
        while (found.getParent() != rows) found = (View) found.getParent();
        return found;
    }

    /** Taps the row of the reminder or repeat list that reads {@code text}, then closes the list. */
    public static void choose(Activity screen, String text) {
        RemindTimePopupView list = popup(screen, RemindTimePopupView.class);
        tap(row(list.findViewById(R.id.recyclerView), text));
        tap(list.findViewById(R.id.close));
    }

    /** Picks the hour and minute on the open time wheels and closes them, as a tap beside them does. */
    public static void pickTime(CreateEventActivity editor, int hour, int minute) {
        View wheels = editor.getWindow().getDecorView();
        ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(R.id.min)).setCurrentItem(minute);
        tap(editor.findViewById(R.id.eighthSeparator));
    }

    /**
     * Picks {@code day} on the start date wheels (tvStartDate) and closes them, as a tap beside them does (in a day's
     * last half hour the editor offers the next day).
     */
    public static void pickDate(CreateEventActivity editor, java.util.Calendar day) {
        tap(editor.findViewById(R.id.tvStartDate));
        View wheels = editor.getWindow().getDecorView();
        select(wheels.findViewById(R.id.year), day.get(java.util.Calendar.YEAR));
        select(wheels.findViewById(R.id.month), day.get(java.util.Calendar.MONTH) + 1);
        select(wheels.findViewById(R.id.day), day.get(java.util.Calendar.DAY_OF_MONTH));
        tap(editor.findViewById(R.id.eighthSeparator));
    }

    /** Turns a date wheel to the item that reads {@code value}. */
    public static void select(WheelView wheel, int value) {
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (String.valueOf(value).equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError("no " + value + " on the wheel");
    }

    /**
     * Saves the editor and waits until the server has the event and gave it its id (the editor's 5-second auto-save
     * may have added it already, and 保存 then sends a modify).
     */
    public static void save(CreateEventActivity editor) {
        String typed = ((EditText) editor.findViewById(R.id.descriptionInput)).getText().toString().trim();
        String title = typed.isEmpty() ? "未命名事件" : typed;
        // A user takes a while over the form: the sync begun at sign-in has ended by then, and the calendar's last
        // reload is over a second old (the calendar drops a day update that comes within half a second of one).
        RunApp.settle(0);
        RunApp.idle(1);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(editor.findViewById(R.id.footerTextFour));
        // (isTopRight: 保存's own save is stored; the editor leaves after it unless a tip lies over it)
        RunApp.waitFor(() -> editor.getVm().isTopRight() && event(title) != null && event(title).getId() > 0
                && ObjectBox.boxStore.boxFor(BoxOperationLogBean.class).isEmpty());
        RunApp.idle(2);
    }

    /** The editor's label row: a label named {@code name} made in the picker's 新建标签 row and chosen for the event. */
    public static void newLabel(CreateEventActivity editor, String name) {
        tap(editor.findViewById(R.id.endLabel));
        EventLabelPopupView labels = popup(editor, EventLabelPopupView.class);
        layOut(labels.findViewById(R.id.recyclerView));
        tap(labels.findViewById(R.id.constraintLayout));
        AddNewLabelPopupView label = popup(editor, AddNewLabelPopupView.class);
        ((EditText) label.findViewById(R.id.labelEt)).setText(name);
        tap(label.findViewById(R.id.confirm));
        RunApp.waitFor(() -> !label.isShow());
        tap(labels.findViewById(R.id.cancel));
    }

    /** The editor's participant row: each name made in the picker's search, then back to the editor; the picker. */
    public static SelectParticipantFragment2 addParticipants(CreateEventActivity editor, String... names) {
        tap(editor.findViewById(R.id.tagLayoutOne));
        SelectParticipantFragment2 people = (SelectParticipantFragment2) editor.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SelectParticipantFragment2).findFirst().get();
        FragmentSelectParticipant2Binding picker = (FragmentSelectParticipant2Binding) people.getVb();
        for (int i = 0; i < names.length; i++) {
            int count = i + 1;
            picker.searchInput.setText(names[i]);
            tap(picker.hintText);
            RunApp.waitFor(() -> editor.getVm().getParticipantSelectList().size() == count);
        }
        tap(picker.backButton);
        return people;
    }

    /** From the calendar tab: a new event with a title and place that starts at {@code hour}:00 today. */
    public static void createEvent(MainActivity main, String title, String place, int hour) {
        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, title);
        type(editor, R.id.addressInput, place);
        tap(editor.findViewById(R.id.tvStartTime));
        pickTime(editor, hour, 0);
        save(editor);
    }

    public static Box<BoxEventDetailBean> events() {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
    }

    public static BoxEventDetailBean event(String title) {
        return events().getAll().stream().filter(e -> title.equals(e.getTitle())).findFirst().orElse(null);
    }

    /** The operations of {@code api} that the account of {@code mobile} reported. */
    public static List<JsonObject> sent(String mobile, String api) {
        return server.operations(mobile).stream()
                .filter(op -> api.equals(op.get("interfaceName").getAsString())).collect(Collectors.toList());
    }
}
