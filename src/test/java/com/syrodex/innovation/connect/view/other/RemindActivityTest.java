package com.syrodex.innovation.connect.view.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 53: a due to-do's reminder (as MainActivity opens it) shows the to-do, and closing it closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    @Test
    public void job53ToDoReminderShowsTheToDo() {
        ToDoBean todo = new ToDoBean();
        todo.setTitle("给妈妈打电话");
        ObjectBox.boxStore.boxFor(ToDoBean.class).put(todo);
        Intent remind = new Intent(RuntimeEnvironment.getApplication(), RemindActivity.class)
                .putExtra("type", 2).putExtra("localId", todo.getLocalId());

        RemindActivity screen = Robolectric.buildActivity(RemindActivity.class, remind).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView detail = screen.getWindow().getDecorView().findViewById(R.id.tv_event_detail);
        assertEquals("给妈妈打电话", detail.getText().toString());

        screen.getWindow().getDecorView().findViewById(R.id.tv_btn_remind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
