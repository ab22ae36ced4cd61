package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.choose;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.pickTime;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.popup.RemindTimePopupView;
import com.syrodex.innovation.connect.view.todo.CreateToDoActivity;
import com.syrodex.innovation.connect.view.todo.ToDoFragment;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.event.EventTestSupport;

import io.objectbox.Box;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 53: a new user, signed in from the launcher, makes an event that starts within minutes with an on-time
 * reminder from the calendar tab's add control; while the main screen stays open the reminder comes due and
 * RemindActivity opens over it with the event; closing the reminder closes the screen. A to-do made on the to-do tab
 * with a reminder at its deadline opens it the same way (its own branch: type 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RemindActivityTest extends EventTestSupport {

    /**
     * The first start the editor offers (its times go in steps of 5 minutes) that is over a minute away on the
     * device's clock; today's reminders only are set, so in the last minutes of a day the user waits for the next.
     */
    private static Calendar soon() throws InterruptedException {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.SECOND, 60);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.MINUTE, 5 - start.get(Calendar.MINUTE) % 5);
        if (start.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            // (6 minutes at most)
            Thread.sleep(start.getTimeInMillis() - System.currentTimeMillis() + 1000);
            return soon();
        }
        return start;
    }

    /**
     * The main screen stays open while the clock runs on (its timers run on the main looper): the reminder it opens.
     * Each reload of the day's reminders (after a sync) arms the timer anew at the start less the device's time, which
     * stands nearly still meanwhile, so the clock runs on for twice the longest wait.
     */
    private static Intent due() throws InterruptedException {
        Intent opened = null;
        for (int second = 0; opened == null && second < 840; second++) {
            RunApp.idle(1);
            Thread.sleep(10);
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (opened != null && !RemindActivity.class.getName().equals(opened.getComponent().getClassName())) opened = null;
        }
        assertNotNull("no reminder opened", opened);
        return opened;
    }

    @Test
    public void job53_aDueEventReminderOpensRemindActivity() throws Exception {
        MainActivity main = EventTestSupport.signUp("13900000053");

        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, "牙医复诊");
        Calendar start = soon();
        EventTestSupport.pickDate(editor, start);
        tap(editor.findViewById(R.id.tvStartTime));
        pickTime(editor, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        tap(editor.findViewById(R.id.secondSeparator));
        choose(editor, "准时");
        EventTestSupport.save(editor);
        RunApp.leave(editor);
        BoxEventDetailBean dentist = EventTestSupport.event("牙医复诊");
        assertEquals("0", dentist.getAdvanceMinute());
        assertEquals(start.getTimeInMillis(), dentist.getStartTime().getTime());
        // the main screen armed its reminder: the start was still ahead when it loaded the day's reminders
        RunApp.waitFor(() -> main.getVm().getReminders().stream()
                .anyMatch(r -> r.getLocalId() == dentist.getLocalId() && r.getDelayMillis() > 0));

        Intent opened = due();
        assertEquals(dentist.getLocalId(), opened.getLongExtra("localId", 0));

        RemindActivity reminder = (RemindActivity) RunApp.start(opened);
        TextView detail = reminder.getWindow().getDecorView().findViewById(R.id.tv_event_detail);
        assertEquals("牙医复诊", detail.getText().toString());
        assertEquals("您有一个事件即将开始",
                ((TextView) reminder.getWindow().getDecorView().findViewById(R.id.tv_event_summary)).getText().toString());

        tap(reminder.getWindow().getDecorView().findViewById(R.id.tv_btn_remind));
        assertTrue(reminder.isFinishing());
    }

    /** The to-do branch: a to-do due within minutes, with an on-time reminder, made on the to-do tab. */
    @Test
    public void job53_aDueToDoReminderOpensRemindActivity() throws Exception {
        Calendar deadline = soon();
        MainActivity main = EventTestSupport.signUp("13900000530");
        main.getVb().bottomNavigation.setSelectedItemId(R.id.todo);
        RunApp.idle(1);
        ToDoFragment tab = (ToDoFragment) main.getSupportFragmentManager().findFragmentByTag("ToDoFragment");
        tap(tab.getVb().firstImage);
        CreateToDoActivity screen = (CreateToDoActivity) RunApp.next(main);
        screen.getViewBinding().titleInput.setText("给妈妈打电话");
        tap(screen.getViewBinding().reminderLabel);
        DeadlineTimePickerPopup picker = EventTestSupport.popup(screen, DeadlineTimePickerPopup.class);
        EventTestSupport.select(picker.findViewById(R.id.year), deadline.get(Calendar.YEAR));
        EventTestSupport.select(picker.findViewById(R.id.month), deadline.get(Calendar.MONTH) + 1);
        EventTestSupport.select(picker.findViewById(R.id.day), deadline.get(Calendar.DAY_OF_MONTH));
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(deadline.get(Calendar.HOUR_OF_DAY));
        ((WheelView) picker.findViewById(R.id.min)).setCurrentItem(deadline.get(Calendar.MINUTE));
        tap(picker.findViewById(com.lxj.xpopupext.R.id.btnConfirm));
        tap(screen.getViewBinding().saveLabel);
        RemindTimePopupView remind = EventTestSupport.popup(screen, RemindTimePopupView.class);
        RecyclerView options = AppWideTestSupport.findFirst(remind, RecyclerView.class);
        tap(EventTestSupport.row(options, "截止时"));
        remind.dismiss();
        RunApp.idle(1);
        screen.getOnBackPressedDispatcher().onBackPressed();
        Box<ToDoBean> toDos = ObjectBox.boxStore.boxFor(ToDoBean.class);
        RunApp.waitFor(() -> toDos.getAll().stream().anyMatch(t -> "给妈妈打电话".equals(t.getTitle()) && t.getId() > 0));
        RunApp.leave(screen);
        ToDoBean call = toDos.getAll().stream().filter(t -> "给妈妈打电话".equals(t.getTitle())).findFirst().get();
        assertEquals(deadline.getTimeInMillis(), call.getDeadlineDate().getTime());

        Intent opened = due();
        assertEquals(2, opened.getIntExtra("type", 0));
        assertEquals(call.getLocalId(), opened.getLongExtra("localId", 0));
        RemindActivity reminder = (RemindActivity) RunApp.start(opened);
        View shown = reminder.getWindow().getDecorView();
        assertEquals("给妈妈打电话", ((TextView) shown.findViewById(R.id.tv_event_detail)).getText().toString());
        assertEquals("您有一个待办即将逾期", ((TextView) shown.findViewById(R.id.tv_event_summary)).getText().toString());
    }
}
